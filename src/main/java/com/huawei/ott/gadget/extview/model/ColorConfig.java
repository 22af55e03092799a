/*
 * Maps the top-level colour JSON for Jackson, which writes the private field directly because
 * setters are ignored, and skips any keys other than "color".
 */
package com.huawei.ott.gadget.extview.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * 描述：颜色配置内容的映射类。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = Visibility.ANY, setterVisibility = Visibility.NONE)
public class ColorConfig 
{

    
    /**
     * 配置文件中所有颜色的列表
     */
    @JsonProperty("color")
    private List<ColorItem> colors;

    /**
     * @return the colors
     */
    public List<ColorItem> getColors() {
        // Stays null when the parsed JSON has no "color" key.
        return colors;
    }

}
