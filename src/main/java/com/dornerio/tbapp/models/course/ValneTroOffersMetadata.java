package com.dornerio.tbapp.models.course;

import com.dornerio.tbapp.models.tbpass.TestPassOffersMetadata;

/** The running offer of a global pass; the same deal fields as a test pass offer. */
public class ValneTroOffersMetadata extends TestPassOffersMetadata {
    /** How many passes were claimed under the normal deal, as shown in the claimed text. */
    private String numUsed;
    /** How many passes are left under the lightning deal, as shown in the claimed text. */
    private String remaining;

    public String getNumUsed() {
        return numUsed;
    }

    public void setNumUsed(String numUsed) {
        this.numUsed = numUsed;
    }

    public String getRemaining() {
        return remaining;
    }

    public void setRemaining(String remaining) {
        this.remaining = remaining;
    }
}
