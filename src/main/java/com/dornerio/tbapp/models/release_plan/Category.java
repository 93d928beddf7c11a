package com.dornerio.tbapp.models.release_plan;

import java.util.ArrayList;

/** One category of the release plan: its name, its place in the list and its tests. */
public class Category {

    public String name;
    public int order;
    public ArrayList<CategorizedTest> categorizedTests;
}
