package com.dornerio.tbapp.models.misc;

import com.google.gson.annotations.SerializedName;

/**
 * A student's response to one practice question, as stored on the device and synced: time spent
 * in seconds, the marked option (mo) or the marked options of a multi-correct question (mmo), and
 * when it was recorded.
 */
public class QuestionResponse {

    @SerializedName("qid")
    public String qid;

    @SerializedName("sid")
    public String sid;

    @SerializedName("time")
    public int time;

    @SerializedName("mo")
    public String mo;

    @SerializedName("mmo")
    public String[] mmo;

    @SerializedName("recOn")
    public String recOn;

    @SerializedName("prevState")
    public String prevState;

    @SerializedName("prevTime")
    public int prevTime;

    @SerializedName("client")
    public String client;

    public QuestionResponse() {
    }

    public QuestionResponse(String qid) {
        this.qid = qid;
    }

    /** Marks the response as sent from this app. */
    public void setClient() {
        this.client = "android";
    }
}
