package com.huawei.ott.vpe.memnode;

/**
 * A condition attached to a play or download right.
 */
public class MEMCondition extends MEMMetadata {
}
