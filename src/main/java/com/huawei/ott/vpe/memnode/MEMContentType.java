/*
 * Six content kinds, with UNKOWN spelled as it stands; valueOf on a string matches these exact
 * names.
 */
package com.huawei.ott.vpe.memnode;

/**
 * Content types of the MEM interfaces; the names are the type strings the server uses.
 */
public enum MEMContentType {
    VIDEO_VOD, AUDIO_VOD, TELEPLAY_VOD, CREDIT_VOD, PROGRAM, UNKOWN
}
