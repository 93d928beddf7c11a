/*
 * Keeps the signed-in student's profile, passes, goals, exams, settings and one-shot UI flags in
 * one private SharedPreferences store, reached through static getters and setters. init must run
 * once with a Context before any other member, because the constructor is what assigns the shared
 * static prefs handle and, in debug builds, seeds the list of selectable API endpoints.
 * saveStudent is the main entry after sign-in: it spreads a Student over many keys and calls the
 * pass, goal-subscription and exam setters, while buildStudentFromPrefs reads a subset back.
 * Structured values are kept as Gson JSON or comma-joined strings and parsed again on each read,
 * and the exam readers may rewrite what they read while normalizing it. Setters that return a
 * boolean report the outcome of a synchronous commit; most void setters use apply, which updates
 * memory at once and writes to disk later.
 */
package app.goalstate;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import app.core.FlavorData;
import app.core.NameUtils;
import app.course.CourseCatalog;
import com.google.gson.reflect.TypeToken;

import com.fentavio.peltedor.DaldeLia;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.dornerio.tbapp.libs.AppUtils;
import com.dornerio.tbapp.models.bundles.activities.DoubtGoalBundle;
import com.dornerio.tbapp.models.dashboard.QuizzesData;
import com.dornerio.tbapp.models.dashboard.hamburger.HamburgerDataResponse;
import com.dornerio.tbapp.models.misc.SharedPrefSuperCouponPopupShownData;
import com.dornerio.tbapp.models.misc.SharedPrefSuperRequestCallbackPopupShownData;
import com.dornerio.tbapp.models.misc.Student;
import com.dornerio.tbapp.models.misc.StudentPass;
import com.dornerio.tbapp.models.misc.TargetInfo;
import com.dornerio.tbapp.models.misc.TargetSuperGroupInfo;
import com.dornerio.tbapp.models.misc.UIComponent;
import com.dornerio.tbapp.models.passes.TBPass;
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.GoalLandingVersionToShowData;
import com.dornerio.tbapp.models.tb_super.goalpage.GoalSubData;
import com.dornerio.tbapp.models.tb_super.superPitch.SuperPitchMap;

import java.io.StringReader;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * All state lives in static fields, so the single instance built by init exists only to run the
 * constructor once; every accessor below works on the static prefs handle.
 */
public class AppPreferences {
    /**
     * Assigned only by the constructor, so it is null until init has run and any accessor called
     * earlier throws a NullPointerException.
     */
    private static SharedPreferences prefs;

    /**
     * Read only by init to make it idempotent; once set, later init calls build nothing and prefs
     * keeps pointing at the first store.
     */
    private static AppPreferences instance = null;

    public static int modeCounter = 0;
    public static int modeOne = 1;
    public static int modeTwo = 2;
    /**
     * One key shared by getSessionToken, setSessionToken and clearSessionToken, so all three read
     * and write the same entry.
     */
    private static String sessionTokenKey = "session_token";
    /**
     * Held in memory only: setStoryGroups and setOtherStoryGroups assign these lists and nothing
     * here persists them, so they are null again in a new process until set.
     */
    public static List<DaldeLia> storyGroups;
    public static List<DaldeLia> otherStoryGroups;

    /**
     * In-memory pass state, replaced by saveTbPass whenever it receives a non-null meta; a null
     * meta leaves the previous object in place, and nothing here reloads it from prefs.
     */
    public static StudentPass currentPass;

    /**
     * Key for the comma-joined lesson ids kept by getOpenedLessons and setOpenedLessons.
     */
    public static String openedLessonsKey = "shared_prefs_opened_lessons";

    /**
     * 30 × 24 × 60 × 60 × 1000 = 2,592,000,000 milliseconds; isRatingDue compares the time elapsed
     * since the last review prompt against it.
     */
    public static final Long thirtyDaysMillis;

    static {
        new SimpleDateFormat("dd-MMM-yyyy");
        // Written in a static initializer, so the constant is ready before init or any other
        // static member is used.
        thirtyDaysMillis = 2592000000L;
    }

    /**
     * prefs must be assigned before saveDefaultApiEndPoints runs, because that method writes
     * through the same static handle.
     */
    private AppPreferences(Context context) {
        prefs = context.getSharedPreferences("TestbookPrefs", Context.MODE_PRIVATE);
        saveDefaultApiEndPoints();
    }

    /**
     * Only the first call creates the instance and opens the store; later calls, even with another
     * Context, return without effect, so there is no way to re-point prefs.
     */
    public static void init(Context context) {
        if (instance == null) {
            instance = new AppPreferences(context);
        }
    }

    /**
     * False until setManuallyThemeChanged stores otherwise, so a fresh install treats the theme as
     * not chosen by hand.
     */
    public static boolean isManuallyThemeChanged() {
        return prefs.getBoolean("is_manually_theme_changed", false);
    }

    /**
     * Uses apply, so a getter called right after already sees the new value in memory while the
     * disk write finishes in the background.
     */
    public static void setManuallyThemeChanged(boolean manuallyThemeChanged) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("is_manually_theme_changed", manuallyThemeChanged);
        editor.apply();
    }

    /**
     * True for a key of any type, including one holding an empty string such as the session token
     * after clearSessionToken; false only when the key is absent.
     */
    public static boolean hasPreference(String key) {
        return prefs.contains(key);
    }

    /**
     * 0 until setTheme stores another value; the meaning of each int is left to the callers.
     */
    public static int getTheme() {
        return prefs.getInt("theme", 0);
    }

    /**
     * Writes synchronously with commit but drops its result, so a failed write is not reported.
     */
    public static void setTheme(int themeType) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("theme", themeType);
        editor.commit();
    }

    /**
     * Shares its key with incrementUserSessionVisitCount and is removed by clearReferralFields,
     * after which it reads 0 again.
     */
    public static int getUserSessionVisitCount() {
        return prefs.getInt("user_session_visit_count", 0);
    }

    /**
     * Reads the current count and commits count + 1, returning whether the commit succeeded; for
     * example a stored 4 becomes 5, and an absent key becomes 1.
     */
    public static boolean incrementUserSessionVisitCount() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("user_session_visit_count", getUserSessionVisitCount() + 1);
        return editor.commit();
    }

    /**
     * Overwrites any earlier id; returns the commit result.
     */
    public static boolean setOfflineOffsetId(final String id) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("key_offline_offset_id", id);
        return editor.commit();
    }

    /**
     * "" when nothing has been stored.
     */
    public static String getOfflineOffsetId() {
        return prefs.getString("key_offline_offset_id", "");
    }

    /**
     * Refreshes currentPass only for a non-null meta, then always serializes the argument; a null
     * meta is stored as the JSON text null, which getTbPassMeta later parses back to null.
     */
    public static boolean saveTbPass(Student.TBPassMeta tbPassMeta) {
        if (tbPassMeta != null) {
            currentPass = new StudentPass(false, null);
            currentPass.setHasActiveGlobalPass(tbPassMeta.isUnderValidity());
            currentPass.setPassExpiry(tbPassMeta.expiry);
        }

        SharedPreferences.Editor editor = prefs.edit();
        Gson gson = new Gson();
        String tbPass = gson.toJson(tbPassMeta);
        editor.putString("tb_pass", tbPass);
        return editor.commit();
    }
    public static void  saveAllPasses(ArrayList<Student.TBAllPasses> aAllPasses){
    }

    /**
     * Returns null for a null pass or a pass without expiry; saveGlobalPassExpiry stores that
     * null, which on SharedPreferences removes the key.
     */
    private static String getPassExpiry(StudentPass pass) {
        String expiryDate = null;
        if (pass != null) expiryDate = pass.getPassExpiry();
        return expiryDate;
    }


    /**
     * Called only from saveStudent after its null check; a student without globalPassExpiry yields
     * null, clearing global_pass_expiry_date in the staged edit.
     */
    private static String extractGlobalPassExpiry(Student student) {
        String expiryDate = null;
        if (student.globalPassExpiry != null) expiryDate = student.globalPassExpiry.expiry;
        return expiryDate;
    }

    /**
     * One id per enrollment in array order, duplicates kept; saveStudent passes the list straight
     * to setRegisteredExams.
     */
    private static ArrayList<String> extractEnrolledCourseIds(Student.Enrollment[] courses) {
        ArrayList<String> courseIds = new ArrayList<>();
        for (Student.Enrollment course : courses) {
            courseIds.add(course.course.id);
        }
        return courseIds;
    }

    /**
     * Returns false for a null student without touching prefs; otherwise several helper setters
     * commit their own keys first and the fields staged on this editor land together at the final
     * commit, so the result reflects only that last write.
     */
    public static boolean saveStudent(Student student) {
        if (student == null) return false;
        Gson gson = new Gson();
        SharedPreferences.Editor editor = prefs.edit();
        // Resolves the student's image against the default profile picture, the same default
        // setDpUrl and getDpUrl use.
        String dpUrl = AppUtils.resolveUrl(student.image, "http://www.prepapp.example/img/mobile_default_pic.png");
        // Everything chained here is only staged; token_expiry is an absolute time in seconds, now
        // plus tokenExpiry, so 1,000,000 s now and tokenExpiry 3600 store 1,003,600, which
        // getTokenExpiryRemaining later turns back into seconds left.
        editor
                .putString("userid", student._id)
                .putString("email", student.email)
                .putString("name", student.name)
                .putString("mobile", student.mobile)
                .putString("server_token", student.tbToken)
                .putLong("token_expiry", System.currentTimeMillis() / 1000 + student.tokenExpiry)
                .putString("refid", student.referral.id)
                .putString("dp_url", dpUrl)
                .putString("mobile_verified", student.mobileVerified)
                .putBoolean("email_verified", (student.confirm != null && student.confirm.email != null && student.confirm.email.status == 1))
                .putString("sign_up_date", student.createdOn)
                .putString("global_pass_expiry_date", extractGlobalPassExpiry(student))
                .putBoolean("has_location", (student.location != null && student.location.pincode != null))
                .putInt("coins_used", student.coinsExpensedBackup)
                .putInt("coinsCount", student.getTotalCoins())
                .putBoolean("referral_enabled", student.hasReferral())
                .putBoolean("student_meta_data", student.meta != null)
                .putString("target_info", gson.toJson(student.getTargetInfo()))
                .putString("supergroup_target_info", gson.toJson(student.getSuperGroupList()))
                .putString("referCode", student.referral.id)
                .putBoolean("is_paid_user", student.isPaidUser)
        ;

        // Only the codes "en" and "hn" map to a stored display name; any other code, or none,
        // leaves the previous pref_language untouched.
        if (student.tblang != null) {
            String tblang = student.tblang;
            switch (tblang) {
                case "en":
                    editor.putString("pref_language", "English");
                    break;
                case "hn":
                    editor.putString("pref_language", "Hindi");
                    break;
            }
        }
        // A missing dob or the zero timestamp is skipped, leaving any earlier stored dob; a real
        // one is re-formatted to dd/MM/yyyy before storing.
        if (student.dob != null && !student.dob.equalsIgnoreCase("0001-01-01T00:00:00Z")) {
            Date dob = AppUtils.parseServerTime(student.dob);
            editor.putString("dob", AppUtils.formatWithPattern(dob, "dd/MM/yyyy"));
        }
        // Written only when a pincode exists, so an old pin survives a profile without one;
        // has_location above records the same condition.
        if (student.location != null && student.location.pincode != null)
            editor.putString("pin", student.location.pincode);

        if (student.location != null && student.location.stateName != null) {
            editor.putString("state", student.location.stateName);
        }

        // Category is written only when present, so an earlier value is kept otherwise.
        if (student.meta != null && student.meta.category != null)
            editor.putString("category", student.meta.category);

        // Copying into a HashSet drops duplicate degrees and their order, since prefs store an
        // unordered string set.
        if (student.meta != null && student.meta.degrees != null) {
            Set<String> set = new HashSet<String>();
            Collections.addAll(set, student.meta.degrees);
            editor.putStringSet("degrees", set);
        }

        // Stores the full enrollments as JSON and, separately, their course ids as the registered
        // exam list, which setRegisteredExams commits at once.
        if (student.enrollments != null) {
            String courseArray = gson.toJson(student.enrollments);
            ArrayList<String> courseIds = extractEnrolledCourseIds(student.enrollments);
            setRegisteredExams(courseIds);
            editor.putString("courses", courseArray);
        }

        // Called even when globalPassExpiry is null, so the stored tb_pass is then replaced by the
        // JSON text null and getTbPassMeta answers null.
        saveTbPass(student.globalPassExpiry);

        saveAllPasses(student.passes);

        // A null goalSubsData leaves the previously stored goal subscriptions in place.
        setGoalSubs(student.goalSubsData);

        // Starts from the student's current exam and replaces it only when it is not a known
        // subject but a registered exam is one.
        String selectedExam = student.getCurrentExam(), currentExam = selectedExam;
        if (!TextUtils.isEmpty(currentExam)) {
            ArrayList<String> regExams = student.getRegisteredExams(),
                    regExamsInSubjects = new ArrayList<>();
            // Keeps registered exams that subjectNames knows, in the student's order, so get(0)
            // below picks the first such exam.
            for (String regExam : regExams) {
                if (CourseCatalog.ExamData2.subjectNames.containsKey(regExam))
                    regExamsInSubjects.add(regExam);
            }
            ArrayList<String> unregisteredExams = student.getUnregisteredExams(),
                    unregExamsInSubjects = new ArrayList<>();
            for (String unregisteredExam : unregisteredExams) {
                if (CourseCatalog.ExamData2.subjectNames.containsKey(unregisteredExam))
                    unregExamsInSubjects.add(unregisteredExam);
            }

            // Example: current exam "x" absent from subjectNames, registered ["a", "b"] with only
            // "a" known, so "a" is selected; when current exam is known, or no registered exam is,
            // the current exam stays.
            if (regExamsInSubjects.size() > 0 && !CourseCatalog.ExamData2.subjectNames.containsKey(currentExam)) {
                selectedExam = regExamsInSubjects.get(0);
            }
        }
        // Committed immediately, even when selectedExam is null or empty; getSelectedExam
        // normalizes such values on read.
        setSelectedExam(selectedExam);

        // Always writes the referrer, using "" when none is given, so a previous student's
        // referrer does not linger.
        if (student.referrer != null && !TextUtils.isEmpty(student.referrer.sid)) {
            editor.putString("referrer", student.referrer.sid);
        } else {
            editor.putString("referrer", "");
        }
        // Only a non-null goal is written; otherwise the earlier selected goal id stays until
        // clearAllUserData or setSelectedGoalId changes it.
        if (student.getCurrentGoal() != null) {
            editor.putString("selected_goal_id", student.getCurrentGoal());
        }

        // Reports only this editor's commit; the helper setters above have already committed or
        // failed on their own.
        return editor.commit();
    }

    /**
     * Takes its expiry from the pass through getPassExpiry, so a null pass clears the stored
     * expiry date.
     */
    public static boolean saveGlobalPassExpiry(StudentPass pass) {
        SharedPreferences.Editor editor = prefs.edit();
        String expiry = getPassExpiry(pass);
        editor.putString("global_pass_expiry_date", expiry);

        return editor.commit();
    }

    /**
     * Builds a throwaway StudentPass from the stored expiry, "" when absent, and lets its
     * isUnderValidity decide; nothing is written.
     */
    public static boolean hasActiveGlobalPass() {

        String expiry = prefs.getString("global_pass_expiry_date", "");
        StudentPass pass = new StudentPass(false, expiry);
        pass.setHasActiveGlobalPass(pass.isUnderValidity());
        return pass.getHasActiveGlobalPass();

    }


    /**
     * False when no usable pass meta is stored, because getTbPassMeta returns null for empty, null
     * or zero-time expiries.
     */
    public static boolean hasActiveTbPass() {

        Student.TBPassMeta tbPass = getTbPassMeta();
        return tbPass != null && tbPass.isUnderValidity();

    }

    /** The stored test pass is still valid: the counterpart of an expired pass in the analytics events. */
    public static boolean hasActivePass() {
        return hasActiveTbPass();
    }

    /**
     * Logs the id on each call; null, not "", when no user has been saved, which isLoggedIn
     * checks.
     */
    public static String getUserId() {
        String userId = prefs.getString("userid", null);
        Log.d("MySharedPreferences", "userId: " + userId);
        return userId;
    }

    /**
     * False until setRelogin stores true; isLoggedIn treats true as signed out.
     */
    public static boolean isRelogin() {
        boolean isRelogin =  prefs.getBoolean("relogin", false);
        Log.d("MySharedPreferences", "relogin: " + isRelogin);
        return isRelogin;
    }

    public static String getEmail() {
        return prefs.getString("email", null);
    }

    /**
     * Stores the name as given; whitespace cleanup happens only when getName reads it.
     */
    public static boolean setName(String name) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("name", name);
        return editor.commit();
    }

    /**
     * Returns "" when unset; a non-empty name is passed through NameUtils whitespace normalization
     * on every read, the stored text itself stays unchanged.
     */
    public static String getName() {
        String name = prefs.getString("name", "");
        if (!TextUtils.isEmpty(name)) name = NameUtils.Companion.normalizeWhitespace(name);
        return name;
    }

    /**
     * Overwrites any previous id; getAaid returns "" until this is called.
     */
    public static boolean setAaid(String aaid) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("aaid", aaid);
        return editor.commit();
    }

    public static String getAaid() {
        return prefs.getString("aaid", "");
    }

    /**
     * The code stays until overwritten; nothing in the clear methods here removes coupon_code.
     */
    public static boolean setCouponCode(String couponCode) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("coupon_code", couponCode);
        return editor.commit();
    }

    /**
     * Stored as a flag only; returns the commit result.
     */
    public static boolean setUserLocationSent(boolean userLocationSent) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("user_location_sent", userLocationSent);
        return editor.commit();
    }

    public static String getCouponCode() {
        return prefs.getString("coupon_code", "");
    }

    public static String getReferCode() {
        return prefs.getString("referCode", "");
    }

    /**
     * Raw string, "" when read back unset.
     */
    public static boolean setInstallApi(String install) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("install_api", install);
        return editor.commit();
    }

    public static String getInstallApi() {
        return prefs.getString("install_api", "");
    }

    /**
     * Kept as given; getIpAddress returns "" when unset.
     */
    public static boolean setIpAddress(String ip) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("ip_address", ip);
        return editor.commit();
    }

    public static String getIpAddress() {
        return prefs.getString("ip_address", "");
    }

    /**
     * Stored under app_version as an int.
     */
    public static boolean setAppVersion(int app_version) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("app_version", app_version);
        return editor.commit();
    }

    /**
     * Replaces the email that saveStudent stored; clearProfileFields removes it.
     */
    public static boolean setEmail(String email) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("email", email);
        return editor.commit();
    }

    /**
     * saveStudent sets this true only when the confirm email status equals 1; false otherwise or
     * when unset.
     */
    public static boolean isEmailVerified() {
        return prefs.getBoolean("email_verified", false);
    }

    /**
     * Plain overwrite; getMobile returns "" when unset.
     */
    public static boolean setMobile(String mobile) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("mobile", mobile);
        return editor.commit();
    }

    /**
     * Any non-empty string stored here makes isMobileVerified answer true.
     */
    public static boolean setMobileVerified(String mobileVerified) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("mobile_verified", mobileVerified);
        return editor.commit();
    }

    /**
     * "" when unset, which isMobileVerified reads as not verified.
     */
    public static String getMobileVerified() {
        return prefs.getString("mobile_verified", "");
    }

    /**
     * Checks only emptiness, so the stored text's content is not inspected: any non-empty value
     * counts as verified.
     */
    public static boolean isMobileVerified() {
        return !TextUtils.isEmpty(prefs.getString("mobile_verified", ""));
    }

    /**
     * Stores wall-clock milliseconds; getMobileVerificationShownTime returns 0 until this runs, so
     * callers can tell never shown from shown.
     */
    public static void markMobileVerificationShown() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("mobile_verification_shown_time", System.currentTimeMillis());
        editor.apply();
    }

    public static long getMobileVerificationShownTime() {
        return prefs.getLong("mobile_verification_shown_time", 0);
    }

    /**
     * "" when unset; getVerifiedMobileNumber returns this only while isMobileVerified is true.
     */
    public static String getMobile() {
        return prefs.getString("mobile", "");
    }

    /**
     * Overwrites the pin saveStudent stored from the location; clearProfileFields removes it.
     */
    public static boolean setPin(String pin) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("pin", pin);
        return editor.commit();
    }

    /**
     * Defaults to null rather than "", so callers must handle null when no pincode was ever
     * stored.
     */
    public static String getPin() {
        return prefs.getString("pin", null);
    }

    /**
     * Takes the display name, such as "English", not the short code used by setLanguage.
     */
    public static boolean setPrefLanguage(String prefLanguage) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("pref_language", prefLanguage);
        return editor.commit();
    }

    /**
     * Falls back to "English" when unset, so it cannot tell an explicit English choice from none;
     * isLanguageSelected reads the raw key for that.
     */
    public static String getPrefLanguage() {
        return prefs.getString("pref_language", "English");
    }

    /**
     * Stored as given; saveStudent writes the dd/MM/yyyy form, so callers should pass the same
     * format to keep reads consistent.
     */
    public static boolean setDob(String dob) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("dob", dob);
        return editor.commit();
    }

    /**
     * null when unset or when saveStudent skipped the zero timestamp.
     */
    public static String getDob() {
        return prefs.getString("dob", null);
    }

    /**
     * Stored as given; null when read back unset.
     */
    public static boolean setCategory(String category) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("category", category);
        return editor.commit();
    }

    /**
     * null when no category has been stored.
     */
    public static String getCategory() {
        return prefs.getString("category", null);
    }

    /**
     * Replaces the whole set; the order of degrees is not kept.
     */
    public static boolean setDegrees(Set<String> degrees) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putStringSet("degrees", degrees);
        return editor.commit();
    }

    /**
     * Written only by saveStudent when the location has a state name; null otherwise.
     */
    public static String getState() {
        return prefs.getString("state", null);
    }

    /**
     * Stored flag; saveStudent writes the same key from the location's pincode.
     */
    public static boolean setHasLocation(boolean has_location) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("has_location", has_location);
        return editor.commit();
    }

    /**
     * null, not an empty set, when no degrees were stored.
     */
    public static Set<String> getDegrees() {
        return prefs.getStringSet("degrees", null);
    }

    /**
     * Returns a boxed Boolean holding the commit result.
     */
    public static Boolean setPreferredPracticeLang(String lang) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("preferred_practice_lang", lang);
        return editor.commit();
    }

    /**
     * Defaults to "English" when unset.
     */
    public static String getPreferredPracticeLang() {
        return prefs.getString("preferred_practice_lang", "English");
    }

    /**
     * Parses the stored expiry through AppUtils; an absent or empty value returns null instead of
     * a date.
     */
    public static Date getGlobalPassExpiryDate() {
        String expiry = prefs.getString("global_pass_expiry_date", "");
        return !TextUtils.isEmpty(expiry) ? AppUtils.parseServerTime(expiry) : null;
    }

    /**
     * Returns null when nothing usable is stored, so callers such as hasActiveTbPass and
     * isPassExpired only need a null check.
     */
    public static Student.TBPassMeta getTbPassMeta() {
        String tbPassJson = prefs.getString("tb_pass", "");
        if (TextUtils.isEmpty(tbPassJson))
            return null;
        JsonReader reader = new JsonReader(new StringReader(tbPassJson));
        Gson gson = new Gson();
        // A stored JSON text null parses to null here, and the check below turns it into a null
        // result.
        Student.TBPassMeta tbPass = gson.fromJson(reader, Student.TBPassMeta.class);
        // Also rejects a pass whose expiry is empty or parses to time 0, so such a meta never
        // reaches validity checks.
        if (tbPass == null || TextUtils.isEmpty(tbPass.expiry) || AppUtils.parseServerTimeOrEpoch(tbPass.expiry).getTime() == 0)
            return null;
        return tbPass;
    }

    /**
     * Returns the parsed list, an empty list when the key is unset (default "[]"), or null when
     * parsing throws.
     */
    public static ArrayList<GoalSubData> getGoalSubs() {
        ArrayList<GoalSubData> goalSubs = null;
        try {
            String goalSubsString = prefs.getString("goal_subs", "[]");

            Type type = new TypeToken<ArrayList<GoalSubData>>() {
            }.getType();


            // The TypeToken keeps the element type so each entry is built as GoalSubData rather
            // than a generic map.
            goalSubs = new Gson().fromJson(goalSubsString, type);


        } catch (Exception e) {
            // Any parse failure yields null; findGoalSubById relies on its own catch to survive
            // iterating that null.
            goalSubs = null;
            e.printStackTrace();
        }

        return goalSubs;
    }

    /**
     * A null list is ignored and the old value stays; otherwise the list is serialized, logged and
     * committed, with the commit result discarded.
     */
    public static void setGoalSubs(ArrayList<GoalSubData> goalSubslist) {
        try {
            if (goalSubslist != null) {
                String goalSubsString = new Gson().toJson(goalSubslist);
                Log.d("goals", goalSubsString);
                final SharedPreferences.Editor editor = prefs.edit();
                editor.putString("goal_subs", goalSubsString);
                editor.commit();
            }


        } catch (Exception e) {

            e.printStackTrace();
        }


    }

    /**
     * Returns null when no data is stored, since Gson maps a null input to null.
     */
    public static HamburgerDataResponse getHamburgerData() {
        Gson gson = new Gson();
        String jsonText = prefs.getString("hamburger_data", null);
        return gson.fromJson(jsonText, HamburgerDataResponse.class);
    }

    /**
     * A null response is stored as the JSON text null, which getHamburgerData parses back to null.
     */
    public static boolean saveHamburgerData(HamburgerDataResponse hamburgerData) {
        Gson gson = new Gson();
        String hamburgerDataString = gson.toJson(hamburgerData);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("hamburger_data", hamburgerDataString);
        return editor.commit();
    }


    /**
     * Linear search over getGoalSubs for the first entry whose goal id equals goalId; no match, a
     * null list or any exception during the search gives null.
     */
    public static GoalSubData findGoalSubById(String goalId) {
        GoalSubData goalSubData = null;
        try {
            ArrayList<GoalSubData> goalSubs = getGoalSubs();
            for (GoalSubData goalSub : goalSubs) {
                if (goalSub.getGoalId().equals(goalId)) {
                    goalSubData = goalSub;
                    break;
                }
            }

        } catch (Exception e) {

            e.printStackTrace();
        }
        return goalSubData;
    }

    /**
     * An unset key parses "{}" into an empty map object; malformed stored text is caught and gives
     * null.
     */
    public static SuperPitchMap getSuperPitchMap() {
        SuperPitchMap superPitchMap = null;
        Gson gson = new Gson();
        try {
            String superPitchMapString = prefs.getString("super_pitch_map", "{}");
            Type type = new TypeToken<SuperPitchMap>() {
            }.getType();
            superPitchMap = gson.fromJson(superPitchMapString, type);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return superPitchMap;
    }

    /**
     * Stores the raw string without parsing it, so malformed JSON is only noticed when
     * getSuperPitchMap reads it back and returns null.
     */
    public static void setSuperPitchMap(String superPitchMap) {
        try {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("super_pitch_map", superPitchMap);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any missing link, such as a null map or no primary goal, throws inside the try and yields
     * null.
     */
    public static String getPrimaryGoalId() {
        String goalId = null;
        try {
            SuperPitchMap superPitchMap = getSuperPitchMap();
            goalId = superPitchMap.getPrimaryGoal().getId();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return goalId;
    }

    /**
     * Returns the goal mapped to targetId, or null when the target is absent, the map is missing
     * or reading it throws.
     */
    public static String getTargetGoal(String targetId) {
        String goalId = null;
        try {
            SuperPitchMap superPitchMap = getSuperPitchMap();
            if (superPitchMap.getTargetGoalMap().containsKey(targetId)) {
                goalId = superPitchMap.getTargetGoalMap().get(targetId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return goalId;
    }

    /**
     * null when no search id has been stored.
     */
    public static String getGlobalSearchId() {
        return prefs.getString("global_search_id", null);
    }

    public static boolean setGlobalSearchId(String search_id) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("global_search_id", search_id);
        return editor.commit();
    }

    /**
     * Parses the stored JSON each call; null when the key is unset.
     */
    public static QuizzesData getQuizzesData() {
        Gson gson = new Gson();
        String jsonText = prefs.getString("quizzes_data", null);
        return gson.fromJson(jsonText, QuizzesData.class);
    }

    /**
     * Returns a fresh empty list when unset; otherwise splits the stored comma-joined ids and
     * normalizes them, which may also write the normalized list back.
     */
    public static ArrayList<String> getRegisteredExams() {
        String excludedExams = prefs.getString("registeredExams", null);
        if (TextUtils.isEmpty(excludedExams))
            return new ArrayList<>();
        ArrayList<String> registeredExams = new ArrayList<String>(Arrays.asList(TextUtils.split(excludedExams, ",")));
        // Returns new arraylist
        normalizeExamList(registeredExams);
        return registeredExams;
    }

    /**
     * Maps each course id to its subject through courseToSubject and drops featured course ids;
     * when anything changed, the list is stored with setRegisteredExams.
     */
    private static void normalizeExamList(ArrayList<String> registered) {
        boolean updated = false;
        for (int i = 0; i < registered.size(); i++) {
            if (CourseCatalog.ExamData2.courseToSubject.containsKey(registered.get(i))) {
                registered.set(i, CourseCatalog.ExamData2.courseToSubject.get(registered.get(i)));
                updated = true;
            }
            // Checked after the mapping, so a course that maps to a featured id is removed too;
            // the index steps back so the element shifted into slot i is examined next.
            if (CourseCatalog.ExamData2.featuredCourseIds.contains(registered.get(i))) {
                registered.remove(i);
                i--;
                updated = true;
            }
        }
        // Example: ["c1", "f1", "s2"] with c1 mapping to s1 and f1 featured becomes ["s1", "s2"]
        // and is committed; an unchanged list writes nothing.
        if (updated)
            setRegisteredExams(registered);
    }

    /**
     * Joins ids with commas, so an empty list stores "" and reads back as an empty list; an id
     * containing a comma would be split on read.
     */
    public static boolean setRegisteredExams(ArrayList<String> regExams) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("registeredExams", TextUtils.join(",", regExams));
        return editor.commit();
    }

    /**
     * Same parsing and normalizeExamList pass as getRegisteredExams, but from the
     * unregisteredExams key; "" or unset yields an empty list.
     */
    public static ArrayList<String> getUnregisteredExams() {
        String excludedExams = prefs.getString("unregisteredExams", null);
        if (TextUtils.isEmpty(excludedExams))
            return new ArrayList<>();
        ArrayList<String> unregisteredExams = new ArrayList<String>(Arrays.asList(TextUtils.split(excludedExams, ",")));
        // Returns new arraylist
        normalizeExamList(unregisteredExams);
        return unregisteredExams;
    }

    /**
     * Maps a course id to its subject and blanks a featured id; an empty or unknown result falls
     * back to the first registered exam, and with none registered the input comes back as is,
     * possibly null.
     */
    private static String normalizeExamName(String exam) {
        if (!TextUtils.isEmpty(exam)) {
            if (CourseCatalog.ExamData2.courseToSubject.containsKey(exam))
                exam = CourseCatalog.ExamData2.courseToSubject.get(exam);
            if (CourseCatalog.ExamData2.featuredCourseIds.contains(exam))
                exam = "";
        }
        if (TextUtils.isEmpty(exam) || !CourseCatalog.ExamData2.subjectNames.containsKey(exam)) {
            ArrayList<String> registeredExams = getRegisteredExams();
            if (registeredExams.size() > 0) {
                exam = registeredExams.get(0);
            }
        }
        return exam;
    }

    /**
     * Never returns the raw stored value directly; it is normalized on each read, which can also
     * trigger the registered list's write-back.
     */
    public static String getSelectedExam() {
        String selected_exam = prefs.getString("selected_exam", null);
        return normalizeExamName(selected_exam);
    }

    /**
     * Stores the value unchecked; normalization happens only in getSelectedExam.
     */
    public static boolean setSelectedExam(String selected_exam) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("selected_exam", selected_exam);
        return editor.commit();
    }

    /**
     * Plain flag; false when read back unset.
     */
    public static boolean setBlogFeature(boolean blogFeature) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("blog_feature", blogFeature);
        return editor.commit();
    }

    public static boolean isBlogFeatureEnabled() {
        return prefs.getBoolean("blog_feature", false);
    }

    /**
     * True only once the stored coin count reaches 1000; an unset key counts as 0.
     */
    public static boolean hasQuesStreakCoins() {
        return prefs.getInt("ques_streak_coins", 0) >= 1000;
    }

    /**
     * Setting true makes isLoggedIn answer false even while a user id is stored.
     */
    public static boolean setRelogin(boolean relogin) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("relogin", relogin);
        return editor.commit();
    }

    /**
     * Only "en" and "hn" are stored; any other code returns false and leaves the previous language
     * in place.
     */
    public static boolean setLanguage(String language) {
        if (language.equals("en") || language.equals("hn")) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("language", language);
            return editor.commit();
        }
        return false;
    }

    /**
     * Defaults to "en" when no language was ever stored.
     */
    public static String getLanguage() {
        return prefs.getString("language", "en");
    }

    /**
     * Logs the flag on every read; false until setFacebookSdkInitialized stores true.
     */
    public static boolean isFacebookSdkInitialized() {
        boolean isInitialized = prefs.getBoolean("facebook_sdk_initialized", false);
        Log.d("MySharedPreferences", "isInitialized: " + isInitialized);
        return isInitialized;
    }

    public static boolean setFacebookSdkInitialized(boolean initialized) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("facebook_sdk_initialized", initialized);
        return editor.commit();
    }

    /**
     * Defaults to true, so sound is on until turned off; vibration and notifications below follow
     * the same rule.
     */
    public static boolean isSoundEnabled() {
        return prefs.getBoolean("sound", true);
    }

    public static boolean setSound(boolean sound) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("sound", sound);
        return editor.commit();
    }

    public static boolean isVibrationEnabled() {
        return prefs.getBoolean("vibration", true);
    }

    public static boolean setVibrationEnabled(boolean vibration) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("vibration", vibration);
        return editor.commit();
    }

    public static boolean isNotificationEnabled() {
        return prefs.getBoolean("notification", true);
    }

    public static boolean setNotificationEnabled(boolean notification) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("notification", notification);
        return editor.commit();
    }

    /**
     * The student's own referral id from saveStudent; "" when unset.
     */
    public static String getRefId() {
        return prefs.getString("refid", "");
    }

    /**
     * "" until a test name is stored; clearAllUserData removes it.
     */
    public static String getFiveStarRatedTestName() {
        return prefs.getString("five_star_rated_test_name", "");
    }

    public static boolean setFiveStarRatedTestName(String testName) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("five_star_rated_test_name", testName);
        return editor.commit();
    }

    /**
     * Uses apply; the id is kept under a separate key by setGalveVanGroupId, and the two are not
     * cleared together here.
     */
    public static void setGalveVanGroupName(String groupName) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("shared_preference_study_tab_group_name", groupName);
        editor.apply();
    }

    public static void setGalveVanGroupId(String groupId) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("shared_preference_study_tab_group_id", groupId);
        editor.apply();
    }

    /**
     * "" when no group name has been stored.
     */
    public static String getGalveVanGroupName() {
        return prefs.getString("shared_preference_study_tab_group_name", "");
    }

    public static String getGalveVanGroupId() {
        return prefs.getString("shared_preference_study_tab_group_id", "");
    }


    /**
     * Replaces the in-memory list only; nothing is persisted, so a new process starts with null.
     */
    public static void setStoryGroups(List<DaldeLia> storyGroups) {
        AppPreferences.storyGroups = storyGroups;
    }

    public static void setOtherStoryGroups(List<DaldeLia> storyGroups) {
        AppPreferences.otherStoryGroups = storyGroups;
    }

    /**
     * Returns the stored string as written by setCurrentDate, "" when unset; no date parsing
     * happens here.
     */
    public static String getCurrentDate() {
        return prefs.getString("current_date", "");
    }

    public static boolean setCurrentDate(String currentFormattedDate) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("current_date", currentFormattedDate);
        return editor.commit();
    }

    /**
     * Removes any one key and commits; a later getter then returns its default.
     */
    public static boolean removeKey(String key) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(key);
        return editor.commit();
    }

    /**
     * 0 when unset; the download and playback resolution getters below use -1 instead to mark no
     * stored choice.
     */
    public static Integer getVideoResolutionType() {
        return prefs.getInt("video_resolution_type", 0);
    }

    public static boolean setVideoResolutionType(Integer videoResolutionType) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("video_resolution_type", videoResolutionType);
        return editor.commit();
    }

    public static boolean setVideoDownloadResolutionType(Integer videoResolutionType) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("video_download_resolution_type", videoResolutionType);
        return editor.commit();
    }

    public static Integer getVideoDownloadResolutionType() {
        return prefs.getInt("video_download_resolution_type", -1);
    }

    public static Integer getVideoResolution() {
        return prefs.getInt("video_resolution", -1);
    }

    public static boolean setVideoResolution(Integer videoResolution) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("video_resolution", videoResolution);
        return editor.commit();
    }

    /**
     * 1f when unset, meaning normal speed unless the player stored another.
     */
    public static Float getVideoSpeed() {
        return prefs.getFloat("video_speed_type", 1f);
    }

    public static boolean setVideoSpeed(Float videoSpeed) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putFloat("video_speed_type", videoSpeed);
        return editor.commit();
    }

    /**
     * Returns the commit result boxed.
     */
    public static Boolean setNeedToAcknowledge(Boolean acknowledge) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("need_to_acknowledge", acknowledge);
        return editor.commit();
    }

    /**
     * false when unset.
     */
    public static Boolean isNeedToAcknowledge() {
        return prefs.getBoolean("need_to_acknowledge", false);
    }


    public static boolean setFcmRegisterId(String fcmRegisterId) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("fcm_register_id", fcmRegisterId);
        return editor.commit();
    }

    /**
     * "" until a registration id is stored.
     */
    public static String getFcmRegisterId() {
        return prefs.getString("fcm_register_id", "");
    }

    public static Integer getShareLiveTestPopupLimit() {
        return prefs.getInt("share_live_test_popup_limit", 0);
    }

    /**
     * Reads the count, stores count + 1 with apply; an unset key goes from 0 to 1.
     */
    public static void incrementShareLiveTestPopupLimit() {
        Integer shareLiveTestPopupLimit = getShareLiveTestPopupLimit();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("share_live_test_popup_limit", shareLiveTestPopupLimit + 1);
        editor.apply();
    }

    /**
     * "" when unset; saveStudent writes "" itself when the student has no referrer sid.
     */
    public static String getReferrer() {
        return prefs.getString("referrer", "");
    }

    public static boolean setReferrer(String referrer) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("referrer", referrer);
        return editor.commit();
    }

    /**
     * Returns "" when no deferred link has been stored.
     */
    public static String getFbDeferredDeeplink() {
        return prefs.getString("fb_deferred_deeplink", "");
    }

    public static boolean setFbDeferredDeeplink(String fbDeferredDeeplink) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("fb_deferred_deeplink", fbDeferredDeeplink);
        return editor.commit();
    }

    /**
     * Reads the key that setBranchDeferredDeeplink writes, "" when unset.
     */
    public static String getMobileDeferredUnused() {
        return prefs.getString("branch_deferred_deeplink", "");
    }

    public static boolean setBranchDeferredDeeplink(String mobileDeferredDeeplink) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("branch_deferred_deeplink", mobileDeferredDeeplink);
        return editor.commit();
    }

    /**
     * false until setCheckInstallReferrer stores true; clearAllUserData removes it.
     */
    public static boolean isCheckInstallReferrer() {
        return prefs.getBoolean("check_install_referrer", false);
    }

    public static boolean setCheckInstallReferrer(boolean checkInstallReferrer) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("check_install_referrer", checkInstallReferrer);
        return editor.commit();
    }

    public static Integer getVideoLicensePopupCount() {
        return prefs.getInt("video_license_popup_count", 0);
    }

    /**
     * Uses apply, unlike the session count setter below, which commits.
     */
    public static void setVideoLicensePopupCount(Integer videoLicensePopupCount) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("video_license_popup_count", videoLicensePopupCount);
        editor.apply();
    }

    public static Integer getVideoLicenseSessionCount() {
        return prefs.getInt("video_license_session_count", 0);
    }

    public static boolean setVideoLicenseSessionCount(Integer videoLicenseSessionCount) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("video_license_session_count", videoLicenseSessionCount);
        return editor.commit();
    }

    /**
     * "" when unset; clearReferralFields removes it.
     */
    public static String getReferredCourseId() {
        return prefs.getString("referred_course_id", "");
    }

    public static boolean setReferredCourseId(String referredCourseId) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("referred_course_id", referredCourseId);
        return editor.commit();
    }

    public static boolean setReferredCourseName(String referredCourseName) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("referred_course_name", referredCourseName);
        return editor.commit();
    }

    /**
     * The percentage is kept as text, not a number; "" when unset.
     */
    public static String getReferredDiscountPercentage() {
        return prefs.getString("referred_discount_percentage", "");
    }

    public static void setReferredDiscountPercentage(String referredDiscountPercentage) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("referred_discount_percentage", referredDiscountPercentage);
        editor.apply();
    }

    /**
     * false until set; clearReferralFields removes it, so the popup counts as unshown again.
     */
    public static boolean isReferredInvitedPopupShown() {
        return prefs.getBoolean("referred_invited_popup_shown", false);
    }

    public static boolean setReferredInvitedPopupShown(Boolean isReferredInvitedPopupShown) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("referred_invited_popup_shown", isReferredInvitedPopupShown);
        return editor.commit();
    }

    public static String getReferredFriendsCode() {
        return prefs.getString("referred_friends_code", "");
    }

    public static boolean setReferredFriendsCode(String referredFriendsCode) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("referred_friends_code", referredFriendsCode);
        return editor.commit();
    }

    public static boolean setReferredFriendsName(String referredFriendsName) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("referred_friends_name", referredFriendsName);
        return editor.commit();
    }

    /**
     * Removes only the code; the friend's name and other referral keys stay until
     * clearReferralFields.
     */
    public static void clearReferredFriendsCode() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove("referred_friends_code");
        editor.apply();
    }

    /**
     * Clears the referral keys and also the session visit count, so incrementUserSessionVisitCount
     * starts again from 0; referred_friends_code is left to clearReferredFriendsCode.
     */
    public static void clearReferralFields() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove("referred_course_name");
        editor.remove("referred_course_id");
        editor.remove("referred_friends_name");
        editor.remove("user_session_visit_count");
        editor.remove("referred_discount_percentage");
        editor.remove("referred_invited_popup_shown");
        editor.apply();
    }

    /**
     * 0 when unset; resetSessionCount writes 0 through setSessionCount.
     */
    public static int getSessionCount() {
        return prefs.getInt("session_count", 0);
    }

    public static void setSessionCount(int sessionCount) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("session_count", sessionCount);
        editor.apply();
    }

    /**
     * "" when unset or after clearSessionToken.
     */
    public static String getSessionToken() {
        System.currentTimeMillis();
        return prefs.getString(sessionTokenKey, "");
    }

    public static boolean setSessionToken(String sessionToken) {
        System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(sessionTokenKey, sessionToken);
        return editor.commit();
    }

    /**
     * Clears by storing "" instead of removing, so hasPreference on the key stays true.
     */
    public static void clearSessionToken() {
        System.currentTimeMillis();
        setSessionToken("");
    }

    /**
     * Returns the raw "rate_time" string written by setFeedback, "" when unset.
     */
    public static String getFeedback() {
        return prefs.getString("feedback", "");
    }

    /**
     * Joins both values with an underscore; rate 4 with received_at 123456 stores "4_123456".
     */
    public static boolean setFeedback(int rate, long received_at) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("feedback", rate + "_" + received_at);
        return editor.commit();
    }

    public static void setPracticeCount(int practiceCount) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("practice_count", practiceCount);
        editor.apply();
    }

    /**
     * The defaults here and in the other count getters below apply only until a setter stores a
     * value.
     */
    public static int getSelfPacedCount() {
        return prefs.getInt("self_paced_count", 210);
    }

    public static void setSelfPacedCount(int selfPacedCount) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("self_paced_count", selfPacedCount);
        editor.apply();
    }

    public static int getTargetCount() {
        return prefs.getInt("target_count", 220);
    }

    public static void setTargetCount(int targetCount) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("target_count", targetCount);
        editor.apply();
    }

    public static void setTargetGroupCount(int targetGroupCount) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("target_group_count", targetGroupCount);
        editor.apply();
    }

    public static int getMockTestCount() {
        return prefs.getInt("mock_test_count", 12000);
    }

    public static void setMockTestCount(int mockTestCount) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("mock_test_count", mockTestCount);
        editor.apply();
    }

    public static void setTestsDiscussionCount(int testsDiscussionCount) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("tests_discussion_count", testsDiscussionCount);
        editor.apply();
    }

    public static void setSelectCount(int selectCount) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("select_count", selectCount);
        editor.apply();
    }

    public static void setRecordedVideoCount(int recordedVideoCount) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("recorded_video_count", recordedVideoCount);
        editor.apply();
    }

    /**
     * 0 until incrementTestSeriesBottomCurtain first runs.
     */
    public static int getTestSeriesBottomCurtain() {
        return prefs.getInt("testSeriesBottomCurtain", 0);
    }

    /**
     * Pre-increments before storing, so an unset count becomes 1 on the first call.
     */
    public static void incrementTestSeriesBottomCurtain() {
        int count = prefs.getInt("testSeriesBottomCurtain", 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("testSeriesBottomCurtain", ++count);
        editor.apply();
    }

    public static void setQuizCount(int quizCount) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("quiz_count", quizCount);
        editor.apply();
    }

    public static void setPracticeEntityCount(int practiceEntityCount) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("practice_entity_count", practiceEntityCount);
        editor.apply();
    }

    public static void setPdfCount(int pdfCount) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("pdf_count", pdfCount);
        editor.apply();
    }

    public static void setTipsCount(int tipsCount) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("tips_count", tipsCount);
        editor.apply();
    }

    /**
     * 0 when unset.
     */
    public static int getQuestionPracticedCount() {
        return prefs.getInt("question_practiced_count", 0);
    }

    public static boolean setQuestionPracticedCount(int questionPracticedCount) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("question_practiced_count", questionPracticedCount);
        return editor.commit();
    }

    /**
     * Streak length in questions as last stored; 0 when unset.
     */
    public static int getContinuedStreakQuestions() {
        return prefs.getInt("continuedStreakQuestions", 0);
    }

    public static boolean setContinuedStreakQuestions(int continuedStreakQuestions) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("continuedStreakQuestions", continuedStreakQuestions);
        return editor.commit();
    }

    public static int getQuizSubmittedCount() {
        return prefs.getInt("quiz_submitted_count", 0);
    }

    public static boolean setQuizSubmittedCount(int quizSubmittedCount) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("quiz_submitted_count", quizSubmittedCount);
        return editor.commit();
    }

    /**
     * Builds a fresh list of fifteen named endpoints in a fixed order each call; only
     * saveDefaultApiEndPoints uses it.
     */
    private static ArrayList<FlavorData> getDefaultApiEndPoints() {
        ArrayList<FlavorData> apiEndPoints = new ArrayList<>();
        apiEndPoints.add(new FlavorData("dev", "https://alphaapi.prepapp.example"));
        apiEndPoints.add(new FlavorData("jon", "https://jonapi.prepapp.example"));
        apiEndPoints.add(new FlavorData("tyrion", "https://tyrionapi.prepapp.example"));
        apiEndPoints.add(new FlavorData("daenerys", "https://daenerysapi.prepapp.example"));
        apiEndPoints.add(new FlavorData("winter", "https://winterapi.prepapp.example"));
        apiEndPoints.add(new FlavorData("localHost", "http://10.0.3.2:3000"));
        apiEndPoints.add(new FlavorData("ned", "https://nedapi.prepapp.example"));
        apiEndPoints.add(new FlavorData("arya", "https://aryaapi.prepapp.example"));
        apiEndPoints.add(new FlavorData("orion", "https://orionapi.prepapp.example"));
        apiEndPoints.add(new FlavorData("luffy", "https://luffyapi.prepapp.example"));
        apiEndPoints.add(new FlavorData("flashapi", "https://flashapiapi.prepapp.example"));
        apiEndPoints.add(new FlavorData("quark", "https://quarkapi.prepapp.example"));
        apiEndPoints.add(new FlavorData("ryuk", "https://ryukapi.prepapp.example"));
        apiEndPoints.add(new FlavorData("nature", "https://natureapi.prepapp.example"));
        apiEndPoints.add(new FlavorData("dexter", "https://dexterapi.prepapp.example"));

        return apiEndPoints;
    }

    /**
     * Release builds always use the fixed production address; debug builds use whatever
     * setSelectedApiEndPoints stored, falling back to that same address.
     */
    public static String getBaseUrl() {
        String url;
        if (AppUtils.isDebugBuild()) {
            url = getSelectedApiEndPoints();
        } else {
            url = "https://api.prepapp.example";
        }
        return url;
    }

    /**
     * Runs on every construction in debug builds and overwrites the saved list with the defaults;
     * release builds write nothing.
     */
    private static void saveDefaultApiEndPoints() {
        if (AppUtils.isDebugBuild()) {
            ArrayList<FlavorData> feedback = getDefaultApiEndPoints();
            Gson gson = new Gson();
            String feedbackString = gson.toJson(feedback);
            prefs.edit().putString("saved_api_end_points", feedbackString).commit();
        }
    }

    /**
     * Release builds get an empty list; debug builds parse the list written at start-up, and would
     * get null if the key were absent.
     */
    public static ArrayList<FlavorData> getSavedApiEndPoints() {
        ArrayList<FlavorData> apiEndPoints = new ArrayList<>();
        if (AppUtils.isDebugBuild()) {
            String feedbackString = prefs.getString("saved_api_end_points", null);
            Type type = new TypeToken<ArrayList<FlavorData>>() {
            }.getType();
            apiEndPoints = new Gson().fromJson(feedbackString, type);
        }
        return apiEndPoints;
    }

    /**
     * Defaults to the production address, so an untouched debug build talks to the same server as
     * release.
     */
    public static String getSelectedApiEndPoints() {
        return prefs.getString("selected_api_end_points", "https://api.prepapp.example");
    }

    /**
     * Commits but discards the result.
     */
    public static void setSelectedApiEndPoints(String selectedApiEndPoints) {
        prefs.edit().putString("selected_api_end_points", selectedApiEndPoints).commit();
    }

    /**
     * Splits the stored comma-joined ids into a new list; unset or "" gives an empty list.
     */
    public static ArrayList<String> getOpenedLessons() {
        String openedLessons = prefs.getString(openedLessonsKey, null);
        if (TextUtils.isEmpty(openedLessons)) return new ArrayList<>();
        return new ArrayList<>(Arrays.asList(TextUtils.split(openedLessons, ",")));
    }

    /**
     * Joins with commas, so an empty list is stored as "" and reads back as an empty list.
     */
    public static boolean setOpenedLessons(ArrayList<String> openedLessons) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(openedLessonsKey, TextUtils.join(",", openedLessons));
        return editor.commit();
    }

    /**
     * Same comma-joined storage as the opened lessons, under its own key.
     */
    public static boolean setCheckedAnnouncements(ArrayList<String> checkedAnnouncements) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("checked_announcements", TextUtils.join(",", checkedAnnouncements));
        return editor.commit();
    }

    public static ArrayList<String> getCheckedAnnouncements() {
        String checkedAnnouncements = prefs.getString("checked_announcements", null);
        if (TextUtils.isEmpty(checkedAnnouncements)) return new ArrayList<>();
        return new ArrayList<>(Arrays.asList(TextUtils.split(checkedAnnouncements, ",")));
    }

    /**
     * Fills only id, name, email, mobile, mobile-verified, token and paid flag; every other
     * Student field keeps its default, and each call builds a new object.
     */
    public static Student buildStudentFromPrefs() {
        Student student = new Student();
        student._id = (getUserId());
        student.name = (getName());
        student.email = (getEmail());
        student.mobile = (getMobile());
        student.mobileVerified = (getMobileVerified());
        student.tbToken = (getServerToken());
        student.isPaidUser = (isPaidUser());
        return student;
    }

    /**
     * Stores message, announced build and how many more times to show it in one commit.
     */
    public static boolean saveUpdateMessage(String message, int newBuild, int times) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("up_message", message);
        editor.putInt("up_newbuild", newBuild);
        editor.putInt("up_times", times);
        return editor.commit();
    }

    /**
     * Parses the stored string through AppUtils; null when nothing was stored.
     */
    public static Date getLastSeenUpdate() {
        String d = prefs.getString("last_seen_update", "");
        return !TextUtils.isEmpty(d) ? AppUtils.parseServerTime(d) : null;
    }

    public static boolean setLastSeenUpdate(String lsu) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("last_seen_update", lsu);
        return editor.commit();
    }

    /**
     * Stops at 0 and then writes nothing, so the count never goes negative; 3 becomes 0 after
     * three calls.
     */
    public static void decrementUpTimes() {
        int x = prefs.getInt("up_times", 0);
        if (x <= 0) return;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("up_times", --x);
        editor.commit();
    }

    /**
     * The built-in text is returned only when saveUpdateMessage has never stored one.
     */
    public static String getUpMessage() {
        return prefs.getString(
                "up_message",
                "An update of the app is available! Update now for improved experience!"
        );
    }

    /**
     * Returns the remaining show count only while the stored build is above the threshold and the
     * count is non-zero; otherwise 0, which decrementUpTimes also ends at.
     */
    public static int getUpdatePendingTimes() {
        int c = prefs.getInt("up_times", 0);
        int newBuild = prefs.getInt("up_newbuild", 0);
        // pending only while the announced build is newer than 613017
        return 613017 < newBuild && c != 0 ? c : 0;
    }

    /**
     * Plain flag stored with commit.
     */
    public static boolean setPostScreenViewEvent(boolean postScreenViewEvent) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("post_screen_view_event", postScreenViewEvent);
        return editor.commit();
    }

    public static boolean isPostScreenViewEvent() {
        return prefs.getBoolean("post_screen_view_event", false);
    }

    /**
     * The raw created-on value saveStudent stored, "" when unset.
     */
    public static String getSignUpDate() {
        return prefs.getString("sign_up_date", "");
    }

    public static int getScreenshotTooltipCount() {
        return prefs.getInt("screenshot_tooltip_count", 0);
    }

    /**
     * Stores the count as given; no increment here.
     */
    public static boolean setScreenshotTooltipCount(int screenshotTooltipCount) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("screenshot_tooltip_count", screenshotTooltipCount);
        return editor.commit();
    }

    /**
     * Pre-increments and returns the new value, so the first call returns 1; apply means the value
     * is in memory at once but on disk later.
     */
    public static int incrementPracticeTooltip() {
        Integer practice_tooltip = prefs.getInt("practice_tooltip", 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("practice_tooltip", ++practice_tooltip);
        editor.apply();
        return practice_tooltip;
    }


    /**
     * Shares its counter with getSyriLinVisitCount, so a call to either advances the same stored
     * count.
     */
    public static int incrementSuperGoalChangeTooltip() {
        Integer superGoalChangeTooltip = prefs.getInt("super_goal_change_tooltip_shown_count", 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("super_goal_change_tooltip_shown_count", ++superGoalChangeTooltip);
        editor.apply();
        return superGoalChangeTooltip;
    }

    /**
     * false until setScreenshotTooltip stores true.
     */
    public static Boolean getScreenshotTooltip() {
        return prefs.getBoolean("screenshot_tooltip", false);
    }

    public static boolean setScreenshotTooltip(Boolean screenshotTooltip) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("screenshot_tooltip", screenshotTooltip);
        return editor.commit();
    }

    /**
     * Same pattern as incrementPracticeTooltip: first call returns 1.
     */
    public static int incrementTestTooltip() {
        Integer test_tooltip = prefs.getInt("test_tooltip", 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("test_tooltip", ++test_tooltip);
        editor.apply();
        return test_tooltip;
    }

    /**
     * Returns the incremented count; an unset key starts at 0, so 1 is returned first.
     */
    public static int incrementQuizSolutionTooltip() {
        Integer quiz_solution_tooltip = prefs.getInt("quiz_solution_tooltip", 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("quiz_solution_tooltip", ++quiz_solution_tooltip);
        editor.apply();
        return quiz_solution_tooltip;
    }

    public static boolean setIntercomChatOpened(boolean intercomChatOpened) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("intercom_chat_opened", intercomChatOpened);
        return editor.commit();
    }

    /**
     * false when unset; clearAllUserData removes it.
     */
    public static Boolean isPaidUser() {
        return prefs.getBoolean("is_paid_user", false);
    }

    /**
     * Replaces the whole set; clearAllUserData removes it.
     */
    public static boolean setCoursesForRequestDialog(Set<String> coursesList) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putStringSet("courses_set_for_request_dialog", coursesList);
        return editor.commit();
    }

    /**
     * null, not an empty set, when unset.
     */
    public static Set<String> getCoursesForRequestDialog() {
        return prefs.getStringSet("courses_set_for_request_dialog", null);
    }

    public static boolean setCoursesForSuccessDialog(Set<String> coursesList) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putStringSet("courses_set_for_success_dialog", coursesList);
        return editor.commit();
    }

    public static Set<String> getCoursesForSuccessDialog() {
        return prefs.getStringSet("courses_set_for_success_dialog", null);
    }

    /**
     * "" when no transaction id has been stored.
     */
    public static String getLastTransactionId() {
        return prefs.getString("last_transaction_id", "");
    }

    public static boolean setLastTransactionId(String transactionId) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("last_transaction_id", transactionId);
        return editor.commit();
    }

    /**
     * Removes pass, goal, onboarding and dialog keys in one apply, then runs three more clears,
     * each with its own editor and apply; identity keys such as userid and the tokens are not
     * among those removed here.
     */
    public static void clearAllUserData() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove("intercom_chat_opened");
        editor.remove("check_install_referrer");
        editor.remove("eligible_in_app_review");
        editor.remove("courses_set_for_request_dialog");
        editor.remove("five_star_rated_test_name");
        editor.remove("in_app_review_counter");
        editor.remove("is_paid_user");
        editor.remove("exam_event_notification");
        editor.remove("courses_set_for_success_dialog");
        editor.remove("select_courses_enrolled");
        editor.remove("tb_pass");
        editor.remove("global_pass_expiry_date");
        editor.remove("notice_days");
        editor.remove("goal_subs");
        editor.remove("super_pitch_map");
        editor.remove("selected_goal_id");
        editor.remove("user_onboarding_completed");
        editor.apply();
        // Runs after the first apply; all four edits reach memory in call order, so readers right
        // after this method see every key cleared.
        clearReferralFields();
        clearProfileFields();
        clearRatingPrefs();
    }

    /**
     * Clears the contact and profile fields saveStudent writes, including the verification flags,
     * so isEmailVerified and isMobileVerified then answer false.
     */
    private static void clearProfileFields() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove("category");
        editor.remove("degrees");
        editor.remove("dp_url");
        editor.remove("mobile_verification_required");
        editor.remove("mobile_verified");
        editor.remove("mobile");
        editor.remove("pin");
        editor.remove("dob");
        editor.remove("email");
        editor.remove("email_verified");
        editor.apply();
    }

    /**
     * The given url is first resolved against the default profile picture, and that result is what
     * gets stored.
     */
    public static boolean setDpUrl(String dpUrl) {
        dpUrl = AppUtils.resolveUrl(dpUrl, "http://www.prepapp.example/img/mobile_default_pic.png");
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("dp_url", dpUrl);
        return editor.commit();
    }

    /**
     * Returns the default picture when no url is stored.
     */
    public static String getDpUrl() {
        String url = prefs.getString("dp_url", "http://www.prepapp.example/img/mobile_default_pic.png");
        return url;
    }

    /**
     * A null list is stored as the JSON text null.
     */
    public static Boolean setTestPasses(ArrayList<TBPass> testPasses) {
        SharedPreferences.Editor editor = prefs.edit();
        Gson gson = new Gson();
        String testPassString = gson.toJson(testPasses);
        editor.putString("test_passes", testPassString);
        return editor.commit();
    }

    /**
     * An exception while parsing yields an empty list, while an unset key yields null because Gson
     * maps "" to null.
     */
    public static ArrayList<TBPass> getTestPasses() {
        try {
            String testPassesString = prefs.getString("test_passes", "");
            Type type = new TypeToken<List<TBPass>>() {
            }.getType();
            Gson gson = new Gson();
            return gson.fromJson(testPassesString, type);
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /**
     * Returns the commit result boxed.
     */
    public static Boolean clearTestPasses() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove("test_passes");
        return editor.commit();
    }

    /**
     * null when unset; clearAllUserData removes it.
     */
    public static Set<String> getSelectCoursesEnrolled() {
        return prefs.getStringSet("select_courses_enrolled", null);
    }

    public static boolean setSelectCoursesEnrolled(Set<String> coursesList) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putStringSet("select_courses_enrolled", coursesList);
        return editor.commit();

    }

    /**
     * false until setInPipMode stores true.
     */
    public static boolean isInPipMode() {
        return prefs.getBoolean("is_in_pip_mode", false);
    }

    public static void setInPipMode(Boolean inPipMode) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("is_in_pip_mode", inPipMode);
        editor.apply();
    }

    /**
     * Stores the given value under phone_permission_status.
     */
    public static void setPhonePermissionStatus(Boolean inPipMode) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("phone_permission_status", inPipMode);
        editor.apply();
    }

    /**
     * true until setFirstTimePopup stores false.
     */
    public static boolean isFirstTimePopup() {
        return prefs.getBoolean("first_time_popup", true);
    }

    public static void setFirstTimePopup(Boolean firstTimePopup) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("first_time_popup", firstTimePopup);
        editor.apply();
    }


    /**
     * Read-once flag: the first call returns true and stores false, so every later call returns
     * false.
     */
    public static boolean consumeFirstTimeOnboarding() {
        boolean value = prefs.getBoolean("opened_first_time_onboarding", true);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("opened_first_time_onboarding", false);
        editor.apply();
        return value;
    }

    /**
     * Same read-once pattern as consumeFirstTimeOnboarding.
     */
    public static boolean consumeLanguageSwitchFirst() {
        boolean value = prefs.getBoolean("language_switch_first", true);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("language_switch_first", false);
        editor.apply();
        return value;
    }

    /**
     * Returns true only the first time, then false.
     */
    public static boolean consumeFreeCourseAnimation() {
        boolean value = prefs.getBoolean("free_course_animation", true);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("free_course_animation", false);
        editor.apply();
        return value;
    }

    /**
     * Inverted read-once flag: the first call returns false and stores true, so later calls return
     * true.
     */
    public static boolean consumeBookmarksLoadedFlag() {
        boolean value = prefs.getBoolean("user_bookmarks_loaded_from_server", false);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("user_bookmarks_loaded_from_server", true);
        editor.apply();
        return value;
    }

    /**
     * Boxed commit result; isFirstTimeBlockedUser defaults to true until this stores false.
     */
    public static Boolean setFirstTimeBlockedUser(Boolean firstTimePopup) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("first_time_blocked_user", firstTimePopup);
        return editor.commit();
    }

    public static Boolean isFirstTimeBlockedUser() {
        return prefs.getBoolean("first_time_blocked_user", true);
    }

    /**
     * Boxed commit result; getShowBlockedFragment defaults to false.
     */
    public static Boolean setShowBlockedFragment(Boolean showBlockedFragment) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("show_blocked_fragment", showBlockedFragment);
        return editor.commit();
    }

    public static Boolean getShowBlockedFragment() {
        return prefs.getBoolean("show_blocked_fragment", false);
    }

    /**
     * Milliseconds of the last five-star mark, 0 when never given; clearRatingPrefs resets it.
     */
    public static long getFiveStarRatingGivenDate() {
        return prefs.getLong("5_star_rating_given_date", 0L);
    }

    public static void markFiveStarRatingGiven() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("5_star_rating_given_date", System.currentTimeMillis());
        editor.apply();
    }

    /**
     * Stores the time the rating prompt was shown; clearRatingPrefs removes it.
     */
    public static void markTbRatingShown() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("tb_rating_showen_date", System.currentTimeMillis());
        editor.apply();
    }

    public static long getTbRatingShownDate() {
        return prefs.getLong("tb_rating_showen_date", 0L);
    }

    /**
     * The key starts with a capital S and must match isShouldShowRatingPopup exactly.
     */
    public static boolean setShouldShowRatingPopup(boolean shouldShowRatingPopup) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("Should_show_rating_popup", shouldShowRatingPopup);
        return editor.commit();
    }

    /**
     * Stored flag; the read side uses the same lower-case key.
     */
    public static boolean setShouldShowRatingOnBackpress(boolean shouldShowRatingOnBackpress) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("should_show_rating_on_backpress", shouldShowRatingOnBackpress);
        return editor.commit();
    }

    public static boolean isShouldShowRatingPopup() {
        return prefs.getBoolean("Should_show_rating_popup", false);
    }

    /**
     * false until setHasViewedDemo stores true.
     */
    public static Boolean getHasViewedDemo() {
        return prefs.getBoolean("has_viewed_demo", false);
    }

    public static boolean setHasViewedDemo(Boolean hasViewedDemo) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("has_viewed_demo", hasViewedDemo);
        return editor.commit();
    }

    /**
     * Stored with commit; removed by clearAllUserData and clearRatingPrefs.
     */
    public static boolean setEligibleInAppReview(boolean isEligibleInAppReview) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("eligible_in_app_review", isEligibleInAppReview);
        return editor.commit();
    }

    /**
     * Needs the stored flag and a counter of at most 8; from 0, eight incrementInAppReviewCounter
     * calls still leave it eligible, the ninth makes it false.
     */
    public static boolean isEligibleForInAppReview() {
        return prefs.getBoolean("eligible_in_app_review", false) && prefs.getInt("in_app_review_counter", 0) <= 8;
    }

    /**
     * 0 when never shown, which makes isRatingDue true at once.
     */
    public static long getPlaystoreReviewShownTime() {
        return prefs.getLong("playstore_in_app_review_shown_time", 0);
    }

    public static void markPlaystoreReviewShown() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("playstore_in_app_review_shown_time", System.currentTimeMillis());
        editor.apply();
    }

    /**
     * Stores the time the reminder was turned off; getEmiReminderDisabled returns 0 until then.
     */
    public static void markEmiReminderDisabled() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("emi_reminder_disabled", System.currentTimeMillis());
        editor.apply();
    }

    public static long getEmiReminderDisabled() {
        return prefs.getLong("emi_reminder_disabled", 0L);
    }

    /**
     * Read-increment-apply in one chain; an unset counter becomes 1.
     */
    public static void incrementInAppReviewCounter() {
        prefs.edit().putInt("in_app_review_counter", prefs.getInt("in_app_review_counter", 0) + 1).apply();
    }

    /**
     * Resets all counters and dates that drive the rating and review prompts.
     */
    public static void clearRatingPrefs() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove("in_app_review_counter");
        editor.remove("tb_rating_showen_date");
        editor.remove("5_star_rating_given_date");
        editor.remove("eligible_in_app_review");
        editor.apply();
    }

    /**
     * Returns a boxed answer; any failure inside findGoalSubById also reads as false.
     */
    public static Boolean hasGoalSub(String goalId) {
        if (findGoalSubById(goalId) != null)
            return Boolean.TRUE;
        return Boolean.FALSE;
    }

    /**
     * Compares time since the last review prompt with thirty days; an unset time of 0 makes it
     * true immediately.
     */
    public static boolean isRatingDue() {
        long playStoreReviewShownTime = getPlaystoreReviewShownTime();
        return (System.currentTimeMillis() - playStoreReviewShownTime)>(thirtyDaysMillis);
    }

    public static void setSearchProgressShown(boolean isSearchProgressShown) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("search_progress_shown", isSearchProgressShown);
        editor.apply();
    }

    /**
     * false until setSearchProgressShown stores true.
     */
    public static boolean isSearchProgressShown() {
        return prefs.getBoolean("search_progress_shown", false);
    }

    /**
     * "" when no deep link was stored.
     */
    public static String getDeepLinkUrl() {
        return prefs.getString("deep_link_url", "");
    }

    public static void setDeepLinkUrl(String deepLinkUrl) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("deep_link_url", deepLinkUrl);
        editor.apply();
    }

    /**
     * Stores the note id with apply; no getter for it appears here.
     */
    public static void setCustomTabNoteId(String noteId) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("custom_tab_note_id", noteId);
        editor.apply();
    }

    public static String getDashboardPageSuggestion() {
        return prefs.getString("dashboard_page_suggestion", "");
    }

    /**
     * Stored with commit, result discarded.
     */
    public static void setDashboardPageSuggestion(String suggestion) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("dashboard_page_suggestion", suggestion);
        editor.commit();
    }

    public static String getBlogDeepLinkUrl() {
        return prefs.getString("blog_deep_link_url", "");
    }

    public static void setBlogDeepLinkUrl(String deepLinkUrl) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("blog_deep_link_url", deepLinkUrl);
        editor.apply();
    }

    /**
     * An empty string is not stored, so the previous value stays; the text is kept raw and parsed
     * only by the getter.
     */
    public static void setGoalLandingVersionToShow(String goalLandingVersion) {
        if (!goalLandingVersion.isEmpty()) {
            try {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("goal_landing_version_to_show_data", goalLandingVersion);
                editor.commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Unset gives an empty list from "[]"; malformed stored text gives null.
     */
    public static List<GoalLandingVersionToShowData> getGoalLandingVersionToShow() {
        try {
            String goalLandingJson = prefs.getString("goal_landing_version_to_show_data", "[]");
            Type type = new TypeToken<List<GoalLandingVersionToShowData>>() {
            }.getType();
            return new Gson().fromJson(goalLandingJson, type);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A null string is ignored; otherwise the raw JSON text is stored for
     * getGoalLandingComponentsV1.
     */
    public static void setGoalLandingComponentsV1(String componentsOrderData) {
        if (componentsOrderData != null) {
            try {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("goal_landing_page_components_order_version_v1", componentsOrderData);
                editor.commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same as the V1 setter but under the V2 key.
     */
    public static void setGoalLandingComponentsV2(String componentsOrderData) {
        if (componentsOrderData != null) {
            try {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("goal_landing_page_components_order_version_v2", componentsOrderData);
                editor.commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A null string is ignored; the stored text must be a JSON array of strings for
     * getGoalLandingMenu to parse it.
     */
    public static void setGoalLandingMenu(String componentsOrderData) {
        if (componentsOrderData != null) {
            try {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("shared_pref_goal_landing_v2_menu", componentsOrderData);
                editor.commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Empty list when unset; null when the stored text fails to parse.
     */
    public static List<String> getGoalLandingMenu() {
        try {
            String menuJson = prefs.getString("shared_pref_goal_landing_v2_menu", "[]");
            Type type = new TypeToken<List<String>>() {
            }.getType();
            return new Gson().fromJson(menuJson, type);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Empty list when unset, null on a parse failure.
     */
    public static List<UIComponent> getGoalLandingComponentsV1() {
        try {
            String goalLandingJson = prefs.getString("goal_landing_page_components_order_version_v1", "[]");
            Type type = new TypeToken<List<UIComponent>>() {
            }.getType();
            return new Gson().fromJson(goalLandingJson, type);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads the V2 key with the same empty-list and null rules as V1.
     */
    public static List<UIComponent> getGoalLandingComponentsV2() {
        try {
            String goalLandingJson = prefs.getString("goal_landing_page_components_order_version_v2", "[]");
            Type type = new TypeToken<List<UIComponent>>() {
            }.getType();
            return new Gson().fromJson(goalLandingJson, type);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The key is spelled "pracrice_position" and getPracticePosition must use the same spelling.
     */
    public static Boolean setPracticePosition(Integer practicePosition) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("pracrice_position", practicePosition);
        return editor.commit();
    }

    public static Integer getPracticePosition() {
        return prefs.getInt("pracrice_position", 0);
    }

    /**
     * Stored flag; clearProfileFields removes it.
     */
    public static boolean setMobileVerificationRequired(Boolean setMobileVerificationRequired) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("mobile_verification_required", setMobileVerificationRequired);
        return editor.commit();
    }

    public static Boolean getMobileVerificationRequired() {
        return prefs.getBoolean("mobile_verification_required", false);
    }

    /**
     * false until setChatDoubtTooltip stores true.
     */
    public static Boolean getChatDoubtTooltip() {
        return prefs.getBoolean("chat_doubt_tooltip", false);
    }

    public static boolean setChatDoubtTooltip(Boolean chatDoubtTooltip) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("chat_doubt_tooltip", chatDoubtTooltip);
        return editor.commit();
    }

    /**
     * Serializes the list itself, unlike the goal landing setters that take ready JSON; a null
     * list is ignored.
     */
    public static void setHomePageOrder(List<UIComponent> componentsOrderData) {
        if (componentsOrderData != null) {
            try {
                Gson gson = new Gson();
                String json = gson.toJson(componentsOrderData);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("home_page_order", json);
                editor.commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Empty list when unset, null when parsing fails.
     */
    public static List<UIComponent> getHomePageOrder() {
        try {
            String componentsOrder = prefs.getString("home_page_order", "[]");
            Type type = new TypeToken<List<UIComponent>>() {
            }.getType();
            return new Gson().fromJson(componentsOrder, type);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A null list is ignored; otherwise the whole list replaces the stored one.
     */
    public static void setSuperCouponPopupShownData(List<SharedPrefSuperCouponPopupShownData> superCouponPopupShownData) {
        if (superCouponPopupShownData != null) {
            try {
                Gson gson = new Gson();
                String json = gson.toJson(superCouponPopupShownData);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("super_coupon_popup_shown_data", json);
                editor.commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Empty list when unset, null on a parse failure.
     */
    public static List<SharedPrefSuperCouponPopupShownData> getSuperCouponPopupShownData() {
        try {
            String superCouponPopupShownData = prefs.getString("super_coupon_popup_shown_data", "[]");
            Type type = new TypeToken<List<SharedPrefSuperCouponPopupShownData>>() {
            }.getType();
            return new Gson().fromJson(superCouponPopupShownData, type);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same storage rules as setSuperCouponPopupShownData, under its own key.
     */
    public static void setSuperRequestCallbackPopupShownData(List<SharedPrefSuperRequestCallbackPopupShownData> superRequestCallbackPopupShownData) {
        if (superRequestCallbackPopupShownData != null) {
            try {
                Gson gson = new Gson();
                String json = gson.toJson(superRequestCallbackPopupShownData);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("super_request_callback_popup_shown_data", json);
                editor.commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Empty list when unset, null when parsing fails.
     */
    public static List<SharedPrefSuperRequestCallbackPopupShownData> getSuperRequestCallbackPopupShownData() {
        try {
            String superRequestCallbackPopupShownData = prefs.getString("super_request_callback_popup_shown_data", "[]");
            Type type = new TypeToken<List<SharedPrefSuperRequestCallbackPopupShownData>>() {
            }.getType();
            return new Gson().fromJson(superRequestCallbackPopupShownData, type);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Sets both onboarding flags in one apply; clearAllUserData later removes
     * user_onboarding_completed but not new_user_signup.
     */
    public static void markOnboardingCompleted() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("user_onboarding_completed", true);
        editor.putBoolean("new_user_signup", true);
        editor.apply();
    }

    /**
     * Marks the survey done; nothing here clears it.
     */
    public static void markUserSurveyCompleted() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("user_survey_completed", true);
        editor.apply();
    }

    public static boolean isUserSurveyCompleted() {
        return prefs.getBoolean("user_survey_completed", false);
    }

    public static boolean isUserOnboardingCompleted() {
        return prefs.getBoolean("user_onboarding_completed", false);
    }

    /**
     * Writes 0 rather than removing the key.
     */
    public static void resetSessionCount() {
        setSessionCount(0);
    }

    /**
     * Parses the stored map up to three times per call; "" when no map is stored or the exam has
     * no entry.
     */
    public static String getLastAttemptedExamValue(String exam) {
        return (getLastAttemptedExams() != null && getLastAttemptedExams().get(exam) != null) ? getLastAttemptedExams().get(exam) : "";

    }

    /**
     * Reads the existing map, adds or replaces one entry and commits the whole map again.
     */
    public static boolean saveLastAttemptedExam(String exam, String name) {
        SharedPreferences.Editor editor = prefs.edit();
        HashMap<String, String> lastAttemptedExammap = new HashMap<>();
        if (getLastAttemptedExams() != null)
            lastAttemptedExammap = getLastAttemptedExams();

        // An empty exam key falls back to getSelectedExam, so the name is filed under the
        // currently selected exam.
        lastAttemptedExammap.put(TextUtils.isEmpty(exam) ? getSelectedExam() : exam, name);

        Gson gson = new Gson();
        String tbPass = gson.toJson(lastAttemptedExammap);
        editor.putString("last_attempted_exam", tbPass);
        return editor.commit();
    }

    /**
     * Parses with a raw HashMap type; an unset key gives an empty reader, for which Gson returns
     * null.
     */
    public static HashMap<String, String> getLastAttemptedExams() {
        JsonReader reader = new JsonReader(new StringReader(prefs.getString("last_attempted_exam", "")));
        Gson gson = new Gson();
        return gson.fromJson(reader, HashMap.class);
    }


    /**
     * true until a value is stored.
     */
    public static Boolean getAskToChangePreferredQuizLang() {
        return prefs.getBoolean("ask_to_change_preferred_quiz_lang", true);
    }

    public static Boolean setAskToChangePreferredQuizLang(Boolean value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("ask_to_change_preferred_quiz_lang", value);
        return editor.commit();
    }

    /**
     * "" when no quiz language has been chosen.
     */
    public static String getPreferredQuizLang() {
        return prefs.getString("preferred_quiz_lang", "");
    }


    public static Boolean setPreferredQuizLang(String lang) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("preferred_quiz_lang", lang);
        return editor.commit();
    }

    /**
     * Removes course_passes and returns the commit result.
     */
    public static Boolean clearCoursePasses() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove("course_passes");
        return editor.commit();
    }

    /**
     * 7 when unset; clearAllUserData removes the key, so the default applies again afterwards.
     */
    public static int getNoticeDays() {
        return prefs.getInt("notice_days", 7);
    }

    /**
     * True only when days left are above 0 and at most getNoticeDays; with the default 7, 3 days
     * gives true, 0 or 8 gives false.
     */
    public static boolean isPassExpiringSoon() {
        Student.TBPassMeta tbPass = getTbPassMeta();
        return tbPass != null && tbPass.getDaysLeft() > 0 && tbPass.getDaysLeft() <= getNoticeDays();
    }

    /**
     * No stored pass, or one rejected by getTbPassMeta, reads as not expired.
     */
    public static boolean isPassExpired() {
        Student.TBPassMeta tbPass = getTbPassMeta();
        return tbPass != null && !tbPass.isUnderValidity();
    }

    public static Boolean isDoubtAnswered() {
        return prefs.getBoolean("is_doubt_answered", false);
    }

    /**
     * Stores the flag and the doubt id together in one commit.
     */
    public static boolean setDoubtAnswered(Boolean isDoubtAnswered, String doubtId) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("is_doubt_answered", isDoubtAnswered);
        editor.putString("doubt_id", doubtId);
        return editor.commit();
    }

    public static Boolean isSelectUser() {
        return prefs.getBoolean("is_select_user", false);
    }

    public static boolean setSelectUser(Boolean isSelectUser) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("is_select_user", isSelectUser);
        return editor.commit();
    }

    /**
     * Serializes the bundle; a null bundle is stored as the JSON text null, which reads back as
     * null.
     */
    public static void setDoubtGoalBundle(DoubtGoalBundle doubtGoalBundle) {
        SharedPreferences.Editor editor = prefs.edit();
        Gson gson = new Gson();
        String doubtGoalBundleJson = gson.toJson(doubtGoalBundle);
        editor.putString("doubt_goal_data", doubtGoalBundleJson);
        editor.apply();
    }

    /**
     * null when unset.
     */
    public static DoubtGoalBundle getDoubtGoalBundle() {
        Gson gson = new Gson();
        String json = prefs.getString("doubt_goal_data", null);
        return gson.fromJson(json, DoubtGoalBundle.class);
    }

    /**
     * Replaces the whole set of details.
     */
    public static boolean setPostPaymentDetails(Set<String> postPaymentDetails) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putStringSet("post_payment_details", postPaymentDetails);
        return editor.commit();
    }

    /**
     * null when unset.
     */
    public static Set<String> getPostPaymentDetails() {
        return prefs.getStringSet("post_payment_details", null);
    }

    /**
     * Appends the event id even when already present, so the list can hold duplicates; the whole
     * map is rewritten on each call.
     */
    public static boolean addExamEventNotification(String examId, String examEventId) {
        SharedPreferences.Editor editor = prefs.edit();
        HashMap<String, ArrayList<String>> examEventMap = getExamEventNotifications();
        ArrayList<String> eventIds = examEventMap.get(examId);
        if (eventIds == null) {
            eventIds = new ArrayList<>();
        }
        eventIds.add(examEventId);
        examEventMap.put(examId, eventIds);
        Gson gson = new Gson();
        String examEvents = gson.toJson(examEventMap);
        editor.putString("exam_event_notification", examEvents);
        return editor.commit();
    }

    /**
     * True only when the exam key exists and its list holds the event id.
     */
    public static boolean hasExamEventNotification(String examId, String examEventId) {
        HashMap<String, ArrayList<String>> examEventMap = getExamEventNotifications();
        ArrayList<String> eventIds = new ArrayList<>();
        eventIds = examEventMap.containsKey(examId) ? examEventMap.get(examId) : eventIds;

        return (examEventMap.containsKey(examId) && eventIds.contains(examEventId));
    }

    /**
     * Parses the stored map with a raw HashMap type; an unset key gives null from Gson, replaced
     * here by an empty map so callers need no null check.
     */
    private static HashMap<String, ArrayList<String>> getExamEventNotifications() {

        JsonReader reader = new JsonReader(new StringReader(prefs.getString("exam_event_notification", "")));
        Gson gson = new Gson();
        HashMap<String, ArrayList<String>> examEvents = gson.fromJson(reader, HashMap.class);
        if (examEvents == null)
            examEvents = new HashMap<>();
        return examEvents;
    }


    /**
     * Stored with apply; getToShowSuperFilterId reads the same key.
     */
    public static void setToShowFilterInSuper(String filterInSuper) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("to_show_filter_in_super", filterInSuper);
        editor.apply();
    }

    public static String getToShowFilterInSuper() {
        return prefs.getString("to_show_filter_in_super", "");
    }

    public static void setSelectedFilterInSuper(String selectedFilterInSuper) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("selected_filter_in_super", selectedFilterInSuper);
        editor.apply();
    }

    /**
     * "" when no filter title was stored.
     */
    public static String getSelectedFilterInSuper() {
        return prefs.getString("selected_filter_in_super", "");
    }

    /**
     * false until setSelectPurchased stores true.
     */
    public static boolean isSelectPurchased() {
        return prefs.getBoolean("is_select_purchased", false);
    }

    public static boolean setSelectPurchased(boolean selectPurchased) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("is_select_purchased", selectPurchased);
        return editor.commit();
    }

    /**
     * Any code other than "en" or "hn" is stored as "en", so the page language is always one of
     * the two.
     */
    public static boolean setPageLanguage(String pageLanguage) {
        if (!pageLanguage.equals("en") && !pageLanguage.equals("hn")) {
            pageLanguage = "en";
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("page_language", pageLanguage);
        return editor.commit();
    }

    public static String getPageLanguage() {
        return prefs.getString("page_language", "en");
    }

    /**
     * Stored with apply; no getter for it appears here.
     */
    public static void setTotalEnrolledClasses(int totalEnrolledClasses) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("total_enrolled_classes", totalEnrolledClasses);
        editor.apply();
    }

    /**
     * Stored with apply; "" when read back unset.
     */
    public static void setGoalLandingGoalId(String goalLandingId) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("goal_landing_page_components_order_goal_id", goalLandingId);
        editor.apply();
    }

    public static String getGoalLandingGoalId() {
        return prefs.getString("goal_landing_page_components_order_goal_id", "");
    }


    /**
     * Same key saveStudent writes from the current goal; clearAllUserData removes it.
     */
    public static void setSelectedGoalId(String goalLandingMode) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("selected_goal_id", goalLandingMode);
        editor.commit();
    }

    /**
     * "" when unset.
     */
    public static String getSelectedGoalId() {
        return prefs.getString("selected_goal_id", "");
    }

    /**
     * Needs a non-empty stored user id and the relogin flag unset or false; getUserId is called
     * twice, so the id is logged twice.
     */
    public static boolean isLoggedIn() {
        return getUserId() != null && !getUserId().isEmpty() && !isRelogin();
    }

    /**
     * Parses the list saveStudent stored; null when the key is unset.
     */
    public static List<TargetInfo> getTargetInfo() {
        Gson gson = new Gson();
        List<TargetInfo> targetInfo = new ArrayList<>();
        String jsonText = prefs.getString("target_info", null);
        Type type = new TypeToken<List<TargetInfo>>() {
        }.getType();
        targetInfo = gson.fromJson(jsonText, type);
        return targetInfo;
    }

    /**
     * null when unset, as Gson maps a null input to null.
     */
    public static List<TargetSuperGroupInfo> getSuperGroupTargetInfo() {
        Type type = new TypeToken<List<TargetSuperGroupInfo>>() {
        }.getType();
        return new Gson().fromJson(prefs.getString("supergroup_target_info", null), type);
    }

    /**
     * Defaults the stored expiry to now, so an unset key yields 0; a past expiry is clamped to 0
     * as well.
     */
    public static long getTokenExpiryRemaining() {
        long now = System.currentTimeMillis() / 1000;
        long tokenExpiry = prefs.getLong("token_expiry", now);
        long remaining = tokenExpiry - now;
        if (remaining <= 0) remaining = 0;
        return remaining;
    }

    /**
     * "" when no token was stored.
     */
    public static String getServerToken() {
        return prefs.getString("server_token", "");
    }

    public static boolean setServerToken(String serverToken, long expiresIn) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("server_token", serverToken);
        // -1 leaves the stored expiry untouched
        if (expiresIn != -1) {
            // Converts the relative lifetime to an absolute time in seconds; expiresIn 3600 at now
            // 1,000,000 stores 1,003,600.
            editor.putLong("token_expiry", System.currentTimeMillis() / 1000 + expiresIn);
        }
        return editor.commit();
    }

    /** Stores the token the sign-in answered with; see setServerToken for expiresIn. */
    public static boolean saveServerToken(String serverToken, long expiresIn) {
        return setServerToken(serverToken, expiresIn);
    }

    public static void setEnrollableSelectCount(int enrollableSelectCount) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("enrollable_select_count", enrollableSelectCount);
        editor.apply();
    }

    /**
     * false until a value is stored under save_data.
     */
    public static boolean isSaveDataEnabled() {
        return prefs.getBoolean("save_data", false);
    }

    /**
     * 0f when unset.
     */
    public static float getTtsSpeechSpeed() {
        return prefs.getFloat("tts_speech_speed", 0f);
    }

    // Names some callers use for members above; each hands on to the member it names.

    /** The signed-in student as stored here (see buildStudentFromPrefs). */
    public static Student getStudent() {
        // Builds a new Student on each call, so changes made to the returned object are not saved.
        return buildStudentFromPrefs();
    }

    public static String getStudentId() {
        return getUserId();
    }

    public static Boolean getIsStudentPaidUser() {
        return isPaidUser();
    }

    public static boolean isActiveTbPass() {
        return hasActiveTbPass();
    }

    /** The bearer token for API calls (the server token). */
    public static String getToken() {
        return getServerToken();
    }

    public static void resetSessionToken() {
        clearSessionToken();
    }

    public static String getToShowSuperFilterId() {
        return getToShowFilterInSuper();
    }

    public static String getSelectedSuperFilterTitle() {
        return getSelectedFilterInSuper();
    }

    public static boolean isSaveData() {
        return isSaveDataEnabled();
    }

    public static String getGalveVanGroupID() {
        return getGalveVanGroupId();
    }

    public static String getMobileNumber() {
        return getMobile();
    }

    public static Boolean isMobileVerificationRequired() {
        return getMobileVerificationRequired();
    }

    public static String getPreferredPracticeLanguage() {
        return getPreferredPracticeLang();
    }

    public static String getPreferredQuizLanguage() {
        return getPreferredQuizLang();
    }

    public static Boolean getAskToChangeThePreferredQuizLanguage() {
        return getAskToChangePreferredQuizLang();
    }

    /** The chosen group's title, stored with setGalveVanGroupName. */
    public static String getGalveVanGroup() {
        return getGalveVanGroupName();
    }

    public static void setGalveVanGroup(String groupName) {
        setGalveVanGroupName(groupName);
    }

    /** The student's picture (see getDpUrl). */
    public static String getProfileImageURL() {
        return getDpUrl();
    }

    /** The student's own referral id, stored from the profile by saveStudent. */
    public static String getMyReferralId() {
        return getRefId();
    }

    // Names the screens and repositories read these stored values by.

    /** The Google advertising id (see getAaid). */
    public static String getGoogleAdvertisingId() {
        return getAaid();
    }

    public static Boolean getIsDoubtAnsweredFromAnalysis() {
        return isDoubtAnswered();
    }

    /** The offline licence key that DrmLicenseHelper stores for a downloaded video. */
    public static String getOfflineAssetKey() {
        return getOfflineOffsetId();
    }

    public static String getSelectedCategory() {
        return getCategory();
    }

    /** The mobile number once it is verified; empty before. */
    public static String getVerifiedMobileNumber() {
        return isMobileVerified() ? getMobile() : "";
    }

    /** Whether the student has Select (see isSelectUser). */
    public static boolean getTestBookSelect() {
        return isSelectUser();
    }

    public static boolean setReferralCourseId(String courseId) {
        return setReferredCourseId(courseId);
    }

    public static boolean setReferralCourseName(String courseName) {
        return setReferredCourseName(courseName);
    }

    public static void setReferralDiscountPercentage(String discountPercentage) {
        setReferredDiscountPercentage(discountPercentage);
    }

    public static boolean setReferralFriendsName(String friendsName) {
        return setReferredFriendsName(friendsName);
    }

    /** The code of the friend who referred the student. */
    public static boolean setReferralTbReferrer(String referrer) {
        return setReferredFriendsCode(referrer);
    }

    public static boolean setTbReferrer(String referrer) {
        return setReferrer(referrer);
    }

    /** Whether a language has been chosen (a preferred language is stored). */
    public static boolean isLanguageSelected() {
        // Checks the raw key rather than getPrefLanguage, whose "English" default would make every
        // student look as if a language were chosen.
        return !TextUtils.isEmpty(prefs.getString("pref_language", ""));
    }

    public static boolean isPrefLanguageEnabled() {
        return isLanguageSelected();
    }

    // Stored values that have no other holder; each reads its own key, false or empty until set.

    public static Set<String> getSavedIds() {
        return prefs.getStringSet("saved_ids", null);
    }

    /**
     * One key per target, e.g. target id "t1" reads "target_exam_id_t1"; "" when unset.
     */
    public static String getTargetExamId(String targetId) {
        return prefs.getString("target_exam_id_" + targetId, "");
    }

    /** The practice screen's view mode, handed to its question pages as a count; 0 until set. */
    public static int getPracticeViewMode() {
        return prefs.getInt("practice_view_mode", 0);
    }

    /**
     * Reads the same key as getCurrentDate, so whatever setCurrentDate stored is returned here.
     */
    public static String getWebEventSentDate() {
        return prefs.getString("current_date", "");
    }

    /**
     * false until a value is stored.
     */
    public static boolean isExamEnabled() {
        return prefs.getBoolean("is_exam_enabled", false);
    }

    /**
     * Whether a feedback prompt that was put off is still to be shown. Its own key: nothing in the
     * code writes it yet, so this answers false.
     */
    public static boolean isFeedbackPending() {
        return prefs.getBoolean("feedback_pending", false);
    }

    public static boolean isPremiumEnabled() {
        return prefs.getBoolean("is_premium_enabled", false);
    }

    /**
     * One flag per goal, e.g. goal "g1" reads "skip_goal_promotion_g1"; false when unset.
     */
    public static boolean shouldSkipGoalPromotion(String goalId) {
        return prefs.getBoolean("skip_goal_promotion_" + goalId, false);
    }

    /**
     * Stored with apply under its own key.
     */
    public static void setAldeRenAvailable(boolean available) {
        prefs.edit().putBoolean("aldeRen_available", available).apply();
    }

    /**
     * Stored with apply; the flag is only written here.
     */
    public static void setDashboardVisited(boolean visited) {
        prefs.edit().putBoolean("dashboard_visited", visited).apply();
    }

    /**
     * Stored with apply; the course id is kept separately by setPendingCourseId.
     */
    public static void setPendingCourseFlag(boolean pending) {
        prefs.edit().putBoolean("pending_course_flag", pending).apply();
    }

    /**
     * Stored with apply under pending_course_id.
     */
    public static void setPendingCourseId(String courseId) {
        prefs.edit().putString("pending_course_id", courseId).apply();
    }

    /** Whether the blog's "for you" dialog was shown once already. */
    public static boolean isBlogForYouDialogShown() {
        return prefs.getBoolean("blog_for_you_dialog_shown", false);
    }

    /**
     * Stored with apply; isBlogForYouDialogShown reads it back.
     */
    public static void setBlogForYouDialogShown(boolean shown) {
        prefs.edit().putBoolean("blog_for_you_dialog_shown", shown).apply();
    }

    /** The chosen video quality tier (getVideoResolutionType), under the players' name for it. */
    public static Integer getVideoResolutionKey() {
        return getVideoResolutionType();
    }

    /** The chosen video resolution (getVideoResolution), under the players' name for it. */
    public static Integer getVideoResolutionValue() {
        return getVideoResolution();
    }

    /**
     * Counts this goal landing visit (the goal-change tooltip's counter, incrementSuperGoalChangeTooltip)
     * and returns the count, so 1 means the first counted visit.
     */
    public static int getSyriLinVisitCount() {
        // Each call persists an increment, so calling it twice for one visit counts twice.
        return incrementSuperGoalChangeTooltip();
    }

    /** getGoalSubs under the name the goal landing page calls it by. */
    public static ArrayList<GoalSubData> getGoalSubscriptions() {
        return getGoalSubs();
    }

    /** Keeps the specific exam a test was opened for, per selected exam. */
    public static void putSpecificExam(String exam, String specificExam) {
        // One entry per selected exam, e.g. exam "e1" writes "specific_exam_e1"; a later call for
        // the same exam replaces it.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("specific_exam_" + exam, specificExam);
        editor.apply();
    }

    /** The super coupon held for the student (CouponCache), or null when none is cached. */
    public static com.dornerio.tbapp.models.dynamicCoupons.Coupon getSuperCouponData() {
        return CouponCache.INSTANCE.getCachedCoupon();
    }

    /** The temporary sign-up token kept for the student (sent with a sign-up); empty when none is kept. */
    public static String getTempToken() {
        // "" when no token is kept.
        return prefs.getString("temp_token", "");
    }

    /** Where the student's sign-up started (sent as the sign-up's source); empty when not recorded. */
    public static String getSignupSource() {
        // "" when no source was recorded.
        return prefs.getString("signup_source", "");
    }
}
