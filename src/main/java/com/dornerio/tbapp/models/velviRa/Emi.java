package com.dornerio.tbapp.models.velviRa;

import androidx.annotation.Keep;

import java.util.List;

/**
 * An EMI plan of a course: its instalments, total amount and the price rise over paying at once.
 * selected is set on the device for the plan the student picked.
 */
@Keep
public class Emi {
    public String emiId;
    public List<EMIPaymentStructure> emiPaymentStructures;
    public int totalAmount;
    public double raisePercentage;
    public String frequency;
    public boolean selected;

    public String getEmiId() {
        return emiId;
    }

    public String getFrequency() {
        return frequency;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
