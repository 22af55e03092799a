/*
 * Holds one category as bound by Jackson: its ID and name, an int childrenType, a child Category
 * list, a VOD list under the key "VODList" and a pictureAD string.
 */
package com.huawei.ott.vpe.vpenode;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class CategoryDetail extends Metadata {

    @JsonProperty("ID")
    private String id;

    @JsonProperty("name")
    private String name;

    /**
     * As an int it stays 0 when the key is absent, so a real 0 cannot be told apart from a missing
     * value.
     */
    @JsonProperty("childrenType")
    private int childrenType;

    @JsonProperty("categoryList")
    private List<Category> categoryList;

    /**
     * The key is "VODList" and the accessors are getVODList and setVODList. The list is null, not
     * empty, until it is set.
     */
    @JsonProperty("VODList")
    private List<VOD> vodList;

    @JsonProperty("pictureAD")
    private String pictureAD;

    /**
     * Prints all six fields on one line. Each list prints through its own toString, and a null
     * field prints as the text null.
     */
    @Override
    public String toString() {
        return "CategoryDetail{" + "id='" + id + '\'' + ", name='" + name + '\'' +
                ", childrenType=" + childrenType +
                ", categoryList=" + categoryList +
                ", vodList=" + vodList + ",pictureAD=" + pictureAD + '}';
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

    public int getChildrenType() {
        return childrenType;
    }

    public void setChildrenType(int childrenType) {
        this.childrenType = childrenType;
    }

    public List<Category> getCategoryList() {
        return categoryList;
    }

    public String getPictureAD() {
        return pictureAD;
    }

    public void setPictureAD(String pictureAD) {
        this.pictureAD = pictureAD;
    }

    public void setCategoryList(List<Category> categoryList) {
        this.categoryList = categoryList;
    }

    public List<VOD> getVODList() {
        return vodList;
    }

    public void setVODList(List<VOD> vodList) {
        this.vodList = vodList;
    }

}
