/*
 * Pairs a kind of user detail with its new value so that a service can store the value under that
 * kind's detail name.
 */
package com.dornerio.tbapp.analytics.analytics_events;

import com.dornerio.tbapp.analytics.Analytics;

/*
    This Event is to be called when a service specific user detail is changed.
 */

public class ServiceSpecificDetailsChange {


    /**
     * Each constant carries the key string used for that detail; the name, ID, phone and email
     * constants carry an empty string.
     */
    public enum SpecificUserDetails{
        USER_NAME(""),
        USER_ID(""),
        USER_PHONE(""),
        USER_EMAIL(""),
        USER_BIRTH_DATE("we_birth_date"),
        USER_RESERVATION_CATEGORY("reservationCategory"),
        USER_LOCATION("pincode"),
        EXAMS_APPEARING("examsAppearing"),
        USER_EDUCATION("education"),
        INACTIVE_COURSES("inactiveCourses"),
        DARK_THEM_SELECTED("dark_theme_selected");

        private String detailName;

        SpecificUserDetails(String eventName) {
            this.detailName = eventName;
        }

        public String getDetailName() {
            return detailName;
        }
    }

    SpecificUserDetails details;
    Object value;


    public ServiceSpecificDetailsChange(SpecificUserDetails details, Analytics.ServicesName servicesName, Object value) {
        this.details = details;
        this.value = value;
    }

    public SpecificUserDetails getDetails() {
        return details;
    }

    /**
     * Delegates to the enum constant, so a change built with null details throws a
     * NullPointerException here.
     */
    public String getDetailName(){
        return details.getDetailName();
    }

    public Object getValue() {
        return value;
    }
}
