package com.dornerio.tbapp.models.selvoLia.schedule;

import androidx.annotation.Keep;

/**
 * One section of a course schedule: its id, name, position and the metadata that says when it
 * opens and how many modules of each type it holds.
 */
@Keep
public class Section {
    private String id;
    private String name;
    private int order;
    private Metadata metadata;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getOrder() {
        return order;
    }

    public Metadata getMetadata() {
        return metadata;
    }
}
