package com.huawei.ott.vpe.memnode;

/**
 * Base of the trigger details carried by MEMTrigger.
 */
public class MEMBaseTrigger extends MEMMetadata {
}
