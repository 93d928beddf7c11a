package com.dornerio.tbapp.models.dnd;

/** A chapter of a subject in the doubts filter; isSelected is the filter's state on the device. */
public class DoubtChapterItem implements Cloneable {
    public String id;
    public String title;
    public String type;
    public int count;
    public boolean isSelected;

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
