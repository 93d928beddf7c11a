package com.dornerio.tbapp.models.onboarding.models;

import androidx.annotation.Keep;

import com.dornerio.tbapp.models.onboarding.SuperGroupInfo;

import java.util.List;

/**
 * A target shown as a chip in the popular exams row. from names the screen that built it;
 * isSelected follows the chip; selectedSuperGroup, isEnrolled and isPrivate (a skill target)
 * are set by the list that holds it.
 */
@Keep
public class Target {
    public String title;
    public String _id;
    public String logo;
    public boolean isState;
    public List<SuperGroupInfo> superGroupInfo;
    public boolean isEnrolled;
    public String selectedSuperGroup = "";
    public String from;
    public boolean isSelected;
    public boolean isPrivate;

    public Target(String title, String _id, String logo, boolean isState, List<SuperGroupInfo> superGroupInfo) {
        this.title = title;
        this._id = _id;
        this.logo = logo;
        this.isState = isState;
        this.superGroupInfo = superGroupInfo;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setSelectedSuperGroup(String selectedSuperGroup) {
        this.selectedSuperGroup = selectedSuperGroup;
    }
}
