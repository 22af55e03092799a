package com.huawei.ott.vpe.memnode;

/**
 * A priced object of a subscription.
 */
public class MEMPriceObject extends MEMMetadata {
}
