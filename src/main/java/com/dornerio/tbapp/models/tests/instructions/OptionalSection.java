package com.dornerio.tbapp.models.tests.instructions;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A test section where the student picks one of several subsections. The fields after
 * customText hold the student's choice on this device and are not sent by the server.
 */
@Keep
public class OptionalSection {

    @SerializedName("SNo")
    public Integer sectionSerialNumber;

    @SerializedName("subsections")
    public List<Subsection> subsections;

    @SerializedName("customText")
    public String customText;

    public transient boolean selected;

    public transient Integer selectedSubsectionSSSNo;

    public transient String selectedOptionalSectionTitle;

    public transient boolean agreeAndContinueClicked;

    public boolean isSelected() {
        return selected;
    }
}
