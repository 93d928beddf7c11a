/*
 * Describes a submitted test as test_submitted, or under a name the caller supplies, in one of two
 * modes fixed by the constructor used. Built from TestSubmittedAttributes, the event prepares its
 * Bundle at once and sends its own map to Mixpanel. For the other maps it uses the base class, and
 * only FIREBASE tracks it, plus WEB_ENGAGE when the name is test_submitted. Built from a Test, it
 * fills public fields once, every getter reads them, and getAttributes serves Firebase, WebEngage
 * and Mixpanel. Each getter checks submittedAttributes first, so that field alone selects the
 * mode.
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
import attributes.TestSubmittedAttributes;

public class TestSubmittedEvent extends AnalyticsEvent {
    public String testName;
    public String testId;
    public String screen;
    public String language;
    public String course;
    public String method;
    public boolean isLive;
    public boolean isFree;
    public String exam;
    public String examList;
    public String targetId;
    public String target;
    public String targetGroup;
    public String targetGroupId;
    public String superGroup;
    public String superGroupId;
    public String parentProductId;
    public String parentProductName;
    public String parentProductCategory;
    public String type;
    public Date liveTestStartTime;
    public Date liveTestEndTime;
    public String category;
    public String metaDataType;
    public Date servesOn;
    public boolean pdfAvailable = false;
    public boolean fromPyp = false;
    /**
     * Starts true and is not reassigned anywhere in this class.
     */
    private boolean firebaseEnabled = true;
    private String customEventName = null;
    // Set by the attributes constructor: its Bundle and Mixpanel map, and the narrower tracking.
    private TestSubmittedAttributes submittedAttributes = null;
    private Bundle attributesBundle = null;

    public TestSubmittedEvent(TestSubmittedAttributes testSubmittedAttributes, String eventName) {
        this.submittedAttributes = testSubmittedAttributes;
        this.customEventName = eventName;
        attributesBundle = new Bundle();
        // The Bundle is built once at construction, so later changes to the attributes object
        // never reach it; values pass through text, which keeps nulls as null.
        attributesBundle.putString("entityID", text(testSubmittedAttributes.getTestId()));
        attributesBundle.putString("type", text(testSubmittedAttributes.getProductType()));
        attributesBundle.putString("target", text(testSubmittedAttributes.getTargetTitles()));
        attributesBundle.putString("category", text(testSubmittedAttributes.getCategory()));
        attributesBundle.putString("screen", text(testSubmittedAttributes.getScreenName()));
        attributesBundle.putString("entityName", text(testSubmittedAttributes.getTestName()));
        // clickText is stored as returned, without going through text.
        attributesBundle.putString("clickText", testSubmittedAttributes.getClickText());
        attributesBundle.putString("language", text(testSubmittedAttributes.getLanguage()));
    }

    private static String text(Object value) {
        // A toString that tolerates null: null stays null, and a number such as 42 becomes "42".
        return value == null ? null : value.toString();
    }

    public TestSubmittedEvent(Test test, String method, String language, String screen, String customEventName, Boolean pdfAvailable, String category, Boolean fromPyp) {
        // One try covers the whole constructor, so a throw at any step, such as unboxing a null
        // Boolean argument, is recorded and leaves the remaining fields at their defaults.
        try {
            this.customEventName = customEventName;
            this.testName = test.title;
            this.testId = test.id;
            this.screen = screen;
            this.language = language;
            // The course name is looked up by the currently selected exam.
            this.course = CourseCatalog.ExamData2.subjectNames.get(AppPreferences.getSelectedExam());
            this.method = method;

            // isLive and the LiveTest category come from test.liveIs, while type and metaDataType
            // follow test.isLiveTest().
            this.isLive = test.liveIs;
            this.isFree = test.isFree;
            // Only an exact "Test Series" parent type uses the parent product fields; any other
            // type reports the course id and name as the parent, while the category always comes
            // from parentProductCategory.
            if (test.parentProductType.equals("Test Series")){
                this.parentProductId = test.parentProductId;
                this.parentProductName = test.parentProductName;
            }else{
                this.parentProductId = test.courseId;
                this.parentProductName = test.courseName;
            }
            this.parentProductCategory = test.parentProductCategory;
            this.liveTestStartTime = test.info == null?null:test.getStartDate();
            this.liveTestEndTime = test.info == null?null:test.getEndDate();

            if (test.specificExams != null) {
                // Unlike the started event, exam holds every exam name joined together, and
                // examList is the same text in brackets.
                this.exam = AnalyticsUtils.joinExamNames(test.specificExams);
                this.examList = "[" + AnalyticsUtils.joinExamNames(test.specificExams) + "]";
            }
            this.fromPyp = fromPyp;

            // Targets, groups and super groups each need a non-empty array whose first entry is
            // non-null; otherwise their ids and titles become empty strings and a non-fatal
            // exception is recorded.
            if (test.target != null && test.target.length != 0 && test.target[0] != null) {
                this.targetId = test.getTargetIDsString();
                this.target = test.getTargetTitlesString();
            } else {
                this.targetId = "";
                this.target = "";
                FirebaseCrashlytics.getInstance().recordException(new Exception("null targets"));
            }

            if (test.targetGroup != null && test.targetGroup.length != 0 && test.targetGroup[0] != null) {
                this.targetGroupId = test.getTargetGroupIDssString();
                this.targetGroup = test.getTargetGroupTitlessString();
            } else {
                this.targetGroupId = "";
                this.targetGroup = "";
                FirebaseCrashlytics.getInstance().recordException(new Exception("null targetGroups"));
            }

            if (test.targetSuperGroup != null && test.targetSuperGroup.length != 0 && test.targetSuperGroup[0] != null) {
                this.superGroupId = test.getSuperGroupIDsString();
                this.superGroup = test.getSuperGroupTitlesString();
            } else {
                this.superGroupId = "";
                this.superGroup = "";
                FirebaseCrashlytics.getInstance().recordException(new Exception("null superGroups"));
            }

            // metaDataType defaults to Test and becomes Live Test only for live tests, so a free
            // test that is not live gets type Free and metaDataType Test.
            metaDataType = "Test";

            if (test.isLiveTest()) {
                this.type = "Live";
                metaDataType = "Live Test";
            } else {
                if (test.isFree) {
                    this.type = "Free";
                } else {
                    this.type = "Paid";
                }
            }

            // Outside PYP the flags decide the category in the order scholarship, live, sectional,
            // chapter; on the PYP path the caller's category and PDF flag are used instead.
            if (!fromPyp) {
                if (test.isScholarship) {
                    this.category = "ScholarshipTest";
                } else if (test.liveIs) {
                    this.category = "LiveTest";
                } else if (test.isSectionalTest) {
                    this.category = "SectionalTest";
                } else {
                    this.category = "ChapterTest";
                }
            } else {
                this.category = category;
                this.pdfAvailable = pdfAvailable;
            }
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
        // In attributes mode the prebuilt Bundle is returned, the same object on every call.
        if (submittedAttributes != null)
            return attributesBundle;
        Bundle params = new Bundle();
        params.putString("entityID", testId);
        params.putString("type", type);
        params.putString("target", target);
        params.putString("category", category);
        params.putString("screen", screen);
        params.putString("entityName", testName);
        params.putString("language", language);
        // In Test mode clickText is always Submit.
        params.putString("clickText", "Submit");
        // IsPDFAvailable is added as an int of 1 or 0, and only for PYP submissions.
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
        return "test_submitted";
    }

    @Override
    public HashMap<String, Object> getFirebaseAttributes() {
        // Attributes mode uses the base class for the Firebase and WebEngage maps.
        if (submittedAttributes != null)
            return super.getFirebaseAttributes();
        return getAttributes();
    }

    @Override
    public HashMap<String, Object> getWebEngageAttributes() {
        if (submittedAttributes != null)
            return super.getWebEngageAttributes();
        return getAttributes();
    }

    @Override
    public HashMap<String, Object> getMixPanelAttributes() {
        if (submittedAttributes != null)
            return getSubmittedAttributesMap();
        return getAttributes();
    }

    /**
     * Replaces eventMap with a new map on each call and returns that map; the time taken goes
     * under on_time and the submit type under method.
     */
    private HashMap<String, Object> getSubmittedAttributesMap() {
        TestSubmittedAttributes attributes = submittedAttributes;
        eventMap = new HashMap<String, Object>();
        addAttribute("target", attributes.getTargetTitles());
        addAttribute("group", attributes.getTargetGroupTitles());
        addAttribute("superGroup", attributes.getSuperGroupTitles());
        addAttribute("parentProductCategory", attributes.getSourceType());
        addAttribute("parentProductType", attributes.getParentType());
        addAttribute("parentProductName", attributes.getCourseName());
        addAttribute("parentProductID", attributes.getParentId());
        addAttribute("isParentFree", attributes.getFreeTest());
        addAttribute("testName", attributes.getTestName());
        addAttribute("testID", attributes.getTestId());
        addAttribute("isLive", attributes.getIsLiveTest());
        addAttribute("isFree", attributes.getIsFree());
        addAttribute("language", attributes.getLanguage());
        addAttribute("module", attributes.getCourseLabel());
        addAttribute("servesOn", attributes.getServesOn());
        addAttribute("method", attributes.getSubmitType());
        addAttribute("screen", attributes.getScreenName());
        addAttribute("liveTestStartTime", attributes.getLiveStartTime());
        addAttribute("liveTestEndTime", attributes.getLiveEndTime());
        addAttribute("on_time", attributes.getTimeTaken());
        addAttribute("course", attributes.getCourseTitle());
        addAttribute("exam", attributes.getSpecificExamTitle());
        addAttribute("examList", attributes.getSpecificExams());
        addAttribute("isPDFAvailable", attributes.getPypPdfAvailable());
        return eventMap;
    }

    @Override
    public boolean isTrackedBy(Analytics.ServicesName service) {
        // In attributes mode WEB_ENGAGE tracks only when the name is exactly test_submitted (no
        // custom name, or that same name passed in), FIREBASE always tracks, and every other
        // service never does, so a custom name like pyp_submitted reaches FIREBASE alone.
        if (submittedAttributes != null) {
            if (service == Analytics.ServicesName.WEB_ENGAGE)
                return "test_submitted".equals(getEventName());
            return service == Analytics.ServicesName.FIREBASE;
        }
        switch (service) {
            case BRANCH:
            case FB:
            case MIX_PANEL:
            case INTERCOM:
                // Test mode tracks BRANCH, FB, MIX_PANEL and INTERCOM even under a custom name.
                return true;
            case WEB_ENGAGE:
                //WEB ENGAGE tracks only when not custom test_submitted
                return (customEventName == null);
            case FIREBASE:
                return firebaseEnabled;
            default:
                return false;
        }
    }

    @Override
    public HashMap getAttributes() {
        // In attributes mode the base class supplies the map.
        if (submittedAttributes != null)
            return super.getAttributes();

        eventMap = new HashMap<String, Object>();
        addAttribute("course", course);
        addAttribute("testID", testId);
        addAttribute("testName", testName);
        addAttribute("language", language);
        addAttribute("method", method);
        addAttribute("exam", exam);
        addAttribute("examList", examList);
        addAttribute("isLive", isLive);
        addAttribute("isFree", isFree);
        addAttribute("screen", screen);
        addAttribute("target", target);
        addAttribute("targetID", targetId);
        addAttribute("targetGroup", targetGroup);
        addAttribute("targetGroupID", targetGroupId);
        addAttribute("superGroup", superGroup);
        addAttribute("superGroupID", superGroupId);
        addAttribute("metaDataType", metaDataType);

        // Parent keys are added only when non-null, so a Test with no parent or course values, or
        // a constructor that stopped early, leaves them out.
        if (parentProductCategory != null)
            addAttribute("parentProductCategory", parentProductCategory);
        if (parentProductName != null)
            addAttribute("parentProductName", parentProductName);
        if (parentProductId != null)
            addAttribute("parentProductID", parentProductId);
        // Neither constructor in this class sets servesOn, so for live tests it is reported as
        // null unless assigned through the public field.
        if (isLive) {
            addAttribute("liveTestStartTime", liveTestStartTime);
            addAttribute("liveTestEndTime", liveTestEndTime);
            addAttribute("servesOn", servesOn);
        }


        // fromBanner is always present, and screen must be non-null because equalsIgnoreCase is
        // called on it.
        if (screen.equalsIgnoreCase("Live Test Banner")) {
            addAttribute("fromBanner", true);
        } else {
            addAttribute("fromBanner", false);
        }

        // In this map the PDF flag is a boolean under IsPDFAvailable, while the Mixpanel map in
        // attributes mode uses the key isPDFAvailable.
        if (fromPyp) {
            addAttribute("fromPYP", true);
            addAttribute("IsPDFAvailable", pdfAvailable);
        }


        return eventMap;
    }
}
