/*
 * Holds one entry of the "color" array as two strings, which Jackson writes straight into the
 * fields, skipping unknown keys.
 */
package com.huawei.ott.gadget.extview.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 描述：ColorConfig中单个颜色内容的映射类。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = Visibility.ANY, setterVisibility = Visibility.NONE)
public class ColorItem
{
    
    
    // 颜色的名称
    @JsonProperty("name")
    private String name;

    // 颜色的值
    @JsonProperty("value")
    private String value;

    /**
     * @return the name
     */
    public String getName() {
        // Null if the entry lacks "name".
        return name;
    }

    /**
     * @return the value
     */
    public String getValue() {
        // Raw JSON string, neither parsed nor checked here; null if the entry lacks "value".
        return value;
    }

}
