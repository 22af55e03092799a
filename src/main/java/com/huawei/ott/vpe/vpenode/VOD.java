/*
 * Holds one VOD list entry as Jackson binds it from JSON, with a nested MorePictures object for
 * the extra posters. Fields are stored as received with no derivation; int fields read 0 and the
 * rest null when their keys are absent. MorePictures has getters but no setters, so only Jackson
 * fills it, through the annotations on its private fields, and other code can only read it.
 */
package com.huawei.ott.vpe.vpenode;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A VOD item as listed in categories, recommendations and searches.
 */
public class VOD extends Metadata {

    /**
     * Upper-case key ID maps to this field; getId and setId share its name, so writing uses ID as
     * well.
     */
    @JsonProperty("ID")
    private String id;

    @JsonProperty("name")
    private String name;

    @JsonProperty("picture")
    private String picture;

    /**
     * Null when the response carries no morePictures object, so check it before reading its
     * posters.
     */
    @JsonProperty("morePictures")
    private MorePictures morePictures;

    @JsonProperty("averageScore")
    private String averageScore;

    @JsonProperty("definition")
    private int definition;

    /**
     * genres is one String, so several genres arrive as whatever text is sent, not split into a
     * list.
     */
    @JsonProperty("genres")
    private String genres;

    /**
     * sitcomnum is an int and visittimes a String; both pass through as received, with no range
     * checks.
     */
    @JsonProperty("sitcomnum")
    private int sitcomnum;

    @JsonProperty("visittimes")
    private String visittimes;

    @JsonProperty("seriesId")
    private String seriesId;

    @JsonProperty("seriesName")
    private String seriesName;

    @JsonProperty("simDegree")
    private String simDegree;

    /**
     * The extra posters of a VOD, present when more pictures were asked for.
     */
    public static class MorePictures extends Metadata {
        /**
         * With no setters, ad, icon and other are written only by Jackson reading the annotated
         * private fields directly.
         */
        @JsonProperty("ad")
        private String ad;

        @JsonProperty("icon")
        private String icon;

        @JsonProperty("other")
        private String other;

        public String getAd() {
            return ad;
        }

        public String getIcon() {
            return icon;
        }

        public String getOther() {
            return other;
        }
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public MorePictures getMorePictures() {
        return morePictures;
    }

    public void setMorePictures(MorePictures morePictures) {
        this.morePictures = morePictures;
    }

    public String getAverageScore() {
        return averageScore;
    }

    public void setAverageScore(String averageScore) {
        this.averageScore = averageScore;
    }

    public int getDefinition() {
        return definition;
    }

    public void setDefinition(int definition) {
        this.definition = definition;
    }

    public String getGenres() {
        return genres;
    }

    public void setGenres(String genres) {
        this.genres = genres;
    }

    public int getSitcomnum() {
        return sitcomnum;
    }

    public void setSitcomnum(int sitcomnum) {
        this.sitcomnum = sitcomnum;
    }

    public String getVisittimes() {
        return visittimes;
    }

    public void setVisittimes(String visittimes) {
        this.visittimes = visittimes;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public String getSimDegree() {
        return simDegree;
    }

    public void setSimDegree(String simDegree) {
        this.simDegree = simDegree;
    }
}
