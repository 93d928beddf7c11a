package com.dornerio.tbapp.models.events;

import com.dornerio.tbapp.models.misc.Questions;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** Server reply with a quiz's questions and their solutions, in one of the quiz's languages. */
public class EventGsonQuizSolutions {
    @SerializedName("success")
    public boolean success;

    @SerializedName("message")
    public String message;

    @SerializedName("data")
    public Data data;

    public static class Data {
        @SerializedName("title")
        public String title;

        @SerializedName("subject")
        public String subject;

        @SerializedName("languages")
        public ArrayList<String> languages;

        @SerializedName("questions")
        public ArrayList<Questions.Question> questions;
    }
}
