package com.huawei.ott.vpe.memnode;

/**
 * The cast summary of a MEM VOD.
 */
public class MEMCast extends MEMMetadata {
}
