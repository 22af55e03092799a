package com.huawei.ott.vpe.memnode;

/**
 * A promotion of a product.
 */
public class MEMPromotion extends MEMMetadata {
}
