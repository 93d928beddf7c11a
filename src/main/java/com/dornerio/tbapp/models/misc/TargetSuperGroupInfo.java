package com.dornerio.tbapp.models.misc;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A target super group the student follows, stored beside the student's target info; like
 * TargetInfo it carries its titles.
 */
public class TargetSuperGroupInfo {

    @Expose
    @SerializedName("title")
    private List<Title> title = null;

    public List<Title> getTitle() {
        return title;
    }

    public void setTitle(List<Title> title) {
        this.title = title;
    }
}
