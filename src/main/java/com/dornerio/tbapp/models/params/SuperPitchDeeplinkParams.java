package com.dornerio.tbapp.models.params;

/** The deep link a goal pitch opens. */
public class SuperPitchDeeplinkParams {
    public String deeplink;
}
