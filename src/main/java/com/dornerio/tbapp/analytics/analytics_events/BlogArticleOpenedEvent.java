/*
 * Records the opening of a blog article. The constructor stores the post's title, category, date,
 * tags and target, and getAttributes turns them into a map under post-prefixed keys with a fixed
 * screen value of "Blog". The class is marked deprecated, and isTrackedBy sends it only to
 * WebEngage, Facebook and Firebase.
 */
package com.dornerio.tbapp.analytics.analytics_events;

import com.dornerio.tbapp.analytics.Analytics;

import java.util.HashMap;

@Deprecated
public class BlogArticleOpenedEvent extends AnalyticsEvent {

    public String title;
    public String category;
    public String categoryID;
    public String target;
    public String targetID;
    public String date;
    public String tags;

    public BlogArticleOpenedEvent(Analytics.EventName eventName,
                                  String articleTitle,
                                  String category,
                                  String blogPostDate,
                                  String tags,
                                  String categoryID,
                                  String target,
                                  String targetID,
                                  String eventTrackingDomain) {
        this.category = category;;
        this.date = blogPostDate;
        this.title = articleTitle;
        this.tags = tags;
        this.categoryID = categoryID;
        this.target = target;
        this.targetID = targetID;
    }

    @Override
    public String getEventName() {
        return "opened_blog_article";
    }

    @Override
    public HashMap<String, Object> getMixPanelAttributes() {
        return getAttributes();
    }

    @Override
    public HashMap<String, Object> getAttributes() {
        // A new map is assigned to the inherited eventMap on every call, so entries from an
        // earlier call never carry over, and addAttribute fills that fresh map.
        eventMap = new HashMap<>();

        addAttribute("postTitle", title);
        addAttribute("postCategory", category);
        addAttribute("postDate", date);
        addAttribute("postTags", tags);
        addAttribute("postCategoryID", categoryID);
        addAttribute("target", target);
        addAttribute("targetID", targetID);
        addAttribute("screen", "Blog");
        return eventMap;
    }

    @Override
    public boolean isTrackedBy(Analytics.ServicesName servicesName) {
        // Mix Panel still has an attribute getter, but this switch answers false for Mix Panel and
        // Intercom, and any service not listed also falls to false.
        switch (servicesName) {
            case INTERCOM:
            case MIX_PANEL:
                return false;
            case WEB_ENGAGE:
            case FB:
            case FIREBASE:
                return true;
            default:
                return false;
        }
    }
}
