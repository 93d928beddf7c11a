package com.dornerio.tbapp.models.onboarding;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * An exam target as the onboarding and exam lists receive it. targetCategory and
 * selectedSupergroup are set on the device for the list the target is shown in; isEnrolled
 * changes when the student enrols or leaves.
 */
@Keep
public class Target {
    @SerializedName("_id")
    private String id;
    @SerializedName("properties")
    private Properties properties;
    @SerializedName("stats")
    private Stats stats;
    @SerializedName("isEnrolled")
    private boolean isEnrolled;
    @SerializedName("studentImages")
    private List<String> studentImages;
    private String targetCategory;
    private String selectedSupergroup;
    /** Set on the device: the last result of a search that fits in one page. */
    private boolean isLast;

    public String getId() {
        return id;
    }

    public Properties getProperties() {
        return properties;
    }

    public Stats getStats() {
        return stats;
    }

    public List<String> getStudentImages() {
        return studentImages;
    }

    public boolean isEnrolled() {
        return isEnrolled;
    }

    public void setEnrolled(boolean enrolled) {
        isEnrolled = enrolled;
    }

    public String getTargetCategory() {
        return targetCategory;
    }

    public void setTargetCategory(String targetCategory) {
        this.targetCategory = targetCategory;
    }

    public String getSelectedSupergroup() {
        return selectedSupergroup;
    }

    public void setSelectedSupergroup(String selectedSupergroup) {
        this.selectedSupergroup = selectedSupergroup;
    }

    public boolean isLast() {
        return isLast;
    }

    public void setLast(boolean last) {
        isLast = last;
    }

    @Keep
    public static class Properties {
        @SerializedName("title")
        private String title;
        @SerializedName("logo")
        private String logo;
        @SerializedName("superGroupInfo")
        private List<SuperGroupInfo> superGroupInfo;
        @SerializedName("stateTags")
        private List<SuperGroupInfo> stateTags;

        public String getTitle() {
            return title;
        }

        public String getLogo() {
            return logo;
        }

        public List<SuperGroupInfo> getSuperGroupInfo() {
            return superGroupInfo;
        }

        public List<SuperGroupInfo> getStateTags() {
            return stateTags;
        }
    }

    @Keep
    public static class Stats {
        @SerializedName("studentCount")
        private int studentCount;

        public int getStudentCount() {
            return studentCount;
        }
    }
}
