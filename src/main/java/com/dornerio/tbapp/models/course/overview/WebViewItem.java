package com.dornerio.tbapp.models.course.overview;

/** A course description row shown as rich text (HTML) in a web view. */
public class WebViewItem {
    private String richText;

    public String getRichText() {
        return richText;
    }

    public void setRichText(String richText) {
        this.richText = richText;
    }
}
