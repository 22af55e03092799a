package com.huawei.ott.vpe.memnode;

/**
 * One cast member of a MEM VOD.
 */
public class MEMCastInfo extends MEMMetadata {
}
