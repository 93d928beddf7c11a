package com.dornerio.tbapp.models.tb_super.superAndTbPassPitch;

import androidx.annotation.Keep;

import com.dornerio.tbapp.models.misc.ProductPitch;

import java.util.List;
import java.util.Objects;

/**
 * The plans row of the pass sheet: the goal's name, whether the user holds the test pass, whether
 * the goal's own plan is the recommended one, and the benefits of the plans.
 */
@Keep
public class PlanDetails {
    private final String goalName;
    private final boolean hasTbPass;
    private final boolean showRecommendedOnSuper;
    private final List<ProductPitch> plans;

    public PlanDetails(String goalName, boolean hasTbPass, boolean showRecommendedOnSuper, List<ProductPitch> plans) {
        this.goalName = goalName;
        this.hasTbPass = hasTbPass;
        this.showRecommendedOnSuper = showRecommendedOnSuper;
        this.plans = plans;
    }

    public String getGoalName() {
        return goalName;
    }

    public boolean getHasTbPass() {
        return hasTbPass;
    }

    public boolean getShowRecommendedOnSuper() {
        return showRecommendedOnSuper;
    }

    public List<ProductPitch> getPlans() {
        return plans;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PlanDetails)) return false;
        PlanDetails that = (PlanDetails) o;
        return hasTbPass == that.hasTbPass && showRecommendedOnSuper == that.showRecommendedOnSuper
                && Objects.equals(goalName, that.goalName) && Objects.equals(plans, that.plans);
    }

    @Override
    public int hashCode() {
        return Objects.hash(goalName, hasTbPass, showRecommendedOnSuper, plans);
    }
}
