package com.dornerio.tbapp.models.misc;

import com.google.gson.annotations.SerializedName;

/**
 * A book an e-card can be redeemed for: its id and title.
 */
public class Book {

    @SerializedName("_id")
    public String _id;

    @SerializedName("title")
    public String title;
}
