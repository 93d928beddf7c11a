package com.dornerio.tbapp.models.tests;

/** Posted when a test is paused, for the screen at activityAddress. */
public class TestPause {
    private int activityAddress;

    public int getActivityAddress() {
        return activityAddress;
    }

    public void setActivityAddress(int activityAddress) {
        this.activityAddress = activityAddress;
    }
}
