package com.dornerio.tbapp.models.tests.zentaNo;

/**
 * The test a re-attempt analytics event is about: id, name, target exam, type (Live, Free or
 * Paid) and whether it is free or live.
 */
public class TestDetailsDataForEvent {
    public String testId;
    public String testName;
    public String target;
    public String type;
    public boolean isFree;
    public boolean isLive;
}
