/*
 * Holds one VOD's detail as Jackson binds it from JSON: descriptive fields plus five lists, two of
 * VODMediaFile for full media and clips, and one each of Episode, Still and VOD for episodes,
 * stills and recommended items. Every list stays null when its key is absent and is kept as the
 * same reference given to the setter, so changes a caller makes to a returned list show in this
 * object. type is an int kept as received; nothing here checks it against the single and series
 * values, so other codes pass through.
 */
package com.huawei.ott.vpe.vpenode;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * Full detail of a VOD: type 0 single, 1 series; media files, clips, episodes, stills and recommendations.
 */
public class VODDetail extends Metadata {

    @JsonProperty("ID")
    private String id;

    @JsonProperty("name")
    private String name;

    @JsonProperty("type")
    private int type;

    @JsonProperty("introduce")
    private String introduce;

    @JsonProperty("picture")
    private String picture;

    /**
     * isFavorited is an int flag, not a boolean; an absent key gives 0.
     */
    @JsonProperty("isFavorited")
    private int isFavorited;

    @JsonProperty("averageScore")
    private String averageScore;

    /**
     * actor, director, genres and languages are single Strings; any separators inside them are
     * left for the reader to split.
     */
    @JsonProperty("actor")
    private String actor;

    @JsonProperty("director")
    private String director;

    @JsonProperty("genres")
    private String genres;

    @JsonProperty("languages")
    private String languages;

    /**
     * produceDate is stored as the received string, not parsed as a date.
     */
    @JsonProperty("produceDate")
    private String produceDate;

    /**
     * ratingId is an int while the other descriptive values are Strings; an absent key gives 0.
     */
    @JsonProperty("ratingId")
    private int ratingId;

    @JsonProperty("externalContentCode")
    private String externalContentCode;

    /**
     * mediaFiles and clipFiles share the VODMediaFile type, so a caller tells full media from
     * clips only by which list holds them.
     */
    @JsonProperty("mediaFiles")
    private List<VODMediaFile> mediaFiles;

    @JsonProperty("clipFiles")
    private List<VODMediaFile> clipFiles;

    /**
     * Nothing here ties the presence of episodeList to the value of type; either can come without
     * the other.
     */
    @JsonProperty("episodeList")
    private List<Episode> episodeList;

    @JsonProperty("stills")
    private List<Still> stills;

    /**
     * Recommendations reuse the list entry type VOD, so each has the same fields as a category
     * item, its own morePictures included.
     */
    @JsonProperty("recommendedData")
    private List<VOD> recommendedData;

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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public int getIsFavorited() {
        return isFavorited;
    }

    public void setIsFavorited(int isFavorited) {
        this.isFavorited = isFavorited;
    }

    public String getAverageScore() {
        return averageScore;
    }

    public void setAverageScore(String averageScore) {
        this.averageScore = averageScore;
    }

    public String getActor() {
        return actor;
    }

    public void setActor(String actor) {
        this.actor = actor;
    }

    public String getDirector() {
        return director;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public String getGenres() {
        return genres;
    }

    public void setGenres(String genres) {
        this.genres = genres;
    }

    public String getLanguages() {
        return languages;
    }

    public void setLanguages(String languages) {
        this.languages = languages;
    }

    public String getProduceDate() {
        return produceDate;
    }

    public void setProduceDate(String produceDate) {
        this.produceDate = produceDate;
    }

    public int getRatingId() {
        return ratingId;
    }

    public void setRatingId(int ratingId) {
        this.ratingId = ratingId;
    }

    public String getExternalContentCode() {
        return externalContentCode;
    }

    public void setExternalContentCode(String externalContentCode) {
        this.externalContentCode = externalContentCode;
    }

    public List<VODMediaFile> getMediaFiles() {
        return mediaFiles;
    }

    public void setMediaFiles(List<VODMediaFile> mediaFiles) {
        this.mediaFiles = mediaFiles;
    }

    public List<VODMediaFile> getClipFiles() {
        return clipFiles;
    }

    public void setClipFiles(List<VODMediaFile> clipFiles) {
        this.clipFiles = clipFiles;
    }

    public List<Episode> getEpisodeList() {
        return episodeList;
    }

    public void setEpisodeList(List<Episode> episodeList) {
        this.episodeList = episodeList;
    }

    public List<Still> getStills() {
        return stills;
    }

    public void setStills(List<Still> stills) {
        this.stills = stills;
    }

    public List<VOD> getRecommendedData() {
        return recommendedData;
    }

    public void setRecommendedData(List<VOD> recommendedData) {
        this.recommendedData = recommendedData;
    }
}
