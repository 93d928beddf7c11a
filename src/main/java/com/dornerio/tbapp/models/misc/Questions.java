package com.dornerio.tbapp.models.misc;

import android.net.Uri;
import android.text.TextUtils;

import com.dornerio.tbapp.libs.AppUtils;
import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import video.player.AppContextHolder;

/**
 * Practice and quiz questions, and the helpers that read the strings their content is stored in.
 * Options are stored as one string of option id / option html pairs joined by OPTIONS_SEPARATOR;
 * a numerical answer is its lower and upper bound joined the same way.
 */
public class Questions {

    public static final String OPTIONS_SEPARATOR = "~!!~";

    private static final Pattern IMG_SRC = Pattern.compile("<img[^>]+src\\s*=\\s*['\"]([^'\"]+)['\"][^>]*>");

    public enum QuestionState {
        CORRECT, WRONG, PARTIAL, SKIPPED, UNSEEN, OVERTIME, PERSONALITY_QUESTION
    }

    public enum TimeState {
        SUPERFAST, ONTIME, SLOW
    }

    /** The accepted range of a numerical answer. */
    public static class NumericalRange {
        @SerializedName("start")
        public String start;

        @SerializedName("end")
        public String end;
    }

    /** Where downloaded question images are kept, each named by the hashCode of its URL. */
    public static File getImgDir() {
        File dir = new File(AppContextHolder.application.getCacheDir(), "images");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Points each image of the html at its downloaded copy when there is one, and gives a
     * protocol-relative src ("//...") an https scheme otherwise.
     */
    public static String correctImagesSrc(String html) {
        if (TextUtils.isEmpty(html)) {
            return html;
        }
        Set<String> seen = new HashSet<>();
        Matcher m = IMG_SRC.matcher(html);
        String result = html;
        while (m.find()) {
            String src = m.group(1);
            if (!seen.add(src)) continue;
            File cached = new File(getImgDir(), String.valueOf(src.hashCode()));
            if (cached.exists()) {
                result = result.replace(src, Uri.fromFile(cached).toString());
            } else if (src.startsWith("//")) {
                result = result.replace("\"" + src, "\"https:" + src).replace("'" + src, "'https:" + src);
            }
        }
        return result;
    }

    /** The option pairs of an options string: [i][0] the option id, [i][1] its html; null when empty. */
    public static String[][] stringToArray(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        String[] parts = str.split(Pattern.quote(OPTIONS_SEPARATOR), -1);
        String[][] options = new String[parts.length / 2][];
        for (int i = 0, j = 0; i < options.length; i++, j += 2) {
            options[i] = new String[]{parts[j], parts[j + 1]};
        }
        return options;
    }

    /** The inverse of stringToArray. */
    public static String ArrayToString(String[][] options) {
        if (options == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < options.length; i++) {
            if (i > 0) sb.append(OPTIONS_SEPARATOR);
            sb.append(options[i][0]).append(OPTIONS_SEPARATOR).append(options[i][1]);
        }
        return sb.toString();
    }

    /** The lower and upper bound of a numerical answer; empty when there is no answer. */
    public static String[] getNumericalBounds(String answer) {
        if (TextUtils.isEmpty(answer)) {
            return new String[0];
        }
        return answer.split(Pattern.quote(OPTIONS_SEPARATOR));
    }

    /** One language version of a question. */
    public static class Content {
        @SerializedName("value")
        public String value;

        @SerializedName("comp")
        public String comp;

        @SerializedName("options")
        public String options;

        @SerializedName("co")
        public String co;

        @SerializedName("mco")
        public List<String> mco;

        @SerializedName("sol")
        public String sol;

        /** Drops the trailing line breaks of the question, comprehension and solution, in place. */
        public static void stripAll(Content content) {
            if (content == null) {
                return;
            }
            if (content.value != null) content.value = AppUtils.stripTrailingBreaks(content.value);
            if (content.comp != null) content.comp = AppUtils.stripTrailingBreaks(content.comp);
            if (content.sol != null) content.sol = AppUtils.stripTrailingBreaks(content.sol);
        }
    }

    /**
     * A practice question with its English (en) and Hindi (hn) versions and the student's
     * response to it.
     */
    public static class Question {
        public static final String LANGUAGE_HINDI = "Hindi";

        @SerializedName("_id")
        public String _id;

        @SerializedName("type")
        public String type;

        @SerializedName("lang")
        public String lang;

        @SerializedName("subjectLang")
        public String subjectLang;

        @SerializedName("en")
        public Content en;

        @SerializedName("hn")
        public Content hn;

        @SerializedName("response")
        public QuestionResponse response;

        @SerializedName("votes")
        public int votes;

        public transient boolean isBookmarked;

        /** The question's own page number; -1 when it has none (the pager then numbers it by position). */
        public transient int pageNumber = -1;

        public Question() {
        }

        public Question(String id) {
            this._id = id;
        }

        private static boolean hasValue(Content content) {
            return content != null && !TextUtils.isEmpty(content.value);
        }

        /** The Hindi version when hindi is set and it has a body, else the English one. */
        private Content content(boolean hindi) {
            Content wanted = hindi ? hn : en;
            Content other = hindi ? en : hn;
            return hasValue(wanted) ? wanted : (hasValue(other) ? other : (wanted != null ? wanted : other));
        }

        private Content content(String language) {
            return content(LANGUAGE_HINDI.equalsIgnoreCase(language));
        }

        /** Whether the question has a body in Hindi (hindi set) or in English. */
        public boolean containsLanguage(boolean hindi) {
            return hasValue(hindi ? hn : en);
        }

        public String getHTMLValue(boolean hindi) {
            Content c = content(hindi);
            return c == null ? null : c.value;
        }

        public String getHTMLValue(String language) {
            Content c = content(language);
            return c == null ? null : c.value;
        }

        public String getOptionsColumn(String language) {
            Content c = content(language);
            return c == null ? null : c.options;
        }

        public String getComprehension(String language) {
            Content c = content(language);
            return c == null ? null : c.comp;
        }

        public String getSolution(String language) {
            Content c = content(language);
            return c == null ? null : c.sol;
        }

        /** The correct option, or for a numerical question its bounds. */
        public String getAnswer() {
            Content c = content(false);
            return c == null ? null : c.co;
        }

        /** The question text without markup, as used for its title in lists and saved items. */
        public String getQuestionTitle() {
            String html = getHTMLValue(false);
            if (html == null) return "";
            return html.replaceAll("<[^>]*>", " ").replace("&nbsp;", " ").replaceAll("\\s+", " ").trim();
        }

        public boolean isMamcq() {
            return "mamcq".equals(type);
        }

        public boolean isNumerical() {
            return "numerical".equals(type);
        }

        public int getPageNumber() {
            return pageNumber;
        }

        /** Strips both language versions in place (see Content.stripAll). */
        public void validateAndStripAll() {
            Content.stripAll(en);
            Content.stripAll(hn);
        }

        public void setVotes(int votes) {
            this.votes = votes;
        }

        private QuestionResponse ensureResponse() {
            if (response == null) {
                response = new QuestionResponse(_id);
            }
            return response;
        }

        public int getTimeSpent() {
            return response == null ? 0 : response.time;
        }

        public void addTime(int seconds) {
            ensureResponse().time += seconds;
        }

        public void setRecOn(String recOn) {
            ensureResponse().recOn = recOn;
        }

        public String getUserAnswer() {
            return response == null ? null : response.mo;
        }

        public String[] getUserMultiMarkedOption() {
            return response == null ? null : response.mmo;
        }

        /** Records the student's answer: the marked option, and the marked options if several. */
        public void setUserAnswer(Question question, String answer, String[] markedOptions) {
            QuestionResponse r = question.ensureResponse();
            r.mo = answer;
            r.mmo = markedOptions != null && markedOptions.length > 0 ? markedOptions : null;
        }

        /** Keeps what this device knows about the question when a fresh copy of it arrives. */
        public void merge(Question existing) {
            if (existing == null) return;
            if (response == null) response = existing.response;
            isBookmarked = isBookmarked || existing.isBookmarked;
            if (pageNumber == -1) pageNumber = existing.pageNumber;
            if (votes == 0) votes = existing.votes;
        }

        /** The outcome of the student's response. */
        public QuestionState getQuestionState() {
            boolean answered = !TextUtils.isEmpty(getUserAnswer())
                    || (getUserMultiMarkedOption() != null && getUserMultiMarkedOption().length > 0);
            if (!answered) {
                return getTimeSpent() > 0 ? QuestionState.SKIPPED : QuestionState.UNSEEN;
            }
            if (isMamcq()) {
                Content c = content(false);
                int state = TestQuizPracticeUtils.Companion.getMultiCorrectState(getUserMultiMarkedOption(), c == null ? null : c.mco);
                if (state == TestQuizPracticeUtils.Companion.getMAMCQ_STATE_ALLCORRECT()) return QuestionState.CORRECT;
                if (state == TestQuizPracticeUtils.Companion.getMAMCQ_STATE_PARTIALCORRECT()) return QuestionState.PARTIAL;
                if (state == TestQuizPracticeUtils.Companion.getMAMCQ_STATE_INCORRECT()) return QuestionState.WRONG;
                return QuestionState.SKIPPED;
            }
            String answer = getAnswer();
            if (isNumerical()) {
                String[] bounds = getNumericalBounds(answer);
                try {
                    double value = Double.parseDouble(getUserAnswer());
                    return bounds.length > 1 && Double.parseDouble(bounds[0]) <= value && value <= Double.parseDouble(bounds[1])
                            ? QuestionState.CORRECT : QuestionState.WRONG;
                } catch (NumberFormatException | NullPointerException e) {
                    return QuestionState.WRONG;
                }
            }
            return !TextUtils.isEmpty(answer) && answer.equals(getUserAnswer()) ? QuestionState.CORRECT : QuestionState.WRONG;
        }

        /** The language the question is saved in when bookmarked ("en" or "hn"); kept on the device. */
        private transient String preferredLanguage;

        public String getPreferredLanguage() {
            return preferredLanguage;
        }

        public void setPreferredLanguage(String preferredLanguage) {
            this.preferredLanguage = preferredLanguage;
        }
    }
}
