/*
 * Carries one play request between screens as JSON. Jackson reads and writes only the fields,
 * because detection of getters, is-getters and setters is turned off while fields of any
 * visibility are used. Which of schedule, program, VOD, fatherVOD, VODList, PVRTask and playObject
 * matter depends on playType, and the others may stay null. Unknown keys are ignored on reading,
 * so JSON with extra keys still parses.
 */
package com.huawei.ott.composite.player.bean;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.huawei.ott.vpe.memnode.MEMPVRTask;
import com.huawei.ott.vpe.vpenode.Episode;
import com.huawei.ott.vpe.vpenode.Program;
import com.huawei.ott.vpe.vpenode.Schedule;
import com.huawei.ott.vpe.vpenode.VODDetail;

import java.util.List;

/**
 * What the player is asked to play: the URL, the play type and the content it belongs to. Handed
 * between screens as JSON.
 * <p>
 * Play types: 0 VOD, 1 live, 2 catch-up, 3 VOD with ads, 4 recording, 6 episode of a series,
 * 7 downloaded item.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = Visibility.ANY, getterVisibility = Visibility.NONE,
        isGetterVisibility = Visibility.NONE, setterVisibility = Visibility.NONE)
public class Playable {

    /**
     * Any int is stored without a check; the codes in the class comment are the values the rest of
     * the player is meant to use.
     */
    @JsonProperty("playType")
    private int playType;

    @JsonProperty("playURL")
    private String playURL;

    @JsonProperty("bookmark")
    private int bookmark;

    /**
     * The capitalised field keeps exactly the key "PLTVLength". With getter detection off,
     * getPLTVLength cannot add a second, lower-cased property.
     */
    @JsonProperty("PLTVLength")
    private int PLTVLength;

    @JsonProperty("schedule")
    private Schedule schedule;

    @JsonProperty("program")
    private Program program;

    /**
     * Same reasoning as PLTVLength: the JSON key stays "VOD", with no extra property derived from
     * getVOD.
     */
    @JsonProperty("VOD")
    private VODDetail VOD;

    @JsonProperty("fatherVOD")
    private VODDetail fatherVOD;

    /**
     * Stored by reference; the getter hands back the same list the setter received.
     */
    @JsonProperty("VODList")
    private List<Episode> VODList;

    /**
     * sitcomIndex and clipsIndex are plain ints with no bounds check here; code that uses them
     * must check them against the list it indexes.
     */
    @JsonProperty("sitcomIndex")
    private int sitcomIndex;

    @JsonProperty("clipsIndex")
    private int clipsIndex;

    /**
     * isGetterVisibility NONE stops Jackson from also exposing isClips() as a property named
     * "clips", so the only key is "isClips".
     */
    @JsonProperty("isClips")
    private boolean isClips;

    @JsonProperty("PVRTask")
    private MEMPVRTask PVRTask;

    @JsonProperty("playObject")
    private PlayObject playObject;

    /**
     * There is no getter, so this flag is set through setAdvs and read back only from the JSON key
     * "advs".
     */
    @JsonProperty("advs")
    private boolean advs;

    public int getPlayType() {
        return playType;
    }

    public void setPlayType(int playType) {
        this.playType = playType;
    }

    public String getPlayURL() {
        return playURL;
    }

    public void setPlayURL(String playURL) {
        this.playURL = playURL;
    }

    public int getBookmark() {
        return bookmark;
    }

    public void setBookmark(int bookmark) {
        this.bookmark = bookmark;
    }

    public int getPLTVLength() {
        return PLTVLength;
    }

    public void setPLTVLength(int PLTVLength) {
        this.PLTVLength = PLTVLength;
    }

    public Schedule getSchedule() {
        return schedule;
    }

    public void setSchedule(Schedule schedule) {
        this.schedule = schedule;
    }

    public Program getProgram() {
        return program;
    }

    public void setProgram(Program program) {
        this.program = program;
    }

    public VODDetail getVOD() {
        return VOD;
    }

    public void setVOD(VODDetail VOD) {
        this.VOD = VOD;
    }

    public VODDetail getFatherVOD() {
        return fatherVOD;
    }

    public void setFatherVOD(VODDetail fatherVOD) {
        this.fatherVOD = fatherVOD;
    }

    public List<Episode> getVODList() {
        return VODList;
    }

    public void setVODList(List<Episode> VODList) {
        this.VODList = VODList;
    }

    public int getSitcomIndex() {
        return sitcomIndex;
    }

    public void setSitcomIndex(int sitcomIndex) {
        this.sitcomIndex = sitcomIndex;
    }

    public int getClipsIndex() {
        return clipsIndex;
    }

    public void setClipsIndex(int clipsIndex) {
        this.clipsIndex = clipsIndex;
    }

    public boolean isClips() {
        return isClips;
    }

    public void setIsClips(boolean isClips) {
        this.isClips = isClips;
    }

    public MEMPVRTask getPVRTask() {
        return PVRTask;
    }

    public void setPVRTask(MEMPVRTask PVRTask) {
        this.PVRTask = PVRTask;
    }

    public PlayObject getPlayObject() {
        return playObject;
    }

    public void setPlayObject(PlayObject playObject) {
        this.playObject = playObject;
    }

    public void setAdvs(boolean advs) {
        this.advs = advs;
    }
}
