package com.dornerio.tbapp.models.events;

import com.dornerio.tbapp.models.misc.Student;

/** Server reply with the signed-in student's profile, also posted on the event bus. */
public class EventGsonStudent {
    public boolean success;
    public String message;
    public Student data;
}
