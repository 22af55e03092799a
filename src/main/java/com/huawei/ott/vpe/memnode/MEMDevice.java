package com.huawei.ott.vpe.memnode;

/**
 * A device of the MEM device list.
 */
public class MEMDevice extends MEMMetadata {
}
