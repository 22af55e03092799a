/*
 * Carries the reply to a periodic heartbeat call: Jackson binds the user status flag, the interval
 * before the next call and four lists straight into the private fields, skipping unknown keys. The
 * getters and setters only read and assign, so no value is checked or transformed here.
 */
package com.huawei.ott.vpe.response;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.huawei.ott.vpe.vpenode.Channel;
import com.huawei.ott.vpe.vpenode.NamedParameter;
import com.huawei.ott.vpe.vpenode.Recording;
import com.huawei.ott.vpe.vpenode.Reminder;

import java.util.List;

@JsonAutoDetect(fieldVisibility = Visibility.ANY)
@JsonIgnoreProperties(ignoreUnknown = true)
public class HeartBitResponse extends BaseResponse
{

    /**
     * Held as text rather than a boolean, so checks compare it with the UserValid strings; a null
     * left by a missing key matches neither.
     */
    @JsonProperty("userValid")
    private String userValid;

    /**
     * A primitive, so a reply without this key leaves it at 0 rather than null, and a missing
     * interval cannot be told apart from an explicit zero.
     */
    @JsonProperty("nextCallInterval")
    private int nextCallInterval;

    @JsonProperty("personalDataVersionList")
    private List<NamedParameter> personalDataVersionList;

    @JsonProperty("reminderList")
    private List<Reminder> reminderList;

    @JsonProperty("channelList")
    private List<Channel> channelList;

    /**
     * The JSON key is "NPVRList" in capitals while the Java name is npvrList, so the annotation
     * alone ties them together.
     */
    @JsonProperty("NPVRList")
    private List<Recording> npvrList;

    public String getUserValid()
    {
        return userValid;
    }

    public void setUserValid(String userValid)
    {
        this.userValid = userValid;
    }

    public int getNextCallInterval()
    {
        return nextCallInterval;
    }

    public void setNextCallInterval(int nextCallInterval)
    {
        this.nextCallInterval = nextCallInterval;
    }

    public List<NamedParameter> getPersonalDataVersionList()
    {
        return personalDataVersionList;
    }

    public void setPersonalDataVersionList(
            List<NamedParameter> personalDataVersionList)
    {
        this.personalDataVersionList = personalDataVersionList;
    }

    public List<Reminder> getReminderList()
    {
        return reminderList;
    }

    public void setReminderList(List<Reminder> reminderList)
    {
        this.reminderList = reminderList;
    }

    public List<Channel> getChannelList()
    {
        return channelList;
    }

    public void setChannelList(List<Channel> channelList)
    {
        this.channelList = channelList;
    }

    public List<Recording> getNpvrList()
    {
        return npvrList;
    }

    public void setNpvrList(List<Recording> npvrList)
    {
        this.npvrList = npvrList;
    }

    /**
     * String pair matched against userValid; as interface fields both are implicitly public,
     * static and final.
     */
    public interface UserValid
    {
        String LEGAL = "true";

        String ILLEGAL = "false";
    }

}
