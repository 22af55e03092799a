/*
 * Stand-in for Fabric's kit base type, which can't be had here: Fabric's SDK is not served on
 * Maven Central. A kit is a part registered with Fabric.with.
 */
package io.fabric.sdk.android;

/**
 * Declares no methods, unlike Fabric's Kit.
 */
public abstract class Kit {
}
