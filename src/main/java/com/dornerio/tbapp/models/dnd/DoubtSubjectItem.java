package com.dornerio.tbapp.models.dnd;

import java.util.ArrayList;

/**
 * A subject of the doubts filter with its chapters. isSelected and isExpanded are the filter's
 * state on the device; clone gives a shallow copy (the chapter list is shared).
 */
public class DoubtSubjectItem implements Cloneable {
    public String id;
    public String title;
    public String type;
    public int count;
    public int childrenCount;
    public boolean isSelected;
    public boolean isExpanded;
    public ArrayList<DoubtChapterItem> children;

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
