package com.huawei.ott.vpe.memnode;

/**
 * A chapter of a MEM VOD.
 */
public class MEMChapter extends MEMMetadata {
}
