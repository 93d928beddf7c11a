package com.dornerio.tbapp.models.common;

/** Posted when the mobile number was set (verified). */
public class MobilenumberSet {
    public boolean isSet;

    public MobilenumberSet(boolean isSet) {
        this.isSet = isSet;
    }
}
