package com.dornerio.tbapp.android.ui.activities.dashboard.passes;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dornerio.tbapp.base.ui.activities.BaseActivity;

import app.pricing.PassPricingFragment;

/**
 * The pass list embedded in PassesActivity: the pass pricing screen shown in the activity's
 * container instead of as a dialog, hosted by the activity it is attached to.
 */
public class PassesFragment extends PassPricingFragment {

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof BaseActivity) {
            setHost((BaseActivity) context);
        }
    }

    /** After a finished purchase the list is built again, so the bought pass shows as owned. */
    public void resetState() {
        refreshPasses();
    }

    /** Rebuilds the view, which makes a new presenter that loads the passes again. */
    public void refreshPasses() {
        if (!isAdded()) return;
        getParentFragmentManager().beginTransaction().detach(this).commitNow();
        getParentFragmentManager().beginTransaction().attach(this).commitNow();
    }
}
