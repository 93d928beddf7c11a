/*
 * Records the submission of a quiz, built either from a Test model with its serve-date text or
 * from a prepared attributes object. On the Test path, missing quiz, category, exam or target data
 * become empty strings, and each gap is recorded as a non-fatal Crashlytics exception.
 * getAttributes builds the map shared by Firebase, WebEngage and Mix Panel and adds the submit
 * method and a quiz metadata type. getBundle sends a short set of strings with a fixed Submit
 * click text. A custom name replaces quiz_submitted and keeps the event away from WebEngage.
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

public class QuizSubmittedEvent extends AnalyticsEvent {
    private String customEventName = null;
    /**
     * course is final, so each constructor must assign it exactly once; both do, from the argument
     * or from the attributes' course label.
     */
    private final String course;
    private String testID;
    private String testName;
    private String subject;
    private String examList;
    private String exam;
    private Date servesOnDate;
    private String language;
    private String screen;
    private boolean autoSubmit;
    public String targetID;
    public String target;
    public String targetGroupID;
    public String targetGroup;
    public String superGroupID;
    public String superGroup;
    public String type;
    public String metaDataType;

    private Boolean isLive;

    public QuizSubmittedEvent(Test quiz, String course, String screen, String language, String servesOnDate, boolean autoSubmit, String customEventName){
        this.customEventName = customEventName;
        this.course = course;
        this.screen = screen;
        this.language = language;
        this.autoSubmit = autoSubmit;
        // For a null quiz, type, the target fields, examList, servesOnDate, metaDataType and
        // isLive stay null, while the ID, subject, exam and name are empty strings.
        if(quiz==null){
            this.testID = "";
            this.subject = "";
            this.exam = "";
            this.testName = "";
            FirebaseCrashlytics.getInstance().recordException(new Exception("null quiz"));
        }else {
            this.testName = quiz.title;
            this.testID = quiz.id;
            // The serve-date text is parsed by AppUtils.parseServerTimeOrEpoch, and the parsed
            // result, not the text, is stored.
            this.servesOnDate = AppUtils.parseServerTimeOrEpoch(servesOnDate);


            if (quiz.categoryObject == null) {
                this.subject = "";
                FirebaseCrashlytics.getInstance().recordException(new Exception("null category object"));
            } else {
                this.subject = quiz.categoryObject.name;
            }

            if (quiz.specificExams == null || quiz.specificExams.length == 0 || quiz.specificExams[0] == null) {
                this.exam = "";
                FirebaseCrashlytics.getInstance().recordException(new Exception("null exams"));
            } else {
                // examList is the joined names without brackets, unlike QuizStartedEvent, which
                // wraps them in square brackets.
                this.examList = AnalyticsUtils.joinExamNames(quiz.specificExams);
                this.exam = quiz.specificExams[0].name;
            }

            // Each group check also looks at element 0, so an array whose first entry is null
            // counts as missing even when later entries exist.
            if (quiz.target == null || quiz.target.length == 0 || quiz.target[0] == null) {
                this.targetID = "";
                this.target = "";
                FirebaseCrashlytics.getInstance().recordException(new Exception("null targets"));
            } else {
                this.targetID = quiz.getTargetIDsString();
                this.target = quiz.getTargetTitlesString();
            }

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


            // Live wins over Free, so a live, free quiz is typed Live. metaDataType is Quiz unless
            // isLiveTest is true, in which case it is Live Quiz.
            if(quiz.isLiveTest()){
                type = "Live";
            }else if(quiz.isFree){
                type = "Free";
            } else {
                type = "Paid";
            }
            this.metaDataType = "Quiz";
            this.isLive = quiz.isLiveTest();
            if(quiz.isLiveTest()){
                this.metaDataType = "Live Quiz";
            }
        }
    }

    @Override
    public String getEventName() {
        return customEventName == null ? "quiz_submitted" : customEventName;
    }

    @Override
    public Bundle getBundle(){
        Bundle bundle = new Bundle();
        bundle.putString("entityID", testID);
        bundle.putString("type", type);
        bundle.putString("target", target);
        bundle.putString("screen", screen);
        bundle.putString("entityName", testName);
        // clickText is fixed at Submit, and no label or tabName is sent for a submission.
        bundle.putString("clickText", "Submit");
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
        addAttribute("examList", examList);
        addAttribute("exam", exam);
        addAttribute("servesOnDate", servesOnDate);
        addAttribute("language", language);
        addAttribute("screen", screen);
        addAttribute("target", target);
        addAttribute("targetID", targetID);
        addAttribute("targetGroup", targetGroup);
        addAttribute("targetGroupID", targetGroupID);
        addAttribute("superGroup", superGroup);
        addAttribute("superGroupID", superGroupID);
        addAttribute("metaDataType", metaDataType);

        // autoSubmit selects Auto or Manual. The attributes constructor sets it only when the
        // submit type equals Auto exactly, so any other value, including lower-case auto, gives
        // Manual.
        if (autoSubmit) {
            addAttribute("method", "Auto");
        } else {
            addAttribute("method", "Manual");
        }

        // A null screen is reported as not from the banner.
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
        // Unlike QuizStartedEvent, this list has no Facebook case, so submissions never go to
        // Facebook. WebEngage gets only events with the default name.
        switch (servicesName){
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
     * The submission of a quiz from the attributes the attempt screen collects; customEventName
     * (null for the default) renames the event as in the constructor above.
     */
    public QuizSubmittedEvent(attributes.QuizSubmittedAttributes attributes, String customEventName) {
        this.customEventName = customEventName;
        // On this path course comes from the course label, while subject is never set and stays
        // null.
        this.course = text(attributes.getCourseLabel());
        this.testName = text(attributes.getTestName());
        this.testID = text(attributes.getTestId());
        this.type = text(attributes.getProductType());
        this.language = text(attributes.getLanguage());
        this.examList = text(attributes.getSpecificExams());
        this.exam = attributes.getSpecificExamTitle();
        // A servesOn value that is not a Date becomes null instead of being parsed as on the Test
        // path.
        this.servesOnDate = attributes.getServesOn() instanceof Date ? (Date) attributes.getServesOn() : null;
        this.target = text(attributes.getTargetTitles());
        this.targetID = text(attributes.getTargetIds());
        this.targetGroup = text(attributes.getTargetGroupTitles());
        this.targetGroupID = text(attributes.getTargetGroupIds());
        this.superGroup = text(attributes.getSuperGroupTitles());
        this.superGroupID = text(attributes.getSuperGroupIds());
        // Null and false from getIsLiveTest both give false.
        this.isLive = Boolean.TRUE.equals(attributes.getIsLiveTest());
        this.screen = text(attributes.getScreenName());
        // equals is case-sensitive and null-safe, so only "Auto" means an automatic submit; null
        // or "auto" count as manual.
        this.autoSubmit = "Auto".equals(attributes.getSubmitType());
        // metaDataType is the quiz type text from the attributes as given, not derived from isLive
        // as in the Test constructor.
        this.metaDataType = text(attributes.getQuizType());
    }

    /**
     * Keeps null as null and otherwise uses toString, so a missing attribute never becomes the
     * text "null".
     */
    private static String text(Object value) {
        return value == null ? null : value.toString();
    }
}
