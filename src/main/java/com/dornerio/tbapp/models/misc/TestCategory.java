package com.dornerio.tbapp.models.misc;

/** A category that groups quizzes in a list, shown in ascending order. */
public class TestCategory {

    /** Id of the catch-all category for tests whose category is unknown. */
    public static final String OTHER_CATEGORY_ID = "others";

    public String _id;
    public String name;
    public int order;

    public TestCategory(String _id, String name, int order) {
        this._id = _id;
        this.name = name;
        this.order = order;
    }
}
