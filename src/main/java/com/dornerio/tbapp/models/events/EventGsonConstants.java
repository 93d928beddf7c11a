package com.dornerio.tbapp.models.events;

/**
 * Server reply of GET /students/constants (fields casteCategories, academicDegrees), posted on the
 * event bus. The profile screens keep the last reply in the shared instance.
 */
public class EventGsonConstants {
    private static EventGsonConstants instance;

    public boolean success;
    public String message;
    public Data data;

    public static synchronized EventGsonConstants getInstance() {
        if (instance == null) {
            instance = new EventGsonConstants();
        }
        return instance;
    }

    public static class Data {
        public String[] casteCategories;
        public String[] academicDegrees;
    }
}
