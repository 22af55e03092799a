/*
 * Groups three sub-objects, PlayReady, Verimatrix and NagraInfo, that Jackson fills from the keys
 * playReady, verimatrix and nagra.
 */
package com.huawei.ott.vpe.vpenode;

import com.fasterxml.jackson.annotation.JsonProperty;

public class CAInfo extends Metadata {
    @JsonProperty("playReady")
    private PlayReady playReady;

    @JsonProperty("verimatrix")
    private Verimatrix verimatrix;

    /**
     * The key is "nagra" while the type is NagraInfo. Each of the three fields stays null when its
     * key is missing.
     */
    @JsonProperty("nagra")
    private NagraInfo nagra;

    public PlayReady getPlayReady() {
        return playReady;
    }

    public void setPlayReady(PlayReady playReady) {
        this.playReady = playReady;
    }

    public Verimatrix getVerimatrix() {
        return verimatrix;
    }

    public void setVerimatrix(Verimatrix verimatrix) {
        this.verimatrix = verimatrix;
    }

    public NagraInfo getNagra() {
        return nagra;
    }

    public void setNagra(NagraInfo nagra) {
        this.nagra = nagra;
    }
}
