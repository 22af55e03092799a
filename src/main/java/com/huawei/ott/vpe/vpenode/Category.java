/*
 * Binds one category node from JSON: its ID, display name, icon and the hasChildren flag that
 * marks whether sub-categories exist.
 */
package com.huawei.ott.vpe.vpenode;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A VOD or channel category; hasChildren is 1 when it has sub-categories.
 */
public class Category extends Metadata {

    @JsonProperty("ID")
    private String id;

    @JsonProperty("name")
    private String name;

    /**
     * An int rather than a boolean, so a reply without this key leaves 0, which reads as a leaf.
     */
    @JsonProperty("hasChildren")
    private int hasChildren;

    /**
     * Kept as the text sent; null when absent.
     */
    @JsonProperty("pictureIcon")
    private String pictureIcon;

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

    public int getHasChildren() {
        return hasChildren;
    }

    public void setHasChildren(int hasChildren) {
        this.hasChildren = hasChildren;
    }

    public String getPictureIcon() {
        return pictureIcon;
    }

    public void setPictureIcon(String pictureIcon) {
        this.pictureIcon = pictureIcon;
    }
}
