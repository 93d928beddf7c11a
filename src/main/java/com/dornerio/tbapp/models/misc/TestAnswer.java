package com.dornerio.tbapp.models.misc;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import com.dornerio.tbapp.libs.AppUtils;

import java.util.List;

/** The answer of a test question: its correct option(s) and solution in English and Hindi. */
public class TestAnswer {

    @SerializedName("_id")
    public String _id;

    /** The correct option, or for a numerical question its bounds. */
    @SerializedName("correctOption")
    public String correctOption;

    /** The correct options of a multi-correct question. */
    @SerializedName("multiCorrectOptions")
    public List<String> multiCorrectOptions;

    @SerializedName("en")
    public Questions.Content en;

    @SerializedName("hn")
    public Questions.Content hn;

    @SerializedName("votes")
    public int votes;

    public String getAnswer() {
        return correctOption;
    }

    /** The Hindi solution when Hindi is asked for and there is one, else the English one. */
    public String getSolution(String language) {
        if (TestQuestion.LANGUAGE_HINDI.equalsIgnoreCase(language) && hn != null && !TextUtils.isEmpty(hn.sol)) {
            return hn.sol;
        }
        return en != null && !TextUtils.isEmpty(en.sol) ? en.sol : (hn == null ? null : hn.sol);
    }

    public int getVotes() {
        return votes;
    }

    /** Drops the trailing line breaks of the solutions. */
    public void stripAll() {
        if (en != null && en.sol != null) en.sol = AppUtils.stripTrailingBreaks(en.sol);
        if (hn != null && hn.sol != null) hn.sol = AppUtils.stripTrailingBreaks(hn.sol);
    }
}
