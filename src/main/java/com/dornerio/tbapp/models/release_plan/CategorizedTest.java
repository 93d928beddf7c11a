package com.dornerio.tbapp.models.release_plan;

import android.content.Context;
import android.text.format.DateFormat;

import java.util.Date;

/**
 * One test of the release plan with its availability window; the dates are shown in the device's
 * date format, which is why the context is passed in.
 */
public class CategorizedTest {

    public String title;
    public Date availTill;
    public Date availFrom;
    public String availFromText;
    public String availTillText;

    public CategorizedTest(Context context, String title, Date availTill, Date availFrom) {
        this.title = title;
        this.availTill = availTill;
        this.availFrom = availFrom;
        java.text.DateFormat format = DateFormat.getMediumDateFormat(context);
        this.availFromText = availFrom == null ? "" : format.format(availFrom);
        this.availTillText = availTill == null ? "" : format.format(availTill);
    }
}
