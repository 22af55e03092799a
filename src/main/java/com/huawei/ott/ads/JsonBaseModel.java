/*
 * Base for JSON models: Jackson reads and writes fields of any visibility directly, never calls
 * setters, and skips JSON keys with no matching field.
 */
package com.huawei.ott.ads;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class JsonBaseModel
{

}
