/*
 * Records that a user registered for a test, built from one of three sources: an exam array with
 * explicit times, a test series section test (optionally with a label), or a live panel wrapper.
 * Each constructor fills the same public fields, deriving the exam text and the Live/Free/Paid
 * type, adding a category for section tests, and reading the selected course from stored
 * preferences. getAttributes turns the fields into one map shared by Firebase, WebEngage and
 * Mixpanel, while getBundle sends a smaller Register-click bundle. Fields that a constructor
 * leaves unset go out as null.
 */
package com.dornerio.tbapp.analytics.analytics_events;

import android.os.Bundle;

import com.dornerio.tbapp.analytics.Analytics;
import com.dornerio.tbapp.android.ui.activities.testSeriesSections.fragments.sections.models.SpecificExam;
import com.dornerio.tbapp.libs.AppUtils;
import com.dornerio.tbapp.models.livePanel.model.LivePanelDataWrapper;
import com.dornerio.tbapp.models.misc.TestSpecificExam;
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest;
import app.course.CourseCatalog;
import app.goalstate.AppPreferences;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class TestRegisteredEvent extends AnalyticsEvent {

    public String testID;
    public String testName;
    public String exam, examList;
    public Date liveTestStartTime, liveTestEndTime;
    public String screen, module, course;
    public boolean isLive, isFree;
    public String targetID, target, targetGroupID, targetGroup, superGroupID, superGroup;
    public String type, category,  label;
    /**
     * No constructor here assigns servesOnDate, so it is sent as null unless a caller sets it
     * after construction.
     */
    public Date servesOnDate;


    /**
     * This form sets no module, category, target fields or label, so those stay null in both the
     * map and the bundle.
     */
    public TestRegisteredEvent(String testName, String testId, TestSpecificExam[] exams, Date startTime, Date endTime, boolean isLive, boolean isFree) {
        this.testName = testName;
        this.testID = testId;
        // Exams named SSC and Bank give exam "SSC,Bank" and examList "[SSC,Bank]"; a null or empty
        // array gives "" and "[]".
        this.exam = joinExamNames(exams);
        this.examList = "[" + this.exam + "]";
        // Times are kept only for a live test with both ends known; otherwise both stay null.
        if (isLive && startTime != null && endTime != null) {
            this.liveTestStartTime = startTime;
            this.liveTestEndTime = endTime;
        }
        this.isLive = isLive;
        this.isFree = isFree;
        // The course is looked up from the stored selected exam in the catalog's subject names.
        this.course = CourseCatalog.ExamData2.subjectNames.get(AppPreferences.getSelectedExam());
        // The screen is the current Firebase screen rather than a name the caller gives, and
        // getAttributes needs it to be non-null.
        this.screen = Analytics.getFirebaseCurrentScreen();
        // As in the other constructors, live outranks free, and anything else is "Paid".
        this.type = isLive ? "Live" : (isFree ? "Free" : "Paid");
    }

    public TestRegisteredEvent(TestSeriesSectionTest test, String screenName) {

        this.testName = test.getTitle();
        this.testID = test.getId();

        // Both times are parsed whatever the test type, whereas the array constructor keeps them
        // only for live tests.
        this.liveTestStartTime = AppUtils.parseServerTime(test.getStartTime());
        this.liveTestEndTime = AppUtils.parseServerTime(test.getEndTime());
        // The first exam title becomes exam; an empty list makes get(0) throw, which is recorded
        // and leaves exam null while examList becomes "[]". With no list at all, exam is "" and
        // examList stays null.
        if (test.getSpecificExams() != null) {
            try {
                exam = test.getSpecificExams().get(0).getTitle();
            } catch (Exception e) {
                AppUtils.recordException(e);
            }
            this.examList = "[" + TestRegisteredEvent.joinExamTitles(test.getSpecificExams()) + "]";
        } else {
            this.exam = "";
        }

        this.isLive = test.isLive();
        this.isFree = test.isFree();
        this.course = CourseCatalog.ExamData2.subjectNames.get(AppPreferences.getSelectedExam());
        this.screen = screenName;
        this.module = "DalbeNex";
        // Each missing target, target group or super group becomes a pair of empty strings rather
        // than nulls.
        if (test.getTarget() != null) {
            targetID = test.getTargetIDsString();
            target = test.getTargetTitlesString();
        } else {
            targetID = "";
            target = "";
        }
        if (test.getTargetGroup() != null) {
            targetGroupID = test.getTargetGroupIDsString();
            targetGroup = test.getTargetGroupTitlesString();
        } else {
            targetGroupID = "";
            targetGroup = "";
        }

        if (test.isLive())
            this.type = "Live";
        else if (test.isFree())
            this.type = "Free";
        else if (!test.isFree())
            this.type = "Paid";
        else
            this.type = "";
        if (test.getSuperGroup() != null) {
            superGroupID = test.getSuperGroupIDsString();
            superGroup = test.getSuperGroupTitlesString();
        } else {
            superGroupID = "";
            superGroup = "";
        }
        // Scholarship is checked before live, so a live scholarship test is ScholarshipTest and a
        // live quiz is LiveQuiz; a test that is neither scholarship nor live keeps a null
        // category.
        if (test.isScholarship()) {
            this.category = "ScholarshipTest";
        } else if (test.isLive()) {
            this.category = "LiveTest";
            if (test.isTypeQuiz()) {
                this.category = "LiveQuiz";
            }
        }


    }



    /**
     * Builds the same fields as the two-argument section-test constructor and also stores the
     * label, which only getBundle sends.
     */
    public TestRegisteredEvent(TestSeriesSectionTest test, String screenName,String label) {

        this.testName = test.getTitle();
        this.testID = test.getId();

        this.liveTestStartTime = AppUtils.parseServerTime(test.getStartTime());
        this.liveTestEndTime = AppUtils.parseServerTime(test.getEndTime());
        if (test.getSpecificExams() != null) {
            try {
                exam = test.getSpecificExams().get(0).getTitle();
            } catch (Exception e) {
                AppUtils.recordException(e);
            }
            this.examList = "[" + TestRegisteredEvent.joinExamTitles(test.getSpecificExams()) + "]";
        } else {
            this.exam = "";
        }

        this.isLive = test.isLive();
        this.isFree = test.isFree();
        this.course = CourseCatalog.ExamData2.subjectNames.get(AppPreferences.getSelectedExam());
        this.screen = screenName;
        this.module = "DalbeNex";
        if (test.getTarget() != null) {
            targetID = test.getTargetIDsString();
            target = test.getTargetTitlesString();
        } else {
            targetID = "";
            target = "";
        }
        if (test.getTargetGroup() != null) {
            targetGroupID = test.getTargetGroupIDsString();
            targetGroup = test.getTargetGroupTitlesString();
        } else {
            targetGroupID = "";
            targetGroup = "";
        }

        if (test.isLive())
            this.type = "Live";
        else if (test.isFree())
            this.type = "Free";
        else if (!test.isFree())
            this.type = "Paid";
        else
            this.type = "";
        if (test.getSuperGroup() != null) {
            superGroupID = test.getSuperGroupIDsString();
            superGroup = test.getSuperGroupTitlesString();
        } else {
            superGroupID = "";
            superGroup = "";
        }
        if (test.isScholarship()) {
            this.category = "ScholarshipTest";
        } else if (test.isLive()) {
            this.category = "LiveTest";
            if (test.isTypeQuiz()) {
                this.category = "LiveQuiz";
            }
        }
        this.label=label;


    }

    /**
     * Reads everything except the title, ID and times from the wrapper's live test, which must be
     * non-null; category and label are never set here.
     */
    public TestRegisteredEvent(LivePanelDataWrapper wrapper, String screenName) {

        this.testName = wrapper.getTitle();
        this.testID = wrapper.getId();

        this.liveTestStartTime = AppUtils.parseServerTime(wrapper.getStartTime());
        this.liveTestEndTime = AppUtils.parseServerTime(wrapper.getEndTime());
        // Same exam rules as the section-test constructors: an empty list records an exception and
        // leaves exam null.
        if (wrapper.getLiveTest().getSpecificExams() != null) {
            try {
                this.exam = wrapper.getLiveTest().getSpecificExams().get(0).getTitle();
            } catch (Exception e) {
                AppUtils.recordException(e);
            }
            this.examList = "[" + TestRegisteredEvent.joinExamTitles(wrapper.getLiveTest().getSpecificExams()) + "]";
        } else {
            this.exam = "";
        }

        this.isLive = wrapper.getLiveTest().isLive();
        this.isFree = wrapper.getLiveTest().isFree();
        this.course = CourseCatalog.ExamData2.subjectNames.get(AppPreferences.getSelectedExam());
        this.screen = screenName;
        // The module is "LiveCorner" here, where the test-based constructors use "DalbeNex".
        this.module = "LiveCorner";
        if (wrapper.getLiveTest().getTarget() != null) {
            targetID = wrapper.getLiveTest().getTargetIDsString();
            target = wrapper.getLiveTest().getTargetTitlesString();
        } else {
            targetID = "";
            target = "";
        }
        if (wrapper.getLiveTest().getTargetGroup() != null) {
            targetGroupID = wrapper.getLiveTest().getTargetGroupIDsString();
            targetGroup = wrapper.getLiveTest().getTargetGroupTitlesString();
        } else {
            targetGroupID = "";
            targetGroup = "";
        }
        if (wrapper.getLiveTest().getSuperGroup() != null) {
            superGroupID = wrapper.getLiveTest().getSuperGroupIDsString();
            superGroup = wrapper.getLiveTest().getSuperGroupTitlesString();
        } else {
            superGroupID = "";
            superGroup = "";
        }
        // The type is decided after the groups here, but the same Live, Free, Paid order applies.
        if (wrapper.getLiveTest().isLive())
            this.type = "Live";
        else if (wrapper.getLiveTest().isFree())
            this.type = "Free";
        else if (!wrapper.getLiveTest().isFree())
            this.type = "Paid";
        else
            this.type = "";

    }



    /**
     * Joins exam names with bare commas and no spaces: names A, B, C give "A,B,C"; null or empty
     * input gives "".
     */
    private String joinExamNames(TestSpecificExam[] exams) {
        String temp = "";
        if (exams != null && exams.length > 0) {
            for (int i = 0; i < exams.length; i++) {
                if (i > 0) {
                    temp = temp + "," + exams[i].name;
                } else {
                    temp = temp + exams[i].name;
                }
            }
        }
        return temp;
    }

    /**
     * Applies the same joining rule as joinExamNames to exam titles and is used by the
     * section-test and live panel constructors; null or empty input gives "".
     */
    public static String joinExamTitles(List<SpecificExam> exams) {
        String temp = "";
        if (exams != null && exams.size() > 0) {
            for (int i = 0; i < exams.size(); i++) {
                if (i > 0) {
                    temp = temp + "," + exams.get(i).getTitle();
                } else {
                    temp = temp + exams.get(i).getTitle();
                }
            }
        }
        return temp;
    }

    /**
     * Sends only eight entries, with clickText fixed to Register; type, target, category and label
     * can be null depending on which constructor ran.
     */
    @Override
    public Bundle getBundle() {

        Bundle bundle = new Bundle();
        bundle.putString("entityID", testID);
        bundle.putString("type", type);
        bundle.putString("target", target);
        bundle.putString("category", category);
        bundle.putString("screen", screen);
        bundle.putString("entityName", testName);
        bundle.putString("clickText", "Register");
        bundle.putString("label", label);

        return bundle;
    }

    /**
     * Firebase, WebEngage and Mixpanel all receive the map from getAttributes, so a change there
     * reaches all three.
     */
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

        // Each call replaces the inherited eventMap with a fresh one, so the field holds only the
        // latest map.
        eventMap = new HashMap<>();
        addAttribute("testName", testName);
        addAttribute("testID", testID);
        addAttribute("isLive", isLive);
        addAttribute("isFree", isFree);
        addAttribute("liveTestStartTime", liveTestStartTime);
        addAttribute("liveTestEndTime", liveTestEndTime);
        addAttribute("screen", screen);
        addAttribute("module", module);
        addAttribute("course", course);
        addAttribute("exam", exam);
        addAttribute("examList", examList);
        addAttribute("target", target);
        addAttribute("targetID", targetID);
        addAttribute("targetGroup", targetGroup);
        addAttribute("targetGroupID", targetGroupID);
        addAttribute("superGroup", superGroup);
        addAttribute("superGroupID", superGroupID);
        addAttribute("servesOnDate", servesOnDate);

        // fromBanner is true only when the screen is "Live Test Banner", ignoring case; a null
        // screen throws a NullPointerException here.
        if (screen.equalsIgnoreCase("Live Test Banner"))
            addAttribute("fromBanner", true);
        else
            addAttribute("fromBanner", false);

        return eventMap;
    }

    @Override
    public String getEventName() {
        return "test_registered";
    }

    @Override
    public boolean isTrackedBy(Analytics.ServicesName servicesName) {

        // Tracked by the six services listed; any other service value returns false.
        switch (servicesName) {
            case WEB_ENGAGE:
            case MIX_PANEL:
            case BRANCH:
            case FB:
            case INTERCOM:
            case FIREBASE:
                return true;

            default:
                return false;

        }

    }
}
