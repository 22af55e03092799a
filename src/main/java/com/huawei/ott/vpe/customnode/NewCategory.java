/*
 * Small Jackson bean with an id and a name, plus a poster address that can only be set. Fields are
 * bound directly, so posterURL is written to JSON even though it has no getter, and unknown keys
 * are skipped when reading.
 */
package com.huawei.ott.vpe.customnode;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A category or content picked on the client (id and name), handed between screens as JSON.
 */
@JsonAutoDetect(fieldVisibility = Visibility.ANY)
@JsonIgnoreProperties(ignoreUnknown = true)
public class NewCategory {

    @JsonProperty("id")
    private String id;

    @JsonProperty("name")
    private String name;

    @JsonProperty("posterURL")
    private String posterURL;

    /**
     * Jackson needs this no-argument constructor to create the object before it fills the fields.
     */
    public NewCategory() {
        super();
    }

    /**
     * posterURL stays null here until setPosterURL is called.
     */
    public NewCategory(String id, String name) {
        super();
        this.id = id;
        this.name = name;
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

    public void setPosterURL(String posterURL) {
        this.posterURL = posterURL;
    }
}
