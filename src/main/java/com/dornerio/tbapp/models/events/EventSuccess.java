/*
 * Receivers tell outcomes apart only by type, so one bus subscription covers every action named in
 * TYPE.
 */
package com.dornerio.tbapp.models.events;

/** A completed (or failed) action, posted on the bus; type says which. */
public class EventSuccess {
    /**
     * Failures sit beside successes here (GET_OTP_FAIL next to PAYMENT_COMPLETED,
     * WRONG_OTP_ENTERED next to UPDATE_MOBILE_NUMBER), so receiving this event says nothing about
     * success until type is checked.
     */
    public enum TYPE {
        CANNOT_GET_REFERRALS,
        CANNOT_SUBMIT_TEST,
        CHANG_PASSWORD_INCORRECT,
        CHANG_PASSWORD_SETTINGS,
        COURSE_EXAM_PAGE,
        DELETED_BLOG_POST,
        EDITNUMBERDONE,
        EXAM_SCREEN_PAGE,
        EXPLORE_EXAM_PAGE,
        FORGOTPASSWORD,
        FORGOTPASSWORD_DONE,
        FORGOTPASSWORD_VERIFIED,
        GET_OTP_FAIL,
        ONBOARDING_PAGE,
        PAYMENT_COMPLETED,
        PAYMENT_COMPLETED_COURSE_PASS,
        PAYMENT_COMPLETED_FREE,
        PROFILE_UPDATED,
        RELOAD_DASH_FRAGMENT,
        SAVED_BLOG_POST,
        SIGNUPVERIFY,
        TEST_RESUME_ERROR,
        TEST_RESUME_SUCCESS,
        UPDATE_MOBILE_NUMBER,
        WRONG_OTP_ENTERED
    }

    public TYPE type;

    public EventSuccess(TYPE type) {
        this.type = type;
    }
}
