package com.dornerio.tbapp.models.onboarding.models;

import androidx.annotation.Keep;

import java.util.ArrayList;

/**
 * The header rows of an exam category page: items is what the list shows (the target group row
 * when there are groups to show), targetGroupData that group row itself, and
 * targetSupergroupDetails the category the page is about.
 */
@Keep
public class ExamCategoryHeaderData {
    private final ArrayList<Object> items;
    private TargetGroupItemsViewType targetGroupData;
    private boolean showGroups;
    private TargetSuperGroup.Data.TargetCategory targetSupergroupDetails;

    public ExamCategoryHeaderData(ArrayList<Object> items) {
        this.items = items;
    }

    public ArrayList<Object> getItems() {
        return items;
    }

    public TargetGroupItemsViewType getTargetGroupData() {
        return targetGroupData;
    }

    public void setTargetGroupData(TargetGroupItemsViewType targetGroupData) {
        this.targetGroupData = targetGroupData;
    }

    public boolean getShowGroups() {
        return showGroups;
    }

    public void setShowGroups(boolean showGroups) {
        this.showGroups = showGroups;
    }

    public TargetSuperGroup.Data.TargetCategory getTargetSupergroupDetails() {
        return targetSupergroupDetails;
    }

    public void setTargetSupergroupDetails(TargetSuperGroup.Data.TargetCategory targetSupergroupDetails) {
        this.targetSupergroupDetails = targetSupergroupDetails;
    }
}
