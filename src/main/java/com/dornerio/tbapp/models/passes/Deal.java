package com.dornerio.tbapp.models.passes;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/** A time-boxed offer on a pass; startTime and endTime are server (ISO, UTC) date strings. */
public class Deal {
    public String startTime;
    public String endTime;
    public String discountType;
    public int discountValue;
    public int quantity;
    public int numUsed;

    public int getQuantity() {
        return quantity;
    }

    public int getNumUsed() {
        return numUsed;
    }

    /** True when now lies between the start (if any) and the end of the deal. */
    public boolean isOfferActive(Date now) {
        Date end = parse(endTime);
        if (end == null || !now.before(end)) return false;
        Date start = parse(startTime);
        return start == null || !now.before(start);
    }

    private static Date parse(String time) {
        if (time == null || time.isEmpty()) return null;
        String pattern = time.contains(".") ? "yyyy-MM-dd'T'HH:mm:ss.SSS" : "yyyy-MM-dd'T'HH:mm:ss";
        SimpleDateFormat format = new SimpleDateFormat(pattern + (time.endsWith("Z") ? "'Z'" : ""), Locale.US);
        if (time.endsWith("Z")) format.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            return format.parse(time);
        } catch (ParseException e) {
            return null;
        }
    }
}
