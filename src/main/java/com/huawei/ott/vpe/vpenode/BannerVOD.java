/*
 * Holds one banner item that Jackson maps to and from JSON: each private field is bound through
 * @JsonProperty to its exact key, and the accessors only read and write the fields.
 */
package com.huawei.ott.vpe.vpenode;

import com.fasterxml.jackson.annotation.JsonProperty;

public class BannerVOD extends Metadata {

	/**
	 * The JSON key is the upper-case "ID", not the field name id.
	 */
	@JsonProperty("ID")
    private String id;

    @JsonProperty("pictureTitle")
    private String pictureTitle;

    @JsonProperty("name")
    private String name;
    
    @JsonProperty("pictureAD")
    private String pictureAD;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPictureTitle() {
        return pictureTitle;
    }

    public void setPictureTitle(String pictureTitle) {
        this.pictureTitle = pictureTitle;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

	public String getPictureAD() {
		return pictureAD;
	}

	public void setPictureAD(String pictureAD) {
		this.pictureAD = pictureAD;
	}
    
}
