package com.dornerio.tbapp.models.misc;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import com.dornerio.tbapp.libs.AppUtils;

/**
 * A question of a test to take, in English (en) and Hindi (hn); its content has the same form as
 * a practice question's (Questions.Content).
 */
public class TestQuestion {

    public static final String LANGUAGE_HINDI = "Hindi";

    @SerializedName("_id")
    public String _id;

    @SerializedName("type")
    public String type;

    @SerializedName("isNum")
    public boolean isNum;

    @SerializedName("posMarks")
    public float posMarks;

    @SerializedName("negMarks")
    public float negMarks;

    @SerializedName("subjectLang")
    public String subjectLang;

    @SerializedName("en")
    public Questions.Content en;

    @SerializedName("hn")
    public Questions.Content hn;

    /** The 1-based position of the question in its section. */
    public transient int position;

    /** The language the question was last shown in. */
    public transient String languageShown;

    public transient boolean isBookmarked;

    private transient int questionNumber;

    private static boolean hasValue(Questions.Content content) {
        return content != null && !TextUtils.isEmpty(content.value);
    }

    /** The Hindi version when Hindi is asked for and it has a body, else the English one. */
    private Questions.Content content(String language) {
        boolean hindi = LANGUAGE_HINDI.equalsIgnoreCase(language);
        Questions.Content wanted = hindi ? hn : en;
        Questions.Content other = hindi ? en : hn;
        return hasValue(wanted) ? wanted : (hasValue(other) ? other : (wanted != null ? wanted : other));
    }

    public String getHTMLValue(String language) {
        Questions.Content c = content(language);
        return c == null ? null : c.value;
    }

    public String getOptionsColumn(String language) {
        Questions.Content c = content(language);
        return c == null ? null : c.options;
    }

    public String getComprehension(String language) {
        Questions.Content c = content(language);
        return c == null ? null : c.comp;
    }

    public int getQuestionNumber() {
        return questionNumber;
    }

    public void setQuestionNumber(int questionNumber) {
        this.questionNumber = questionNumber;
    }

    /** 0 when the question has no response or was not seen, 1 when seen, 2 when answered. */
    public int getQuestionAttemptState(TestResponse response) {
        if (response == null) {
            return 0;
        }
        return response.isAnswered() ? 2 : (response.isSeen() ? 1 : 0);
    }

    /** Drops the trailing line breaks of the question and comprehension in both languages. */
    public void stripAll() {
        strip(en);
        strip(hn);
    }

    private static void strip(Questions.Content content) {
        if (content == null) {
            return;
        }
        if (content.value != null) content.value = AppUtils.stripTrailingBreaks(content.value);
        if (content.comp != null) content.comp = AppUtils.stripTrailingBreaks(content.comp);
    }
}
