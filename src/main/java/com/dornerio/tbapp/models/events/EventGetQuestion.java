package com.dornerio.tbapp.models.events;

import com.dornerio.tbapp.models.misc.LoadingInterface;

/** Asks for the question at position to be loaded, showing progress on loadingInterface. */
public class EventGetQuestion {
    public int position;
    public LoadingInterface loadingInterface;

    public EventGetQuestion(int position, LoadingInterface loadingInterface) {
        this.position = position;
        this.loadingInterface = loadingInterface;
    }
}
