package com.dornerio.tbapp.ca_module.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/** One dictionary meaning of a word, with an example sentence (may be empty). */
@Keep
public class Definition {

    @SerializedName("definition")
    public String definition;

    @SerializedName("example")
    public String example;
}
