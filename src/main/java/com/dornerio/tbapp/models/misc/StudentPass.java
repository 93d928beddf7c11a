package com.dornerio.tbapp.models.misc;

import com.dornerio.tbapp.libs.AppUtils;

import java.util.Date;

/**
 * The student's global pass as the app keeps it: whether it is active and its expiry (a server
 * time string, or null when unknown).
 */
public class StudentPass {

    private Boolean hasActiveGlobalPass;
    private String passExpiry;

    public StudentPass(Boolean hasActiveGlobalPass, String passExpiry) {
        this.hasActiveGlobalPass = hasActiveGlobalPass;
        this.passExpiry = passExpiry;
    }

    public Boolean getHasActiveGlobalPass() {
        return hasActiveGlobalPass;
    }

    public void setHasActiveGlobalPass(Boolean hasActiveGlobalPass) {
        this.hasActiveGlobalPass = hasActiveGlobalPass;
    }

    public String getPassExpiry() {
        return passExpiry;
    }

    public void setPassExpiry(String passExpiry) {
        this.passExpiry = passExpiry;
    }

    /**
     * Valid up to and including the expiry instant; a missing or unreadable expiry is not valid.
     */
    public boolean isUnderValidity() {
        if (passExpiry == null || passExpiry.isEmpty()) return false;
        Date expiry = AppUtils.parseServerTime(passExpiry);
        return expiry != null && new Date().getTime() <= expiry.getTime();
    }

    /** Whether the pass is no longer valid at the given time (the opposite of isUnderValidity then). */
    public boolean expired(Date at) {
        if (passExpiry == null || passExpiry.isEmpty()) return true;
        Date expiry = AppUtils.parseServerTime(passExpiry);
        return expiry == null || at.getTime() > expiry.getTime();
    }
}
