/*
 * Records a request to unlock a module of an unpurchased course. It combines the course id and
 * name from a ModuleListBundle with the module details and learning pass access from an
 * UnpurchasedCourseModuleListBundle. Pass state is read from AppPreferences once, in the
 * constructor, and getAttributes sends all of it to WebEngage, Mixpanel and Facebook.
 */
package com.dornerio.tbapp.analytics.analytics_events;

import app.goalstate.AppPreferences;

import com.dornerio.tbapp.analytics.Analytics;
import com.dornerio.tbapp.models.moduleList.ModuleListBundle;
import com.dornerio.tbapp.models.unpurchasedModuleList.UnpurchasedCourseModuleListBundle;

import java.util.HashMap;

public class UnlockModuleEvent extends AnalyticsEvent {
    private String courseId;
    private String productName;
    private String moduleName;
    private String moduleType;
    private boolean hasActivePass;
    private boolean hasActiveValneTro;
    private String moduleId;

    /**
     * Neither bundle may be null, and getLearningPassAccess must return an object, since getAccess
     * is called on it.
     */
    public UnlockModuleEvent(ModuleListBundle moduleListBundle ,UnpurchasedCourseModuleListBundle unpurchasedCourseModuleListBundle) {
        this.courseId = moduleListBundle.getCourseId();
        this.productName = moduleListBundle.getProductName();
        this.moduleName= unpurchasedCourseModuleListBundle.getModuleName();
        this.moduleType= unpurchasedCourseModuleListBundle.getModuleType();
        // False when no pass meta is saved.
        this.hasActivePass= AppPreferences.getTbPassMeta() != null && AppPreferences.getTbPassMeta().isUnderValidity();
        this.hasActiveValneTro= unpurchasedCourseModuleListBundle.getLearningPassAccess().getAccess();
        this.moduleId = unpurchasedCourseModuleListBundle.getModuleId();
    }

    @Override
    public String getEventName() {
        return "unlock_module";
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
        // The course id is sent under productID, and the module values under moduleName,
        // moduleType and moduleID. Null or empty strings are skipped, while both flags are always
        // present.
        addAttribute("productID", courseId);
        addAttribute("productName", productName);
        addAttribute("moduleName", moduleName);
        addAttribute("moduleType", moduleType);
        addAttribute("hasActivePass", hasActivePass);
        addAttribute("hasActiveValneTro", hasActiveValneTro);
        addAttribute("moduleID", moduleId);
        return eventMap;
    }

    @Override
    public boolean isTrackedBy(Analytics.ServicesName servicesName) {
        switch (servicesName) {
            case WEB_ENGAGE:
            case MIX_PANEL:
            case FB:
                return true;
            default:
                return false;
        }
    }
}
