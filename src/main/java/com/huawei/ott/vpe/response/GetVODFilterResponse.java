/*
 * Maps the filter answer onto three lists: genres and areas as node objects, and years as plain
 * strings. Jackson may fill these straight into the private fields while ignoring unknown keys.
 */
package com.huawei.ott.vpe.response;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.huawei.ott.vpe.vpenode.Area;
import com.huawei.ott.vpe.vpenode.Genre;

import java.util.List;

/**
 * The VOD filter values: genres, areas and years.
 */
@JsonAutoDetect(fieldVisibility = Visibility.ANY)
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetVODFilterResponse extends BaseMessageResponse {

    @JsonProperty("genre")
    private List<Genre> genre;

    @JsonProperty("area")
    private List<Area> area;

    /**
     * Years stay text, so any ordering or numeric comparison is up to the caller. The list is null
     * when the key is absent.
     */
    @JsonProperty("year")
    private List<String> year;

    public List<Genre> getGenre() {
        return genre;
    }

    public void setGenre(List<Genre> genre) {
        this.genre = genre;
    }

    public List<Area> getArea() {
        return area;
    }

    public void setArea(List<Area> area) {
        this.area = area;
    }

    public List<String> getYear() {
        return year;
    }

    public void setYear(List<String> year) {
        this.year = year;
    }
}
