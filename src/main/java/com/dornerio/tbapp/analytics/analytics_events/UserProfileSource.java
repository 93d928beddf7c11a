/*
 * Declares the profile values an implementation must supply, all through getters: eleven strings,
 * three primitive boolean flags, three dates and one boxed Boolean.
 */
package com.dornerio.tbapp.analytics.analytics_events;

import java.util.Date;

/**
 * Where a UserProfileEvent reads the user's profile from.
 */
public interface UserProfileSource {
    String getName();

    String getEmail();

    String getStateName();

    String getCity();

    String getReservationCategory();

    String getPincode();

    String getPhoneNumber();

    String getCurrentCourse();

    boolean isPhoneVerified();

    String getRegisteredCourses();

    boolean isEmailVerified();

    boolean isReferred();

    Date getSignUpDate();

    Date getPassExpiryDate();

    Date getLearnPassExpiryDate();

    String getDemoDays();

    String getReferCode();

    /**
     * Unlike the three primitive flags, this returns a boxed Boolean, so an implementation may
     * return null, and unboxing that directly would throw a NullPointerException.
     */
    Boolean isDarkThemeSelected();
}
