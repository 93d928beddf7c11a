package com.dornerio.tbapp.models.misc;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A question the student reported, with the reports made on it, newest first, and the replies
 * to them.
 */
public class ReportedQuestion extends Questions.Question {

    @SerializedName("qid")
    public String qid;

    @SerializedName("reports")
    public ArrayList<Report> reports;

    public static class Report {
        @SerializedName("_id")
        public String _id;

        @SerializedName("type")
        public String type;

        @SerializedName("value")
        public String value;

        @SerializedName("stage")
        public String stage;

        @SerializedName("addedOn")
        public String addedOn;

        @SerializedName("replyMessage")
        public String replyMessage;

        /** The student's reaction to the reply: 1 liked, -1 disliked, 0 none. */
        @SerializedName("replyReaction")
        public int replyReaction;
    }

    @SerializedName("chapterId")
    public String chapterId;

    @SerializedName("chapterName")
    public String chapterName;

    @SerializedName("courseId")
    public String courseId;

    @SerializedName("tid")
    public String tid;

    @SerializedName("testName")
    public String testName;

    /** 1 for a question reported from a test (it carries the test id), 0 for a chapter question. */
    public int getQuestionType() {
        return tid != null && !tid.isEmpty() ? 1 : 0;
    }
}
