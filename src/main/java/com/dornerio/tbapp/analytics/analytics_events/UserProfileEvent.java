/*
 * Holds the user's profile for analytics, filled either from separate arguments or from a
 * UserProfileSource, with the language name and user id read from AppPreferences at construction.
 * getParams turns a subset of the fields into a map. Name, email, phone and state stay as fields
 * only, with phone and fullName copying phoneNumber and name. Unlike the event classes, getParams
 * puts values in directly, so null entries are kept; only demoDays and referCode are skipped when
 * null or empty.
 */
package com.dornerio.tbapp.analytics.analytics_events;

import android.text.TextUtils;

import com.dornerio.tbapp.analytics.AnalyticsUtils;

import app.goalstate.AppPreferences;

import java.util.Date;
import java.util.HashMap;

public class UserProfileEvent extends ParamSource {
    public String name;
    public String email;
    public String phoneNumber;
    public String stateName;
    public String reservationCategory;
    public String pincode;
    public String currentCourse;
    public boolean isPhoneVerified;
    public String registeredCourses;
    public boolean isEmailVerified;
    public boolean isReferred;
    public Date signUpDate;
    public String language;
    public Date passExpiryDate;
    public Date learnPassExpiryDate;
    public String demoDays;
    public String referCode;
    public Boolean darkThemeSelected;
    // What WebEngage logs the user in with: the saved user id, the phone number and the name.
    public String userId;
    public String phone;
    public String fullName;

    /**
     * Base constructor; it leaves the pass expiry, learn pass expiry, demo days and refer code
     * null.
     */
    public UserProfileEvent(String name, String email, String phoneNumber, String stateName,
                            String city, String reservationCategory, String pincode, String currentCourse,
                            boolean isPhoneVerified, String registeredCourses, boolean isReferred,
                            boolean isEmailVerified, Date signUpDate, Boolean darkThemeSelected
    ) {
        this.name = name;
        this.email = email;
        this.stateName = stateName;

        this.reservationCategory = reservationCategory;
        this.pincode = pincode;

        this.phoneNumber = phoneNumber;
        this.currentCourse = currentCourse;
        this.isPhoneVerified = isPhoneVerified;
        this.registeredCourses = registeredCourses;
        this.isEmailVerified = isEmailVerified;
        this.isReferred = isReferred;
        this.signUpDate = signUpDate;
        // The language comes from the saved preference language, not from an argument, so it
        // reflects the setting at the time the object is built.
        this.language = AnalyticsUtils.getLanguageName(AppPreferences.getPrefLanguage());
        this.darkThemeSelected = darkThemeSelected;
        this.userId = AppPreferences.getUserId();
        this.phone = phoneNumber;
        this.fullName = name;

    }

    public UserProfileEvent(String name, String email, String phoneNumber, String stateName,
                            String city, String reservationCategory, String pincode, String currentCourse,
                            boolean isPhoneVerified, String registeredCourses, boolean isReferred, boolean isEmailVerified,
                            Date signUpDate, Date passExpiryDate, String demoDays, String referCode, boolean darkThemeSelected
    ) {
        // Delegates the shared fields, then adds the pass expiry, demo days and refer code;
        // learnPassExpiryDate stays null. The primitive darkThemeSelected is boxed, so it is never
        // null on this path.
        this(name, email, phoneNumber, stateName, city, reservationCategory, pincode, currentCourse, isPhoneVerified,
                registeredCourses, isReferred, isEmailVerified, signUpDate, darkThemeSelected
        );
        this.passExpiryDate = passExpiryDate;
        this.demoDays = demoDays;
        this.referCode = referCode;
    }

    /**
     * userProfileSource must not be null. This is the only constructor that sets
     * learnPassExpiryDate.
     */
    public UserProfileEvent(UserProfileSource userProfileSource) {
        this.name = userProfileSource.getName();
        this.email = userProfileSource.getEmail();
        this.stateName = userProfileSource.getStateName();
        userProfileSource.getCity();

        this.reservationCategory = userProfileSource.getReservationCategory();
        this.pincode = userProfileSource.getPincode();

        this.phoneNumber = userProfileSource.getPhoneNumber();
        this.currentCourse = userProfileSource.getCurrentCourse();
        this.isPhoneVerified = userProfileSource.isPhoneVerified();
        this.registeredCourses = userProfileSource.getRegisteredCourses();
        this.isEmailVerified = userProfileSource.isEmailVerified();
        this.isReferred = userProfileSource.isReferred();
        this.signUpDate = userProfileSource.getSignUpDate();
        this.language = AnalyticsUtils.getLanguageName(AppPreferences.getPrefLanguage());
        this.passExpiryDate = userProfileSource.getPassExpiryDate();
        this.learnPassExpiryDate = userProfileSource.getLearnPassExpiryDate();
        this.demoDays = userProfileSource.getDemoDays();
        this.referCode = userProfileSource.getReferCode();
        this.darkThemeSelected = userProfileSource.isDarkThemeSelected();
        this.userId = AppPreferences.getUserId();
        // Copied from the fields just set, so phone and fullName match phoneNumber and name.
        this.phone = this.phoneNumber;
        this.fullName = this.name;
    }

    @Override
    public HashMap<String, Object> getParams() {
        // A new map per call, so later changes to the public fields show up in the next call.
        HashMap<String, Object> params = new HashMap<>();

        // Keys are written even when their value is null, for example passExpiryDate when the base
        // constructor was used, so consumers must accept null values.
        params.put("currentCourse", currentCourse);
        params.put("isPhoneVerified", isPhoneVerified);
        params.put("registeredCourses", registeredCourses);
        params.put("isEmailVerified", isEmailVerified);
        params.put("isReferred", isReferred);
        params.put("signUpDate", signUpDate);
        params.put("reservationCategory", reservationCategory);
        params.put("pincode", pincode);
        params.put("language", language);
        params.put("passExpiryDate", passExpiryDate);
        params.put("learnPassExpiryDate", learnPassExpiryDate);

        if (!TextUtils.isEmpty(demoDays)) {
            params.put("demoDays", demoDays);
        }
        if (!TextUtils.isEmpty(referCode)) {
            params.put("referCode", referCode);
        }

        // Written under a snake_case key, unlike the others. It can be null when the first
        // constructor got a null Boolean.
        params.put("dark_theme_selected", darkThemeSelected);

        return params;
    }

}
