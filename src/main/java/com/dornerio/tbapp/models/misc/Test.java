package com.dornerio.tbapp.models.misc;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import com.dornerio.tbapp.libs.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Travels in a parcel as its JSON (transient fields stay behind). */
public class Test extends ProductInside implements Parcelable {

    @SerializedName("_id")
    public String id;

    @SerializedName("title")
    public String title;

    @SerializedName("type")
    public String type;

    @SerializedName("resumable")
    public boolean resumable;

    @SerializedName("specificExams")
    public TestSpecificExam[] specificExams;

    @SerializedName("category")
    public String category;

    public transient TestCategory categoryObject;

    @SerializedName("description")
    public String description;

    @SerializedName("isFree")
    public boolean isFree;

    /** The server's live flag; isLiveTest() instead tells whether the test has a live window. */
    @SerializedName("isLive")
    public boolean liveIs;

    @SerializedName("isQuiz")
    public boolean isQuiz;

    @SerializedName("isScholarship")
    public boolean isScholarship;

    @SerializedName("isAttempted")
    public boolean isAttempted;

    @SerializedName("availFrom")
    public String availFrom;

    @SerializedName("availTill")
    public String availTill;

    @SerializedName("servesOn")
    public String servesOn;

    /** "draft" while the test is not published yet. */
    @SerializedName("stage")
    public String stage;

    @SerializedName("pattern")
    public TestPattern pattern;

    /** The live window of a live test; null for other tests. */
    @SerializedName("info")
    public Info info;

    @SerializedName("target")
    public Target[] target;

    @SerializedName("targetGroup")
    public TargetGroup[] targetGroup;

    @SerializedName("targetSuperGroup")
    public SuperGroup[] targetSuperGroup;

    @SerializedName("totalMarks")
    private int totalMarks;

    @SerializedName("totalQuestions")
    private int totalQuestions;

    /** When the student's subscription to the test ends, with whether it is active; not in the JSON. */
    public transient Date subscriptionExpiry;
    public transient Boolean isSubscribed;

    // Set on the device by the screens that list or start the test.
    public boolean isSaved;
    public boolean isSectionalTest;
    public int rvPosition;
    public String selectedExam;
    public String selectedExamName;
    public String targetName;
    public String courseId;
    public String courseName;
    public String parentProductId;
    public String parentProductName;
    public String parentProductType;
    public String parentProductCategory;

    private transient MyTests.TestDetails attemptedTestDetails;

    /** The start and end of a live test's window, server time strings. */
    public static class Info {
        @SerializedName("startTime")
        public String startTime;

        @SerializedName("endTime")
        public String endTime;
    }

    public static String encodeCurrentQuestion(int sectionPosition, int questionPosition) {
        return "s~" + sectionPosition + "~q~" + questionPosition;
    }

    private static Date parse(String time) {
        return time == null || time.isEmpty() ? null : AppUtils.parseServerTime(time);
    }

    /** A live test is one with a live window. */
    public boolean isLiveTest() {
        return info != null && info.startTime != null && info.endTime != null;
    }

    public boolean isQuiz() {
        return isQuiz;
    }

    public Date getStartDate() {
        return info == null ? null : parse(info.startTime);
    }

    public Date getEndDate() {
        return info == null ? null : parse(info.endTime);
    }

    /** The test's own duration in milliseconds (the pattern's minutes). */
    public long getTestDuration() {
        return pattern == null ? 0L : pattern.time * 60L * 1000L;
    }

    /** The length of the live window in milliseconds. */
    public long getTestWindowDuration() {
        Date start = getStartDate();
        Date end = getEndDate();
        return start == null || end == null ? 0L : end.getTime() - start.getTime();
    }

    /** The live start as "dd MMM, HH:mm". */
    public String getStartDateAndTimeText() {
        Date start = getStartDate();
        return start == null ? "" : new SimpleDateFormat("dd MMM, HH:mm", Locale.US).format(start);
    }

    /** A live test can be started within its window; any other test once it is available. */
    public boolean canStart(Date now) {
        if (isLiveTest()) {
            Date start = getStartDate();
            return start != null && !now.before(start) && !isTimeOver(now);
        }
        return isAvailable(now);
    }

    /** Whether the live window has ended. */
    public boolean isTimeOver(Date now) {
        Date end = getEndDate();
        return end != null && now.after(end);
    }

    /** Available from availFrom on (always, when it is not set). */
    public boolean isAvailable(Date now) {
        Date from = getAvailFromDateObject();
        return from == null || !now.before(from);
    }

    public Date getAvailFromDateObject() {
        return parse(availFrom);
    }

    public Date getAvailTillDateObject() {
        return parse(availTill);
    }

    /** availFrom as "dd MMM". */
    public String getAvailFromDateDDMMM() {
        Date from = getAvailFromDateObject();
        return from == null ? "" : new SimpleDateFormat("dd MMM", Locale.US).format(from);
    }

    /** availTill as "dd MMM yyyy". */
    public String getAvailTillDate() {
        Date till = getAvailTillDateObject();
        return till == null ? "" : new SimpleDateFormat("dd MMM yyyy", Locale.US).format(till);
    }

    /** The attempt's date as "dd MMM yyyy", or "" when the test was not attempted. */
    public String getAttemptedOnDate() {
        if (attemptedTestDetails == null) {
            return "";
        }
        Date on = parse(attemptedTestDetails.attemptedOn);
        return on == null ? "" : new SimpleDateFormat("dd MMM yyyy", Locale.US).format(on);
    }

    public MyTests.TestDetails getAttemptedTestDetails() {
        return attemptedTestDetails;
    }

    public void setAttemptedTestDetails(MyTests.TestDetails attemptedTestDetails) {
        this.attemptedTestDetails = attemptedTestDetails;
    }

    public int getTotalMarks() {
        return totalMarks;
    }

    public void setTotalMarks(int totalMarks) {
        this.totalMarks = totalMarks;
    }

    public int getTotalQuestions() {
        return totalQuestions;
    }

    public void setTotalQuestions(int totalQuestions) {
        this.totalQuestions = totalQuestions;
    }

    public void setParentProductCategory(String parentProductCategory) {
        this.parentProductCategory = parentProductCategory;
    }

    public String getTargetIDsString() {
        StringBuilder joined = new StringBuilder();
        if (target != null) {
            for (Target t : target) {
                if (joined.length() > 0) joined.append(",");
                joined.append(t.id);
            }
        }
        return joined.toString();
    }

    public String getTargetTitlesString() {
        StringBuilder joined = new StringBuilder();
        if (target != null) {
            for (Target t : target) {
                if (joined.length() > 0) joined.append(",");
                joined.append(t.title);
            }
        }
        return joined.toString();
    }

    public String getTargetGroupIDssString() {
        StringBuilder joined = new StringBuilder();
        if (targetGroup != null) {
            for (TargetGroup t : targetGroup) {
                if (joined.length() > 0) joined.append(",");
                joined.append(t.id);
            }
        }
        return joined.toString();
    }

    public String getTargetGroupTitlessString() {
        StringBuilder joined = new StringBuilder();
        if (targetGroup != null) {
            for (TargetGroup t : targetGroup) {
                if (joined.length() > 0) joined.append(",");
                joined.append(t.title);
            }
        }
        return joined.toString();
    }

    public String getSuperGroupIDsString() {
        StringBuilder joined = new StringBuilder();
        if (targetSuperGroup != null) {
            for (SuperGroup t : targetSuperGroup) {
                if (joined.length() > 0) joined.append(",");
                joined.append(t.id);
            }
        }
        return joined.toString();
    }

    public String getSuperGroupTitlesString() {
        StringBuilder joined = new StringBuilder();
        if (targetSuperGroup != null) {
            for (SuperGroup t : targetSuperGroup) {
                if (joined.length() > 0) joined.append(",");
                joined.append(t.title);
            }
        }
        return joined.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(new Gson().toJson(this));
    }

    public static final Creator<Test> CREATOR = new Creator<Test>() {
        @Override
        public Test createFromParcel(Parcel parcel) {
            return new Gson().fromJson(parcel.readString(), Test.class);
        }

        @Override
        public Test[] newArray(int size) {
            return new Test[size];
        }
    };

    /** Ids of the exams whose application (admit card) number the test asks for before it starts. */
    @SerializedName("showAdmitCardExams")
    public String[] showAdmitCardExams;
}
