/*
 * Supplies the settings pager's pages. The profile and account fragments receive the dashboard
 * navigation string under the "dashboard_drawer_navigation" key, and the pass page gets a
 * GroupPassesFragment with no arguments.
 */
package app.settings;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.settings2.AccountSettingsFragment;

import app.profile.ProfileSettingsFragment;

/**
 * Serves three fixed pages and keeps the most recently created fragment for each position; a
 * new fragment is created every time a position is requested.
 */
public class SettingsPagerAdapter extends FragmentStateAdapter {
    /**
     * This one value sizes the fragments array and sets getItemCount, so the two always match.
     */
    private static int pageCount = 3;

    /**
     * Indexed by page position; each slot is overwritten whenever that position is created again.
     */
    Fragment[] fragments;
    String dashboardNavigation;

    public SettingsPagerAdapter(@NonNull FragmentActivity fragmentActivity, String dashboardNavigation) {
        super(fragmentActivity);
        this.fragments = new Fragment[pageCount];
        this.dashboardNavigation = dashboardNavigation;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        switch (position) {
            case 0:
                {
                    Bundle bundle = new Bundle();
                    // The same key that SettingsFragment reads, so both child fragments see the
                    // original navigation value.
                    bundle.putString("dashboard_drawer_navigation", dashboardNavigation);
                    fragments[position] = ProfileSettingsFragment.newInstance(bundle);
                }

                return fragments[position];
            case 1:
                {
                    Bundle bundle = new Bundle();
                    bundle.putString("dashboard_drawer_navigation", dashboardNavigation);
                    fragments[position] = AccountSettingsFragment.newInstance(bundle);
                }

                return fragments[position];
            case 2:
                {
                    // Passing null means GroupPassesFragment.newInstance sets no arguments.
                    fragments[position] = GroupPassesFragment.newInstance(null);
                }
                return fragments[position];
        }

        // ViewPager2 only requests positions below getItemCount, which is 0 to 2 here.
        return null;
    }

    @Override
    public int getItemCount() {
        return pageCount;
    }
}
