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
}
