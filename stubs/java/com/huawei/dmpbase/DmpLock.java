/*
 * Stand-in for the player base SDK's lock object (DmpLock), which can't be had here: the SDK is
 * a native library. The callers only synchronize on it.
 */
package com.huawei.dmpbase;

public class DmpLock {
}
