/*
 * Reports that a chapter was finished, with its ID, name, subject, course and language, and sends
 * one attribute map to Branch, Facebook, Mix Panel and WebEngage.
 */
package com.dornerio.tbapp.analytics.analytics_events;

import com.dornerio.tbapp.analytics.Analytics;
import com.dornerio.tbapp.analytics.AnalyticsUtils;

import java.util.HashMap;

public class ChapterCompletedEvent extends AnalyticsEvent {

    public String chapterID;
    public String chapterName;
    public String subject;
    public String course;
    public String language;

    public ChapterCompletedEvent(String chapterName, String course, String subject, String chapterId, boolean isHindi) {

        this.chapterID = chapterId;
        this.chapterName = chapterName;
        this.course = course;
        this.subject = subject;
        // AnalyticsUtils.getLanguageFromFlag turns the Hindi flag into a language value here, and
        // only that derived value is kept.
        this.language = AnalyticsUtils.getLanguageFromFlag(isHindi);
    }

    @Override
    public String getEventName() {
        return "completed_a_chapter";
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

        eventMap = new HashMap<>();
        addAttribute("chapterID", chapterID);
        addAttribute("chapterName", chapterName);
        addAttribute("subject", subject);
        addAttribute("course", course);
        addAttribute("language", language);
        // isLoggedIn is always sent as true; nothing in this event checks a session.
        addAttribute("isLoggedIn", Boolean.TRUE);
        return eventMap;

    }

    @Override
    public boolean isTrackedBy(Analytics.ServicesName servicesName) {
        // Services missing from the case list, such as Firebase and Intercom, leave the switch and
        // reach the false return below.
        switch (servicesName) {

            case BRANCH:
            case FB:
            case MIX_PANEL:
            case WEB_ENGAGE:
                return true;
        }

        return false;
    }
}
