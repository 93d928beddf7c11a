/*
 * Gson fills success, message and the chapter array; the constructor sets only the first two and
 * leaves data null, so check data before using it.
 */
package com.dornerio.tbapp.models.events;

import com.dornerio.tbapp.models.misc.Chapter;

/** Server reply with a course's practice chapters. */
public class EventGsonChaptersResponse {
    public boolean success;
    public String message;
    public Chapter[] data;

    public EventGsonChaptersResponse(boolean success, String message) {
        this.success = success;
        this.message = message;
    }
}
