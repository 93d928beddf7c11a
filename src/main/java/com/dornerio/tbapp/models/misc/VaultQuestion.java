package com.dornerio.tbapp.models.misc;

/** A practice question kept in the student's vault (bookmarks), in English (en) and Hindi (hn). */
public class VaultQuestion {
    public String qid;
    public String type;
    public String lang;
    public Questions.Content en;
    public Questions.Content hn;

    /** Strips the question, comprehension and solution of each language in place. */
    public void validateAndStripAll() {
        Questions.Content.stripAll(en);
        Questions.Content.stripAll(hn);
    }
}
