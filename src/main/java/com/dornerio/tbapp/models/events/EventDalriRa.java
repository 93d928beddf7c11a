package com.dornerio.tbapp.models.events;

import com.dornerio.tbapp.models.misc.Test;
import com.dornerio.tbapp.models.misc.TestCategory;

import java.util.ArrayList;

/** Server reply with the release plan: its test categories and tests. */
public class EventDalriRa {
    public boolean success;
    public String message;
    public Data data;

    public static class Data {
        public ArrayList<TestCategory> categories;
        public ArrayList<Test> tests;
    }
}
