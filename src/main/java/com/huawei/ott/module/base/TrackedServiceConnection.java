/*
 * Marker interface: a ServiceConnection that adds no members, implemented by
 * BaseServiceConnection.
 */
package com.huawei.ott.module.base;

import android.content.ServiceConnection;

public interface TrackedServiceConnection extends ServiceConnection
{
}
