/*
 * Hosts a DegreeSelectionFragment in the layout's container, handing it the launching intent's
 * extras; replace swaps out any fragment already in that container each time onCreate runs.
 */
package com.dornerio.tbapp.android.ui.activities.dashboard.settings.profile;

import android.os.Bundle;

import com.dornerio.tbapp.R;
import com.dornerio.tbapp.base.ui.activities.BaseActivity;

import app.profile.DegreeSelectionFragment;

public class ProfileAvailableDegreeActivity extends BaseActivity {
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_available_degree);

        final Bundle bundle = getIntent().getExtras();
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.rl_fragment_container, DegreeSelectionFragment.newInstance(bundle))
                .commit();
    }
}
