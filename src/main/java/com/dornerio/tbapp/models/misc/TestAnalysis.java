package com.dornerio.tbapp.models.misc;

import com.google.gson.annotations.SerializedName;

/** Parts of a test's analysis shared by several screens. */
public class TestAnalysis {

    /** A discussion video of a test: its name, length (seconds) and where it is hosted. */
    public static class TestDiscussion {
        @SerializedName("videoId")
        public String videoId;

        @SerializedName("name")
        public String name;

        @SerializedName("duration")
        public long duration;

        @SerializedName("thumbnail")
        public String thumbnail;

        @SerializedName("hostingMedium")
        public String hostingMedium;

        @SerializedName("url")
        public String url;

        @SerializedName("m3u8")
        public String m3u8;

        @SerializedName("ytid")
        public String ytid;
    }
}
