package com.dornerio.tbapp.models.misc;

import bg.a_2;
import bg.c_2;

import java.util.List;

/**
 * Each field is bound to the serialized key named in its annotation, so _id maps to id.
 */
public class TargetInfo {

    @a_2
    @c_2("title")
    private List<Title> title = null;

    @a_2
    @c_2("_id")
    private String id;

    @a_2
    @c_2("updatedon")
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
