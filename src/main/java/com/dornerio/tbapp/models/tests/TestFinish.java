package com.dornerio.tbapp.models.tests;

/** Posted when a test is finished, for the screen at activityAddress. */
public class TestFinish {
    private int activityAddress;

    public int getActivityAddress() {
        return activityAddress;
    }

    public void setActivityAddress(int activityAddress) {
        this.activityAddress = activityAddress;
    }
}
