/*
 * Picture node holding an icon address, plus the size codes that can be asked for.
 */
package com.huawei.ott.vpe.memnode;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The pictures of a MEM VOD.
 */
public class MEMPicture extends MEMMetadata {

    @JsonProperty("icon")
    private String icon;

    /**
     * Picture size codes, smallest to largest; getSeparator gives the code sent as pictureSize.
     */
    public enum PictureSize {
        /**
         * Each code equals its constant's name; the order runs from the smallest to the largest
         * size.
         */
        XS("XS"), S("S"), M("M"), L("L"), XL("XL");

        private final String separator;

        PictureSize(String separator) {
            this.separator = separator;
        }

        /**
         * Returns the string passed to the constructor, for example "XL" for XL.
         */
        public String getSeparator() {
            return separator;
        }
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
