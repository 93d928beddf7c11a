package com.dornerio.tbapp.test;

/**
 * One tab of the test's section strip: the section title and, for a section with optional
 * questions, the attempted count out of the most that may be attempted.
 */
public class SectionItem {
    public String title;
    public boolean showCount;
    public int count;
    public int total;

    public SectionItem(String title, Boolean showCount, int count, int total) {
        this.title = title;
        this.showCount = showCount != null && showCount;
        this.count = count;
        this.total = total;
    }
}
