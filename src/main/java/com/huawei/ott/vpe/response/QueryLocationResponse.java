/*
 * Keeps the location code and IP address from a location query reply and offers a case-insensitive
 * check of whether the location is "TR".
 */
package com.huawei.ott.vpe.response;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonAutoDetect(fieldVisibility = Visibility.ANY)
@JsonIgnoreProperties(ignoreUnknown = true)
public class QueryLocationResponse extends BaseMessageResponse
{

    @JsonProperty("location")
    private String location;

    @JsonProperty("ip")
    private String ip;

    public String getLocation()
    {
        return location;
    }

    public void setLocation(String location)
    {
        this.location = location;
    }

    public String getIP()
    {
        return ip;
    }

    public void setIP(String ip)
    {
        this.ip = ip;
    }

    /**
     * Calling equalsIgnoreCase on the literal makes a null location return false instead of
     * throwing; "tr" and "Tr" also match.
     */
    public boolean isInTurkey()
    {
        return "TR".equalsIgnoreCase(location);
    }

}
