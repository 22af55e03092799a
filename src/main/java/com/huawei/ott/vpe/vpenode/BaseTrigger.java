/*
 * Adds no members to Metadata; GetLicenseTrigger extends it.
 */
package com.huawei.ott.vpe.vpenode;

public class BaseTrigger extends Metadata {
}
