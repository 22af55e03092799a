package com.huawei.ott.vpe.memnode;

/**
 * A device group a MEM VOD is offered to.
 */
public class MEMDeviceGroup extends MEMMetadata {
}
