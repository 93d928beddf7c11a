/*
 * Holds a title, an optional subtitle and a click listener for one actionable entry. The
 * one-argument constructor leaves subtitle and listener null.
 */
package app.data;

import android.view.View;

public class ActionItem {
    public View.OnClickListener clickListener;
    public String title;
    public String subtitle;

    public ActionItem(String t) {
        this.title = t;
    }

    public ActionItem(String title, String subtitle, View.OnClickListener clickListener) {
        super();
        this.clickListener = clickListener;
        this.title = title;
        this.subtitle = subtitle;
    }
}
