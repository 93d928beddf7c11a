/*
 * Describes the start of a test as test_started, or under a name the caller supplies. FIREBASE
 * always tracks it, and BRANCH, INTERCOM, FB, MIX_PANEL and WEB_ENGAGE track it only under the
 * default name. Either constructor fills the public fields once: one from a Test model plus screen
 * context, the other from a session-attribute object. getBundle returns a small string subset,
 * while getAttributes builds the full map that the Firebase, WebEngage and Mixpanel getters all
 * return. Flags set at construction, such as isLive, fromPyp and hasParentProduct, decide which
 * optional keys appear.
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

import app.course.CourseCatalog;
import app.goalstate.AppPreferences;

public class TestStartedEvent extends AnalyticsEvent {
    public String targetId;
    public String testName;
    public String testId;
    public String target;
    public String type;
    public String screen;
    public String category;
    public boolean pdfAvailable = false;
    public String exam;
    public String examList;
    public String clickText;
    public String label;
    public String targetGroupId;
    public String targetGroup;
    public String superGroupId;
    public String superGroup;
    public String course;
    public String language;
    public boolean isLive = false;
    public boolean isFree = false;
    public boolean hasParentProduct = false;
    public Date liveTestStartTime;
    public Date liveTestEndTime;
    public String parentProductId = "";
    public String parentProductName = "";
    public String parentProductCategory = "";
    /**
     * The Test constructor sets none of module, servesOn, superGroup or superGroupId, so they
     * reach the map as null unless assigned afterwards; the session constructor sets all of them
     * except module.
     */
    public String module;
    String customEventName = null;
    public Date servesOn;
    /**
     * Starts true and is not changed anywhere in this class, so FIREBASE tracking depends only on
     * this initial value.
     */
    private boolean firebaseEnabled = true;
    private boolean fromPyp = false;


    public TestStartedEvent(Test test, String language, String screen, Boolean clickText, String customEventName, Boolean pdfAvailable, String category, Boolean fromPyp, String label) {
        // The whole body runs inside one try, so if a step throws, for instance when a null
        // Boolean argument is unboxed, the exception is recorded and the fields after that step
        // keep their defaults.
        try {
            this.fromPyp = fromPyp;
            this.customEventName = customEventName;
            this.testName = test.title;
            this.testId = test.id;
            this.screen = screen;

            if (!fromPyp) {
                this.category = test.category;
            } else {
                this.category = category;
                this.pdfAvailable = pdfAvailable;
            }

            // clickText is a flag here, turned into one of two button labels.
            if (clickText)
                this.clickText = "Agree And Continue";
            else
                this.clickText = "Start now";

            // When there is no usable target group, the ids and titles become empty strings and a
            // non-fatal exception is recorded, so the event still goes out.
            if (test.targetGroup != null && test.targetGroup.length != 0 && test.targetGroup[0] != null) {
                this.targetGroupId = test.getTargetGroupIDssString();
                this.targetGroup = test.getTargetGroupTitlessString();
            } else {
                this.targetGroupId = "";
                this.targetGroup = "";
                FirebaseCrashlytics.getInstance().recordException(new Exception("null targetGroups"));
            }

            // The course name is looked up in a static map by the currently selected exam, so it
            // reflects the app's selection at the time the event is made.
            this.course = CourseCatalog.ExamData2.subjectNames.get(AppPreferences.getSelectedExam());
            this.language = language;

            this.isLive = test.isLiveTest();
            this.isFree = test.isFree;

            // Live takes precedence over Free, so a free live test is typed Live.
            if (isLive) {
                this.type = "Live";
            } else if (isFree) {
                this.type = "Free";
            } else {
                this.type = "Paid";
            }

            if (test.target != null && test.target.length != 0) {
                // Only the first target is used.
                this.targetId = test.target[0].getId();
                this.target = test.target[0].getTitle();
            } else {
                this.targetId = "";
                this.target = "";
            }

            // Without test info both live times stay null, and getAttributes reports them only for
            // live tests.
            this.liveTestStartTime = test.info == null ? null : test.getStartDate();
            this.liveTestEndTime = test.info == null ? null : test.getEndDate();
            if (test.specificExams != null) {
                // Reading the first exam has its own try, so an empty array is recorded here
                // without skipping the examList line or the rest of the constructor.
                try {
                    this.exam = test.specificExams[0].name;
                } catch (Exception e) {
                    AppUtils.recordException(e);
                }
                this.examList = "[" + AnalyticsUtils.joinExamNames(test.specificExams) + "]";
            }

            // Outside PYP these flags decide the category in order, so a scholarship test that is
            // also live becomes ScholarshipTest, and a live sectional test becomes LiveTest.
            if (!fromPyp) {
                if (test.isScholarship) {
                    this.category = "ScholarshipTest";
                } else if (test.isLiveTest()) {
                    this.category = "LiveTest";
                } else if (test.isSectionalTest) {
                    this.category = "SectionalTest";
                } else {
                    this.category = "ChapterTest";
                }
            }

            // Only a TestSeries parent is reported as a parent product.
            if ("TestSeries".equals(test.parentProductCategory)) {
                this.hasParentProduct = true;
                this.parentProductId = test.parentProductId;
                this.parentProductName = test.parentProductName;
                this.parentProductCategory = test.parentProductCategory;
            }

            this.label = label;
        } catch (Exception e) {
            AppUtils.recordException(e);
        }
    }

    /**
     * returns the attributes as bundle am object
     *
     * @return bundle with attributes
     */
    @Override
    public Bundle getBundle() {
        // Only strings go into the Bundle, plus an IsPDFAvailable int of 1 or 0 for PYP starts;
        // every other attribute reaches services only through the maps.
        Bundle params = new Bundle();
        params.putString("entityID", testId);
        params.putString("type", type);
        params.putString("target", target);
        params.putString("category", category);
        params.putString("screen", screen);
        params.putString("language", language);
        params.putString("entityName", testName);
        params.putString("clickText", clickText);
        params.putString("label", this.label);
        if (fromPyp) {
            if (pdfAvailable)
                params.putInt("IsPDFAvailable", 1);
            else
                params.putInt("IsPDFAvailable", 0);
        }
        return params;
    }

    /**
     * returns the event Name
     *
     * @return event name as a String
     */
    @Override
    public String getEventName() {
        if (customEventName != null)
            return customEventName;
        return "test_started";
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
    public boolean isTrackedBy(Analytics.ServicesName service) {
        switch (service) {
            case BRANCH:
            case INTERCOM:
            case FB:
            case MIX_PANEL:
            case WEB_ENGAGE:
                // these services track only the default test_started event
                return (customEventName == null);
            case FIREBASE:
                // FIREBASE is the only service that also tracks custom-named events.
                return firebaseEnabled;
            default:
                return false;
        }
    }


    @Override
    public HashMap getAttributes() {

        eventMap = new HashMap<String, Object>();

        addAttribute("testName", testName);
        addAttribute("testID", testId);
        addAttribute("course", course);
        addAttribute("exam", exam);
        addAttribute("examList", examList);
        addAttribute("isLive", isLive);
        addAttribute("isFree", isFree);
        addAttribute("language", language);
        addAttribute("module", module);
        addAttribute("screen", screen);
        addAttribute("target", target);
        addAttribute("targetID", targetId);
        addAttribute("targetGroup", targetGroup);
        addAttribute("targetGroupID", targetGroupId);
        addAttribute("superGroup", superGroup);
        addAttribute("superGroupID", superGroupId);
        // Live times and servesOn are added only for live tests, and the session constructor never
        // sets isLive, so the servesOn value it stores is not reported here.
        if (isLive) {
            addAttribute("liveTestStartTime", liveTestStartTime);
            addAttribute("liveTestEndTime", liveTestEndTime);
            addAttribute("servesOn", servesOn);
        }
        if (hasParentProduct) {
            addAttribute("parentProductID", parentProductId);
            addAttribute("parentProductName", parentProductName);
            addAttribute("parentProductCategory", parentProductCategory);
        }

        // fromBanner is always present, and it is true only when the screen matches this text,
        // ignoring case.
        if (screen.equalsIgnoreCase("Live Test Banner")) {
            addAttribute("fromBanner", true);
        } else {
            addAttribute("fromBanner", false);
        }
        // In the map the PDF flag is a boolean, unlike the 1 or 0 int in the Bundle.
        if (fromPyp) {
            addAttribute("fromPYP", true);
            addAttribute("IsPDFAvailable", pdfAvailable);
        }

        return eventMap;
    }

    /**
     * The start of a test from the session attributes the attempt screen collects (their fields
     * carry the test's name, id, type label, targets, screen, language and call to action);
     * customEventName renames the event as in the constructor above.
     */
    public TestStartedEvent(analytics.attributes.ZalteTiaSessionState attributes, String customEventName) {
        // fromPyp, isLive and hasParentProduct keep their false defaults here, so getBundle omits
        // IsPDFAvailable and getAttributes omits the live and parent keys, even though
        // pdfAvailable and servesOn are set.
        this.customEventName = customEventName;
        this.testName = attributes.getSubjectName();
        this.testId = attributes.getTestId();
        this.type = attributes.getQuestionType();
        this.target = attributes.getChapterName();
        this.targetId = attributes.getTargetIds();
        this.targetGroup = attributes.getTopicName();
        this.targetGroupId = attributes.getTargetGroupIds();
        this.superGroup = attributes.getSuperGroupTitles();
        this.superGroupId = attributes.getSuperGroupIds();
        this.category = attributes.getTitle();
        this.screen = attributes.getScreenName();
        this.language = attributes.getThumbnailUrl();
        this.clickText = attributes.getCtaUrl();
        this.servesOn = attributes.getScheduledDate();
        this.course = attributes.getCourseName();
        // Boolean.TRUE.equals turns null and false into false, so a missing value never throws,
        // and only TRUE gives true.
        this.isFree = Boolean.TRUE.equals(attributes.isPaid());
        this.pdfAvailable = Boolean.TRUE.equals(attributes.isCompleted());
    }
}
