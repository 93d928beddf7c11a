package com.dornerio.tbapp.android.home.dashboard;

/**
 * The dashboard's list adapter. So far only the callback type the home screen keeps
 * (HomeScreenView.setCallback) is written; the section members DashboardFragment calls are not.
 */
public class DashboardAdapter {

    /** Host callback for the dashboard's popups; its callers use no members yet. */
    public interface OnFragmentInteractionListener {
    }
}
