/*
 * Reports a demo module being viewed, along with the product it belongs to and the target, target
 * group and super group it is shown for. The constructor copies its seventeen arguments into
 * fields. getAttributes builds one map, which the Firebase, WebEngage and Mix Panel getters all
 * return. getBundle builds a smaller Android Bundle of string entries. isTrackedBy accepts
 * Facebook, WebEngage, Branch, Mix Panel, Intercom and Firebase.
 */
package com.dornerio.tbapp.analytics.analytics_events;

import android.os.Bundle;

import com.dornerio.tbapp.analytics.Analytics;

import java.util.HashMap;

public class DemoModuleViewedEvent extends AnalyticsEvent {

    String moduleName;
    String moduleID;
    String moduleType;
    String productName;
    String productID;
    String productCategory;
    String screen;
    boolean isFree;
    int productValue;
    int productCost;
    String tabName;

    String target;
    String targetID;
    String targetGroup;
    String targetGroupID;
    String superGroup;
    String superGroupID;



    public DemoModuleViewedEvent(String targetName,
                                 String targetID,
                                 String targetType,
                                 String productName,
                                 String productID,
                                 String productCategory,
                                 String screen,
                                 boolean isFree,
                                 int productValue,
                                 int productCost,
                                 String tabName,
                                 String target,
                                 String targetId,
                                 String targetGroup,
                                 String targetGroupId,
                                 String superGroup,
                                 String superGroupId) {

        // The first three arguments describe the module itself and fill the module fields. The
        // later target and targetId arguments fill target and targetID. The parameters targetID
        // and targetId differ only in case, so a caller who swaps them puts the module ID into the
        // target slot.
        this.moduleName = targetName;
        this.moduleID = targetID;
        this.moduleType = targetType;
        this.productName = productName;
        this.productID = productID;
        this.productCategory = productCategory;
        this.screen = screen;
        this.isFree = isFree;
        this.productValue = productValue;
        this.productCost = productCost;
        this.tabName = tabName;
        this.target = target;
        this.targetID = targetId;
        this.targetGroup = targetGroup;
        this.targetGroupID = targetGroupId;
        this.superGroup = superGroup;
        this.superGroupID = superGroupId;
    }

    @Override
    public String getEventName() {
        return "demo_module_viewed";
    }

    @Override
    public Bundle getBundle(){
        // Only string entries go into the Bundle, so the boolean and integer fields are absent.
        // clickText is always the empty string, and the tab name is put under tabName.
        Bundle bundle = new Bundle();
        bundle.putString("productID", productID);
        bundle.putString("entityID", moduleID);
        bundle.putString("type", moduleType);
        bundle.putString("screen", screen);
        bundle.putString("entityName", moduleName);
        bundle.putString("clickText", "");
        bundle.putString("tabName", tabName);
        bundle.putString("productName", productName);
        return bundle;
    }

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

        eventMap = new HashMap<>();
        addAttribute("moduleName", moduleName);
        addAttribute("moduleID", moduleID);
        addAttribute("moduleType", moduleType);
        addAttribute("productName", productName);
        addAttribute("productID", productID);
        addAttribute("productCategory", productCategory);
        addAttribute("screen", screen);
        // isFree, productValue and productCost are primitives, so they are never null in the map;
        // a caller that passes 0 sends 0.
        addAttribute("isFree", isFree);
        addAttribute("productValue", productValue);
        addAttribute("productCost", productCost);
        // The tab name is sent under the key module here, while the Bundle puts the same value
        // under tabName.
        addAttribute("module", tabName);

        addAttribute("target", target);
        addAttribute("targetID", targetID);
        addAttribute("targetGroup", targetGroup);
        addAttribute("targetGroupID", targetGroupID);
        addAttribute("superGroup", superGroup);
        addAttribute("superGroupID", superGroupID);


        return eventMap;

    }

    @Override
    public boolean isTrackedBy(Analytics.ServicesName servicesName) {
        // Facebook has its own case but returns the same true as the grouped services; only
        // services outside these six reach the false return.
        switch (servicesName) {

            case FB:
                return true;
            case WEB_ENGAGE:
            case BRANCH:
            case MIX_PANEL:
            case INTERCOM:
            case FIREBASE:
                return true;
        }

        return false;
    }
}
