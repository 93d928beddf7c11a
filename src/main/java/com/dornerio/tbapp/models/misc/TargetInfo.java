/*
 * Gson model for one target entry, mapping JSON keys "_id", "title" and "updatedon" onto an id, a
 * list of Title objects and an update timestamp string, read and replaced through getters and
 * setters; Student keeps a list of these.
 */
package com.dornerio.tbapp.models.misc;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TargetInfo {

    @Expose
    @SerializedName("title")
    private List<Title> title = null;

    @Expose
    @SerializedName("_id")
    private String id;

    @Expose
    @SerializedName("updatedon")
    private String updatedon;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<Title> getTitle() {
        return title;
    }

    public void setTitle(List<Title> title) {
        this.title = title;
    }

    public String getUpdatedon() {
        return updatedon;
    }

    public void setUpdatedon(String updatedon) {
        this.updatedon = updatedon;
    }
}
