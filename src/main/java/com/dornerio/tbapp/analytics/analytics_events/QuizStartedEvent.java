/*
 * Records the start of a quiz, built either from a Test model or from a prepared attributes
 * object. Both constructors fill the same fields. getAttributes turns them into the map shared by
 * Firebase, WebEngage and Mix Panel, and getBundle turns them into a smaller Android Bundle. On
 * the Test path, missing quiz, category, exam or target data become empty strings, and each gap is
 * recorded as a non-fatal Crashlytics exception. A custom event name replaces quiz_started and
 * also keeps the event away from WebEngage.
 */
package com.dornerio.tbapp.analytics.analytics_events;

import android.os.Bundle;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.dornerio.tbapp.analytics.Analytics;
import com.dornerio.tbapp.analytics.AnalyticsUtils;
import com.dornerio.tbapp.libs.AppUtils;
import com.dornerio.tbapp.models.misc.Test;

import java.util.Date;
import java.util.HashMap;

public class QuizStartedEvent extends AnalyticsEvent {
    private String customEventName = null;

    private String course;
    private String testID;
    private String testName;
    private String subject;
    private String examList;
    private String exam;
    private Date servesOnDate;
    private String language;
    private String screen;
    public String targetID;
    public String target;
    public String targetGroupID;
    public String targetGroup;
    public String superGroupID;
    public String superGroup;
    public String type;
    private String clickText;
    private String label;

    /**
     * isLive is a boxed Boolean, so it stays null when the Test constructor gets a null quiz; the
     * attributes constructor always sets it to true or false.
     */
    private Boolean isLive;

    public QuizStartedEvent(Test quiz, String course, String screen, String language, String customEventName, String label){
        this.customEventName = customEventName;
        // On this path the course field is always the empty string. The course argument is used
        // only as the input to AppUtils.parseServerTimeOrEpoch for servesOnDate.
        this.course = "";
        this.screen = screen;
        this.language = language;
        // With a null quiz, only the ID, name, subject and exam get empty strings. type, target,
        // clickText, label, examList, servesOnDate and isLive stay null, and getBundle and
        // getAttributes pass those nulls on.
        if(quiz==null) {
            this.testID = "";
            this.subject = "";
            this.exam = "";
            this.testName = "";
            // recordException logs a non-fatal report, and the constructor goes on, so the event
            // is still built and can be sent.
            FirebaseCrashlytics.getInstance().recordException(new Exception("null quiz"));
        }else {
            this.testName = quiz.title;
            this.testID = quiz.id;
            this.servesOnDate = AppUtils.parseServerTimeOrEpoch(course);

            if (quiz.categoryObject == null) {
                this.subject = "";
                FirebaseCrashlytics.getInstance().recordException(new Exception("null category object"));
            } else {
                this.subject = quiz.categoryObject.name;
            }

            // Index 0 is checked as well as the length, because the first exam supplies exam
            // below. When any check fails, examList stays null while exam becomes empty.
            if (quiz.specificExams == null || quiz.specificExams.length == 0 || quiz.specificExams[0] == null) {
                this.exam = "";
                FirebaseCrashlytics.getInstance().recordException(new Exception("null exams"));
            } else {
                // If joinExamNames returns X, examList is "[X]"; QuizSubmittedEvent keeps the
                // joined names without brackets.
                this.examList = "[" + AnalyticsUtils.joinExamNames(quiz.specificExams) + "]";
                this.exam = quiz.specificExams[0].name;
            }



            if (quiz.target == null || quiz.target.length == 0 || quiz.target[0] == null) {
                this.targetID = "";
                this.target = "";
                FirebaseCrashlytics.getInstance().recordException(new Exception("null targets"));
            } else {
                this.targetID = quiz.getTargetIDsString();
                this.target = quiz.getTargetTitlesString();
            }

            this.isLive = quiz.isLiveTest();

            if (quiz.targetGroup == null || quiz.targetGroup.length == 0 || quiz.targetGroup[0] == null) {
                this.targetGroupID = "";
                this.targetGroup = "";
                FirebaseCrashlytics.getInstance().recordException(new Exception("null targetGroups"));
            } else {
                this.targetGroupID = quiz.getTargetGroupIDssString();
                this.targetGroup = quiz.getTargetGroupTitlessString();
            }

            if (quiz.targetSuperGroup == null || quiz.targetSuperGroup.length == 0 || quiz.targetSuperGroup[0] == null) {
                this.superGroupID = "";
                this.superGroup = "";
                FirebaseCrashlytics.getInstance().recordException(new Exception("null superGroups"));
            } else {
                this.superGroupID = quiz.getSuperGroupIDsString();
                this.superGroup = quiz.getSuperGroupTitlesString();
            }

            // Live is chosen before Free, so a live quiz that is also free gets type Live; a quiz
            // that is neither is Paid.
            if(quiz.liveIs){
                type = "Live";
            }else if(quiz.isFree){
                type = "Free";
            } else {
                type = "Paid";
            }

            if (quiz.targetName == null) {
                FirebaseCrashlytics.getInstance().recordException(new Exception("null targetName"));
            }

            // clickText is "Resume Quiz" for a resumable quiz and "Start Quiz" otherwise. label is
            // assigned only on this non-null branch.
            if (quiz.resumable) {
                this.clickText = "Resume Quiz";
            } else  {
                this.clickText = "Start Quiz";
            }
            this.label = label;


        }

    }

    @Override
    public String getEventName() {
        return customEventName == null ? "quiz_started" : customEventName;
    }

    @Override
    public Bundle getBundle(){
        Bundle bundle = new Bundle();
        bundle.putString("entityID", testID);
        bundle.putString("type", type);
        bundle.putString("target", target);
        bundle.putString("screen", screen);
        bundle.putString("tabName", "");
        bundle.putString("entityName", testName);
        bundle.putString("clickText", clickText);
        // The label entry is left out when the label is null or empty, so its absence means no
        // label.
        if(label != null && !label.isEmpty()){
            bundle.putString("label", label);
        }
        return bundle;
    }

    @Override
    public HashMap<String, Object> getFirebaseAttributes() {
        return getAttributes();
    }

    @Override
    public HashMap<String, Object> getWebEngageAttributes() {
        return getAttributes();
    }

    @Override
    public HashMap<String, Object> getMixPanelAttributes() {
        return getAttributes();
    }

    @Override
    public HashMap getAttributes() {

        eventMap = new HashMap<>();
        addAttribute("course", course);
        addAttribute("testID", testID);
        addAttribute("testName", testName);
        addAttribute("subject", subject);
        addAttribute("exam", exam);
        addAttribute("examList", examList);
        addAttribute("servesOnDate", servesOnDate);
        addAttribute("language", language);
        addAttribute("screen", screen);
        addAttribute("target", target);
        addAttribute("targetID", targetID);
        addAttribute("targetGroup", targetGroup);
        addAttribute("targetGroupID", targetGroupID);
        addAttribute("superGroup", superGroup);
        addAttribute("superGroupID", superGroupID);

        // A null screen counts as not coming from the banner.
        if ("Live Test Banner".equalsIgnoreCase(screen)) {
            addAttribute("fromBanner", Boolean.TRUE);
        } else {
            addAttribute("fromBanner", Boolean.FALSE);
        }
        addAttribute("isLive", isLive);

        return eventMap;

    }

    @Override
    public boolean isTrackedBy(Analytics.ServicesName servicesName) {
        // Renamed events, where customEventName is set, still go to Facebook, Firebase, Branch,
        // Intercom and Mix Panel but not to WebEngage. Any other service falls through to false.
        switch (servicesName){
            case FB:
            case FIREBASE:
            case BRANCH:
            case INTERCOM:
            case MIX_PANEL:
                return true;
            case WEB_ENGAGE:
                return this.customEventName == null;
        }
        return false;
    }

    /**
     * The start of a quiz from the attributes the attempt screen collects; customEventName (null
     * for the default) renames the event as in the constructor above.
     */
    public QuizStartedEvent(attributes.QuizStartedAttributes attributes, String customEventName) {
        this.customEventName = customEventName;
        // subject is not set on this path and stays null, and course is the empty string, as in
        // the Test constructor.
        this.course = "";
        this.testName = text(attributes.getTestName());
        this.testID = text(attributes.getTestId());
        this.type = text(attributes.getProductType());
        this.clickText = attributes.getClickText();
        this.language = text(attributes.getLanguage());
        this.label = text(attributes.getLabel());
        this.examList = text(attributes.getSpecificExams());
        this.exam = attributes.getSpecificExamTitle();
        // servesOn is kept only when it is already a Date; any other value from the getter becomes
        // null rather than being parsed.
        this.servesOnDate = attributes.getServesOn() instanceof Date ? (Date) attributes.getServesOn() : null;
        this.target = text(attributes.getTargetTitles());
        this.targetID = text(attributes.getTargetIds());
        this.targetGroup = text(attributes.getTargetGroupTitles());
        this.targetGroupID = text(attributes.getTargetGroupIds());
        this.superGroup = text(attributes.getSuperGroupTitles());
        this.superGroupID = text(attributes.getSuperGroupIds());
        // Boolean.TRUE.equals maps both null and false to false, so isLive is never null on this
        // path.
        this.isLive = Boolean.TRUE.equals(attributes.getIsLiveTest());
        this.screen = text(attributes.getScreenName());
    }

    /**
     * Converts a value with toString and keeps null as null, so a missing attribute becomes a null
     * field rather than the text "null".
     */
    private static String text(Object value) {
        return value == null ? null : value.toString();
    }
}
