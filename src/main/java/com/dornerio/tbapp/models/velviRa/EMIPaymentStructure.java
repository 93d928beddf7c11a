package com.dornerio.tbapp.models.velviRa;

import androidx.annotation.Keep;

/** One instalment of an EMI plan: its number, amount, due date and payment status. isLast is set on the device. */
@Keep
public class EMIPaymentStructure {
    public int installmentNo;
    public double amount;
    public String dueOn;
    public String status;
    public boolean isLast;

    /** The plan's least cost and pass days for this instalment, and its due date's offset in days from today. */
    public int minCost;
    public int passDays;
    public int daysOffSet;

    public boolean getLast() {
        return isLast;
    }

    public void setLast(boolean last) {
        isLast = last;
    }
}
