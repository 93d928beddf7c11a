package com.dornerio.tbapp.models.misc;

/** A purchasable bundle of tests; an item whose type is not "test" names a nested bundle by id. */
public class ProductBundle {
    public String _id;
    public String title;
    public Test[] items;
}
