package com.dornerio.tbapp.models.testbookSelect.response;

import com.dornerio.tbapp.models.tb_super.tag_stats.TagStats;

import java.util.List;

/**
 * The courses of a goal with its course tags, shown as one block. The repository replaces and
 * refills the course list in place.
 */
public class AllCoursesWithTags {
    private List<PerticularSuperCoursesDetails> classes;
    private List<TagStats> tags;

    public List<PerticularSuperCoursesDetails> getClasses() {
        return classes;
    }

    public void setClasses(List<PerticularSuperCoursesDetails> classes) {
        this.classes = classes;
    }

    public List<TagStats> getTags() {
        return tags;
    }

    public void setTags(List<TagStats> tags) {
        this.tags = tags;
    }
}
