package com.dornerio.tbapp.models.misc;

/** A purchasable bundle of tests; an item whose type is not "test" names a nested bundle by id. */
public class ProductBundle {
    public String _id;
    public String title;
    public Test[] items;
    /** Price in rupees. */
    public int cost;
    /** How long the bundle stays valid once bought, in milliseconds. */
    public long validity;
    /** Server time until which the bundle can be bought. */
    public String availTill;
}
