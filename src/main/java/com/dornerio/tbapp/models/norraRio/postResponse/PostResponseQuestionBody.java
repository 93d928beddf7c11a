package com.dornerio.tbapp.models.norraRio.postResponse;

import java.util.ArrayList;

/** Body of a save or unsave request for questions: their ids. */
public class PostResponseQuestionBody {
    private ArrayList<String> qids = new ArrayList<>();

    public ArrayList<String> getQids() {
        return qids;
    }

    public void setQids(ArrayList<String> qids) {
        this.qids = qids;
    }
}
