package com.dornerio.tbapp.models.tests.attempt;

/** The state of a running test: time left (remT), where it was opened from and whether it runs. */
public class StateData {
    public int remT;
    public String source;
    public boolean isActive;

    public StateData(int remT, String source, boolean isActive) {
        this.remT = remT;
        this.source = source;
        this.isActive = isActive;
    }

    public int getRemT() {
        return remT;
    }

    public String getSource() {
        return source;
    }
}
