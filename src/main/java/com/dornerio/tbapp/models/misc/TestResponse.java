package com.dornerio.tbapp.models.misc;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The student's response to one test question: the marked option(s), whether it is marked for
 * review, the total time spent on it in seconds, the language it was answered in and each visit
 * to it.
 */
public class TestResponse {

    @SerializedName("isBookmarked")
    public boolean isBookmarked;

    @SerializedName("markedOption")
    public String markedOption;

    @SerializedName("multiMarkedOptions")
    public String[] multiMarkedOptions;

    @SerializedName("time")
    public int time;

    @SerializedName("lang")
    public String lang;

    @SerializedName("visits")
    public ArrayList<Visit> visits;

    public TestResponse(boolean isBookmarked, String markedOption, int time, Visit visit, String[] multiMarkedOptions) {
        this.isBookmarked = isBookmarked;
        this.markedOption = markedOption;
        this.time = time;
        this.multiMarkedOptions = multiMarkedOptions;
        this.visits = new ArrayList<>();
        if (visit != null) {
            this.visits.add(visit);
        }
    }

    public boolean isAnswered() {
        return !TextUtils.isEmpty(markedOption) || (multiMarkedOptions != null && multiMarkedOptions.length > 0);
    }

    /** Seen: the student spent time on the question or visited it. */
    public boolean isSeen() {
        return time > 0 || (visits != null && !visits.isEmpty());
    }

    /** The outcome of this response against the answer (bounds for a numerical question). */
    public Questions.QuestionState getState(String answer, boolean isNumerical, List<String> multiCorrectOptions) {
        if (!isAnswered()) {
            return time > 0 ? Questions.QuestionState.SKIPPED : Questions.QuestionState.UNSEEN;
        }
        if (multiCorrectOptions != null && !multiCorrectOptions.isEmpty()) {
            int state = TestQuizPracticeUtils.Companion.getMultiCorrectState(multiMarkedOptions, multiCorrectOptions);
            if (state == TestQuizPracticeUtils.Companion.getMAMCQ_STATE_ALLCORRECT()) return Questions.QuestionState.CORRECT;
            if (state == TestQuizPracticeUtils.Companion.getMAMCQ_STATE_PARTIALCORRECT()) return Questions.QuestionState.PARTIAL;
            if (state == TestQuizPracticeUtils.Companion.getMAMCQ_STATE_INCORRECT()) return Questions.QuestionState.WRONG;
            return Questions.QuestionState.SKIPPED;
        }
        if (isNumerical) {
            String[] bounds = Questions.getNumericalBounds(answer);
            try {
                double value = Double.parseDouble(markedOption);
                return bounds.length > 1 && Double.parseDouble(bounds[0]) <= value && value <= Double.parseDouble(bounds[1])
                        ? Questions.QuestionState.CORRECT : Questions.QuestionState.WRONG;
            } catch (NumberFormatException | NullPointerException e) {
                return Questions.QuestionState.WRONG;
            }
        }
        return !TextUtils.isEmpty(answer) && answer.equals(markedOption) ? Questions.QuestionState.CORRECT : Questions.QuestionState.WRONG;
    }

    /**
     * One stay on a question: its time in seconds, the question gone to next, and what the student
     * did meanwhile (logs). In a test the time is read from the test timer (the seconds left at
     * start and end); in a quiz from the clock.
     */
    public static class Visit {

        @SerializedName("time")
        public int time;

        @SerializedName("nextqid")
        public String nextqid;

        @SerializedName("logs")
        public ArrayList<Log> logs = new ArrayList<>();

        private transient long startedAtMillis = System.currentTimeMillis();

        private transient int startRemainingSeconds = -1;

        public void start() {
            startedAtMillis = System.currentTimeMillis();
        }

        public void startForTest(int remainingSeconds) {
            startRemainingSeconds = remainingSeconds;
        }

        public void endForTest(int remainingSeconds) {
            time = startRemainingSeconds < 0 ? 0 : Math.max(0, startRemainingSeconds - remainingSeconds);
        }

        public void end() {
            time = (int) ((System.currentTimeMillis() - startedAtMillis) / 1000);
        }

        public void addAnsweredLog(String markedOption, String[] multiMarkedOptions) {
            logs.add(new Log("answered", markedOption, multiMarkedOptions));
        }

        public void addBookmarkLog(boolean bookmarked) {
            logs.add(new Log("bookmark", String.valueOf(bookmarked), null));
        }

        public void addLanguageLog(boolean english) {
            logs.add(new Log("language", english ? "English" : "Hindi", null));
        }

        public void addSidePaneLog(boolean opened) {
            logs.add(new Log("sidePane", String.valueOf(opened), null));
        }
    }

    /** One action during a visit, with the time it happened (epoch milliseconds). */
    public static class Log {

        @SerializedName("type")
        public String type;

        @SerializedName("value")
        public String value;

        @SerializedName("values")
        public String[] values;

        @SerializedName("ts")
        public long ts;

        public Log(String type, String value, String[] values) {
            this.type = type;
            this.value = value;
            this.values = values;
            this.ts = System.currentTimeMillis();
        }
    }
}
