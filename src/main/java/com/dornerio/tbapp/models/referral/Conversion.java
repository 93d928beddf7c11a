package com.dornerio.tbapp.models.referral;

/**
 * A friend the student referred: who, how far the referral got (stage "success" once it paid out)
 * and what it earned. reminded is set on the device once a reminder has been sent.
 */
public class Conversion {
    public String sid;
    public String name;
    public String image;
    public String stage;
    public int paytmAmount;
    public boolean reminded;

    public String getSid() {
        return sid;
    }

    public boolean isReminded() {
        return reminded;
    }
}
