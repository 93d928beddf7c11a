/*
 * Holds a dictionary lookup as Gson fills it from JSON. The result has a success flag and a data
 * block. That block holds a list of Definition entries and a Translation whose text is the
 * translated word. The fields are read only through getters, and @Keep stops a code shrinker from
 * stripping the classes.
 */
package com.dornerio.tbapp.ca_module.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** Dictionary lookup result: the word's meanings and its translation. */
@Keep
public class DictionaryData {

    @SerializedName("success")
    private boolean success;

    @SerializedName("data")
    private Data data;

    public boolean isSuccess() {
        return success;
    }

    public Data getData() {
        return data;
    }

    @Keep
    public static class Data {

        /**
         * A key missing from the JSON leaves its field null, so callers need to check
         * getDictionary and getTranslation before using them.
         */
        @SerializedName("dictionary")
        private ArrayList<Definition> dictionary;

        @SerializedName("translation")
        private Translation translation;

        public ArrayList<Definition> getDictionary() {
            return dictionary;
        }

        public Translation getTranslation() {
            return translation;
        }
    }

    @Keep
    public static class Translation {

        @SerializedName("text")
        private String text;

        public String getText() {
            return text;
        }
    }
}
