/*
 * Jackson target for the ignored error code JSON: fields bind whatever their visibility, setters
 * are ignored and unknown properties are skipped.
 */
package com.huawei.ott.module.errorcode;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.Map;

@JsonAutoDetect(fieldVisibility = Visibility.ANY, setterVisibility = Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class IgnoredErrorCodeConfig
{

    @JsonProperty("ignoredErrorCodeMap")
    private Map<String, List<String>> ignoredErrorCodeMap;

    /**
     * Null when the JSON lacks the key; each entry maps a key to its ignored codes.
     */
    public Map<String, List<String>> getIgnoredErrorCodeMap()
    {
        return ignoredErrorCodeMap;
    }
}
