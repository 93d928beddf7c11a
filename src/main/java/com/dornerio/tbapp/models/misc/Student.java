/*
 * Gson-mapped profile of one user, holding account, enrollment, pass, streak and referral data,
 * plus helpers that derive values from those nested objects. The helpers tolerate missing nested
 * objects by returning 0, false, null or an empty list rather than throwing. Pass metadata classes
 * turn the server expiry string into a Date through AppUtils and use it for validity checks,
 * countdowns and formatted dates. Private fields such as the target list, super groups and current
 * goal are read and replaced only through their getters and setters.
 */
package com.dornerio.tbapp.models.misc;

import android.os.Environment;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.dornerio.tbapp.libs.AppUtils;
import com.dornerio.tbapp.models.events.EventGsonReferralsResponse;
import com.dornerio.tbapp.models.tb_super.goalpage.GoalSubData;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class Student {
    /**
     * Boxed, so it stays null when the JSON lacks the key, unlike a primitive that would default
     * to false.
     */
    public Boolean isPaidUser;

    @Expose
    @SerializedName("fcmid")
    public String fcmId;

    public long tokenExpiry;
    public Confirmation confirm;
    public String name;
    public String email;
    public String password;
    public String mobile;
    public String mobileVerified;
    public String dob;
    public String image;
    public String createdOn;
    public Enrollment[] enrollments;
    public String tblang;

    public TBPassMeta globalPassExpiry;
    public Course currentCourse;
    public Location location;

    public StudentStreaks streaks;
    public Referral referral;

    public int cashbacks;
    public int coinsExpensed;
    public int coinsExpensedBackup;
    public StudentMeta meta;
    public String _id;
    public String tbToken;
    /**
     * Null by default; callers must handle an absent list separately from an empty one.
     */
    public List<String> tests = null;
    public String preferredQuizLang = null;
    @Expose
    @SerializedName("android_version")
    public String androidVersion;
    @Expose
    @SerializedName("targetInfo")
    private List<TargetInfo> targetInfo = null;
    @Expose
    @SerializedName("currentGoal")
    private String currentGoal = null;
    @SerializedName("fbAppId")
    private String fbAppId = null;
    @SerializedName("goalSubs")
    public ArrayList<GoalSubData> goalSubsData;
    @Expose
    @SerializedName("targetSuperGroupInfo")
    private List<TargetSuperGroupInfo> superGroupList = null;

    public ArrayList<SubscribedItem> subscriptions;

    public ArrayList<TBAllPasses> passes;

    public EventGsonReferralsResponse.DataHolder.Referrer referrer;

    /**
     * Android reports a read-only mount as a state that also begins with the mounted constant, so
     * that case takes the external-storage branch too; any other state puts profile.png under the
     * given directory.
     */
    public static File getPictureFile(File path) {
        if (Environment.getExternalStorageState().startsWith(Environment.MEDIA_MOUNTED)) {
            File dir = new File(Environment.getExternalStorageDirectory(), "profile.png");
            return dir;
        } else {
            File file = new File(path, "profile.png");
            return file;
        }
    }

    /**
     * Returns 0 when any link of streaks.practise.conversions is null; counts 3, 7 and 5 give 7,
     * and since best starts at 0 negative counts never win.
     */
    public int getBestStreak() {
        int best = 0;
        if (streaks == null || streaks.practise == null || streaks.practise.conversions == null) {
            return 0;
        }

        for (StudentStreaks.FinishedDailyStreak t : streaks.practise.conversions) {
            if (t.count > best) {
                best = t.count;
            }
        }

        return best;
    }

    public String getCurrentExam() {
        if (currentCourse == null) return null;
        return currentCourse.id;
    }

    public String getCurrentGoal() {
        return currentGoal;
    }

    public void setCurrentGoal(String currentGoal) {
        this.currentGoal = currentGoal;
    }

    public String getFbAppId() {
        return fbAppId;
    }

    /**
     * Keeps courses that are not inactive, the complement of getUnregisteredExams; each enrollment
     * must have a non-null course or this throws.
     */
    public ArrayList<String> getRegisteredExams() {
        ArrayList<String> exams = new ArrayList<>();
        if (enrollments == null) return exams;
        for (int i = 0; i < enrollments.length; i++)
            if (!enrollments[i].course.isInactive) exams.add(enrollments[i].course.id);
        return exams;
    }

    public List<TargetSuperGroupInfo> getSuperGroupList() {
        return superGroupList;
    }

    public void setSuperGroupList(List<TargetSuperGroupInfo> superGroupList) {
        this.superGroupList = superGroupList;
    }

    public List<TargetInfo> getTargetInfo() {
        return targetInfo;
    }

    public void setTargetInfo(List<TargetInfo> targetInfo) {
        this.targetInfo = targetInfo;
    }

    /**
     * Adds streak coins and referral coins, skipping whichever is null; 40 from streaks plus 10
     * referral gives 50, and expensed coins are not subtracted.
     */
    public int getTotalCoins() {
        int coins = 0;

        if (streaks != null)
            coins += streaks.getTotalCoins();
        if (referral != null)
            coins += referral.coins;
        return coins;
    }

    /**
     * Same walk as getRegisteredExams but keeps only inactive courses, so together they partition
     * the enrollments.
     */
    public ArrayList<String> getUnregisteredExams() {
        ArrayList<String> exams = new ArrayList<>();
        if (enrollments == null) return exams;
        for (int i = 0; i < enrollments.length; i++)
            if (enrollments[i].course.isInactive) exams.add(enrollments[i].course.id);
        return exams;
    }

    /**
     * A positive coin balance is enough even with no conversions; otherwise a non-null, non-empty
     * conversions array is required.
     */
    public boolean hasReferral() {
        if (referral == null) return false;
        if (referral.coins > 0) return true;
        if (referral.conversions == null) return false;
        return referral.conversions.length != 0;
    }

    /**
     * Goes through the getter, so it is true only for a non-null, non-empty list.
     */
    public boolean hasTargets() {
        List<TargetInfo> targetInfo = getTargetInfo();
        return targetInfo != null && !targetInfo.isEmpty();
    }

    /**
     * Delegates to exists, so a pass with a blank or epoch expiry counts as no pass.
     */
    public Boolean hasTestPass() {
        return globalPassExpiry != null && globalPassExpiry.exists();
    }

    public static class Enrollment {
        public String updatedOn;
        public Course course;
    }

    public class StudentMeta {
        public String category;
        public String[] degrees;
        public Enrollment[] interestedExams;
    }

    public class Confirmation {
        public EmailConfirm email;

        public class EmailConfirm {
            public int status;
        }
    }

    public class Conversion {
        public String name;
        public String email;
        public String createdOn;
        public String stage;
        public String sid;
    }

    public class Location {
        public String districtName;
        public String stateName;
        public String pincode;
        public String taluk;
    }

    public class Referral {
        public int coins;
        public String id;
        public Conversion[] conversions;
    }

    /**
     * Pass metadata whose equals compares the same four fields that hashCode hashes, keeping the
     * two consistent for use in sets or maps.
     */
    public class TBPassMeta {
        public String _id;
        public int validity;
        public String addedOn;
        public String expiry;

        @Override
        public boolean equals(Object o) {
            if (this == o)
                return true;

            if (!(o instanceof TBPassMeta)) {
                return false;
            }

            TBPassMeta tbPassMeta = (TBPassMeta) o;
            if (validity != tbPassMeta.validity)
                return false;
            // String fields are dereferenced directly here, so equality assumes _id, addedOn and
            // expiry are set on this instance.
            if (!_id.equals(tbPassMeta._id))
                return false;
            if (!addedOn.equals(tbPassMeta.addedOn))
                return false;
            if (!expiry.equals(tbPassMeta.expiry))
                return false;
            return true;
        }

        public boolean exists() {
            // The parsed expiry is compared against Date(0), so a string that parses to the epoch
            // is treated the same as having no expiry.
            return !TextUtils.isEmpty(expiry) && !new Date(0).equals(AppUtils.parseServerTime(expiry));
        }

        public boolean expired(Date comparisonDate) {
            // Returns the negation of isUnderValidity regardless of the argument.
            return !isUnderValidity();
        }

        public String getAddedOn() {
            return addedOn;
        }

        public int getDaysLeft() {
            Date date = new Date();
            long diff = getExpiryDate().getTime() - date.getTime();
            // Integer division truncates toward zero before adding 1: 36 hours left gives 2, 10
            // hours left gives 1, and 30 hours past expiry gives 0. The millisecond-per-day
            // product fits in int.
            return (int) (diff / (24 * 60 * 60 * 1000)) + 1;
        }

        public String getDetailedExpiryDateReadable() {
            return AppUtils.formatLocalDate(getExpiryDate(), "MMM dd, yyyy hh:mm a");
        }

        public String getExpiry() {
            return expiry;
        }

        public Date getExpiryDate() {
            return AppUtils.parseServerTime(expiry);
        }

        public String getExpiryDateReadable() {
            return AppUtils.formatLocalDate(getExpiryDate(), "MMM dd, yyyy");
        }

        public int getHoursLeft() {
            Date date = new Date();
            long diff = getExpiryDate().getTime() - date.getTime();
            // Multiplying by 24 before dividing by a day's milliseconds equals dividing by an
            // hour's; 90 minutes left gives 1 plus 1, so 2.
            return (int) ((diff * 24) / (24 * 60 * 60 * 1000L)) + 1;
        }

        public String getId() {
            return _id;
        }

        public int getValidity() {
            return validity;
        }

        @Override
        public int hashCode() {
            return Objects.hash(_id, addedOn, expiry, validity);
        }

        public boolean isThere() {
            // Like exists, but relies on parseServerTimeOrEpoch and checks for time 0 instead of
            // comparing Dates.
            return !TextUtils.isEmpty(expiry) && AppUtils.parseServerTimeOrEpoch(expiry).getTime() != 0;
        }

        public boolean isUnderValidity() {
            // The comparison is inclusive, so a pass is still valid at the exact expiry
            // millisecond.
            return (new Date().getTime() <= getExpiryDate().getTime());
        }

        public void setAddedOn(String addedOn) {
            this.addedOn = addedOn;
        }

        public void setExpiry(String expiry) {
            this.expiry = expiry;
        }

        public void setId(String id) {
            this._id = id;
        }

        public void setValidity(int validity) {
            this.validity = validity;
        }
    }

    /**
     * Carries the same fields and time helpers as TBPassMeta, with identical day and hour
     * arithmetic, but has no equality or setters.
     */
    public class ValneTroMeta {
        public String _id;
        public int validity;
        public String addedOn;
        public String expiry;

        public int getDaysLeft() {
            Date date = new Date();
            long diff = getExpiryDate().getTime() - date.getTime();
            return (int) (diff / (24 * 60 * 60 * 1000)) + 1;
        }

        public String getDetailedExpiryDateReadable() {
            return AppUtils.formatLocalDate(getExpiryDate(), "MMM dd, yyyy hh:mm a");
        }

        public Date getExpiryDate() {
            return AppUtils.parseServerTime(expiry);
        }

        public String getExpiryDateReadable() {
            return AppUtils.formatLocalDate(getExpiryDate(), "MMM dd, yyyy");
        }

        public int getHoursLeft() {
            Date date = new Date();
            long diff = getExpiryDate().getTime() - date.getTime();
            return (int) ((diff * 24) / (24 * 60 * 60 * 1000L)) + 1;
        }

        public boolean isThere() {
            return !TextUtils.isEmpty(expiry) && AppUtils.parseServerTimeOrEpoch(expiry).getTime() != 0;
        }

        public boolean isUnderValidity() {
            return (new Date().getTime() <= getExpiryDate().getTime());
        }

    }

    public class TBAllPasses {
        public String _id;
        /**
         * Validity is a long here, unlike the int in TBPassMeta, and the entry also keeps a
         * transaction id.
         */
        public long validity;
        public String addedOn;
        public String expiry;
        public String txn_id;

    }
}
