/*
 * Maps a search reply whose "list" entries are generic SearchContent records and turns them, on
 * demand, into either a live-program view or a VOD view. Each of getSearchProgramList and
 * getVODList builds its view once from searchContentList, stores it in its own field and returns
 * that same list on later calls. The setters replace those stored lists. Both views return null
 * whenever the JSON carried no "list", whatever was set.
 */
package com.huawei.ott.vpe.response;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.huawei.ott.vpe.vpenode.SearchContent;
import com.huawei.ott.vpe.vpenode.SearchProgram;
import com.huawei.ott.vpe.vpenode.VOD;

import java.util.ArrayList;
import java.util.List;

/**
 * Defines the search content response layer interface.
 * 
 * 
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
@JsonIgnoreProperties(ignoreUnknown = true)
public class SearchContentResponse extends BaseResponse {
    @JsonProperty("total")
    private int total;
    @JsonProperty("list")
    private List<SearchContent> searchContentList;

    private List<SearchProgram> searchProgramList;

    private List<VOD> vodList;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<SearchProgram> getSearchProgramList() {
        // This check comes before the cache, so a list given to setSearchProgramList is never
        // returned while searchContentList is null.
        if (searchContentList == null) {
            return null;
        }
        // The view is built only once, so later changes to searchContentList are not seen until
        // setSearchProgramList(null) clears the cache.
        if (searchProgramList == null) {
            searchProgramList = new ArrayList<SearchProgram>();
            // Copies the entries in order, one SearchProgram per SearchContent, taking only the
            // schedule, channel, picture and media fields. For example, three results give three
            // programs at the same indexes.
            for (int i = 0; i < searchContentList.size(); i++) {
                SearchContent searchContent = searchContentList.get(i);
                SearchProgram searchProgram = new SearchProgram();
                searchProgram.setId(searchContent.getId());
                searchProgram.setName(searchContent.getName());
                searchProgram.setStartTime(searchContent.getStartTime());
                searchProgram.setEndTime(searchContent.getEndTime());
                searchProgram.setChannelId(searchContent.getChannelId());
                searchProgram.setChannelName(searchContent.getChannelName());
                searchProgram.setChannelNumber(searchContent.getChannelNumber());
                searchProgram.setPicture(searchContent.getPicture());
                searchProgram.setMediaId(searchContent.getMediaId());
                searchProgramList.add(searchProgram);
            }
        }

        return searchProgramList;
    }

    public void setSearchProgramList(List<SearchProgram> searchProgramList) {
        this.searchProgramList = searchProgramList;
    }

    public List<VOD> getVODList() {
        if (searchContentList == null) {
            return null;
        }
        // Uses the same one-time build as the program view, but copies the rating, series,
        // definition, similarity and picture fields into VOD objects.
        if (vodList == null) {
            vodList = new ArrayList<VOD>();
            for (int i = 0; i < searchContentList.size(); i++) {
                SearchContent searchContent = searchContentList.get(i);
                VOD vod = new VOD();
                vod.setId(searchContent.getId());
                vod.setName(searchContent.getName());
                vod.setAverageScore(searchContent.getAverageScore());
                vod.setSeriesId(searchContent.getSeriesId());
                vod.setSeriesName(searchContent.getSeriesName());
                vod.setDefinition(searchContent.getDefinition());
                vod.setSimDegree(searchContent.getSimDegree());
                vod.setPicture(searchContent.getPicture());

                vodList.add(vod);
            }
        }

        return vodList;
    }

    public void setVODList(List<VOD> vODList) {
        vodList = vODList;
    }
}
