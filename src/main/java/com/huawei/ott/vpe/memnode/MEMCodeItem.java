package com.huawei.ott.vpe.memnode;

/**
 * One entry of an ISO code table.
 */
public class MEMCodeItem extends MEMMetadata {
}
