package com.huawei.ott.vpe.vpenode;

/**
 * Nagra DRM block of the CA information.
 */
public class NagraInfo extends Metadata {
}
