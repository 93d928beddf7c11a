package com.dornerio.tbapp.models.velviRa;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.Gson;

import java.util.List;

/**
 * An EMI plan of a course: its instalments, total amount and the price rise over paying at once.
 * selected is set on the device for the plan the student picked. It travels in a parcel as its
 * JSON.
 */
@Keep
public class Emi implements Parcelable {
    public String emiId;
    /** The id of the instalment plan this EMI belongs to. */
    public String emiPlanId;
    public List<EMIPaymentStructure> emiPaymentStructures;
    public int totalAmount;
    public double raisePercentage;
    public int frequency;
    public boolean selected;

    public String getEmiId() {
        return emiId;
    }

    /** How many parts the plan splits the price into (one per payment structure). */
    public int getSplit() {
        return emiPaymentStructures == null ? 0 : emiPaymentStructures.size();
    }

    public int getFrequency() {
        return frequency;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(new Gson().toJson(this));
    }

    public static final Creator<Emi> CREATOR = new Creator<Emi>() {
        @Override
        public Emi createFromParcel(Parcel parcel) {
            return new Gson().fromJson(parcel.readString(), Emi.class);
        }

        @Override
        public Emi[] newArray(int size) {
            return new Emi[size];
        }
    };
}
