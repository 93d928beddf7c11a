package com.dornerio.tbapp.models.dashboard;

/**
 * EventBus event asking the screen whose number it carries to open search (the dashboard is 0).
 */
public class SearchFragNumEvent {

    private final int fragNum;

    public SearchFragNumEvent(int fragNum) {
        this.fragNum = fragNum;
    }

    public int getFragNum() {
        return fragNum;
    }
}
