package com.dornerio.tbapp.models.params;

/** The course the course screen opens. */
public class SelvoLiaActivityParams {
    public String productId;
    public String productTitle;
}
