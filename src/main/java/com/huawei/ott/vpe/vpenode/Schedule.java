/*
 * Carries one channel row as Jackson binds it from JSON: the keys named in the annotations fill
 * the fields, and the rest comes from Channel. Nothing is computed here; each getter returns what
 * the reader or a setter stored.
 */
package com.huawei.ott.vpe.vpenode;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * A channel row of the live TV lists: the channel with its flags and its current and next programmes.
 */
public class Schedule extends Channel {

    /**
     * The flags are plain ints, so a key missing from the JSON leaves 0 rather than null, and a
     * sent 0 looks the same.
     */
    @JsonProperty("definition")
    private int definition;

    @JsonProperty("favoriteStatus")
    private int favoriteStatus;

    @JsonProperty("lockStatus")
    private int lockStatus;

    @JsonProperty("isTVOD")
    private int isTVOD;

    @JsonProperty("isAudio")
    private int isAudio;

    /**
     * Stays null when the key is absent; the setter keeps the list it is given as the same
     * reference, not a copy.
     */
    @JsonProperty("programList")
    private List<Program> programList;

    public int getDefinition() {
        return definition;
    }

    public void setDefinition(int definition) {
        this.definition = definition;
    }

    public int getFavoriteStatus() {
        return favoriteStatus;
    }

    public void setFavoriteStatus(int favoriteStatus) {
        this.favoriteStatus = favoriteStatus;
    }

    public int getLockStatus() {
        return lockStatus;
    }

    public void setLockStatus(int lockStatus) {
        this.lockStatus = lockStatus;
    }

    public int getIsTVOD() {
        return isTVOD;
    }

    public void setIsTVOD(int isTVOD) {
        this.isTVOD = isTVOD;
    }

    public int getIsAudio() {
        return isAudio;
    }

    public void setIsAudio(int isAudio) {
        this.isAudio = isAudio;
    }

    public List<Program> getProgramList() {
        return programList;
    }

    public void setProgramList(List<Program> programList) {
        this.programList = programList;
    }
}
