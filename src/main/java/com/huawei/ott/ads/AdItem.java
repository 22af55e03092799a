/*
 * Empty JSON model that inherits the base class's field-only mapping and its rule of ignoring
 * unknown keys.
 */
package com.huawei.ott.ads;

public class AdItem extends JsonBaseModel
{

}
