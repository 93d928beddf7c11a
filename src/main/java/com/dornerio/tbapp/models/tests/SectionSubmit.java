package com.dornerio.tbapp.models.tests;

/** Posted when a section of a test is submitted, for the screen at activityAddress. */
public class SectionSubmit {
    private int activityAddress;

    public int getActivityAddress() {
        return activityAddress;
    }

    public void setActivityAddress(int activityAddress) {
        this.activityAddress = activityAddress;
    }
}
