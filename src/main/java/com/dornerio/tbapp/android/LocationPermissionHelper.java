/*
 * Runs the runtime location permission flow for DashboardActivity, with request code 0 for coarse
 * location and 1 for fine location. Each request method first checks whether the permission is
 * already held and, if so, moves the activity on at once. Otherwise it either hands the activity a
 * rationale callback or asks the system directly. The activity must pass its permission results to
 * onLocationPermissionResult, which uses the same codes to send a grant or a denial back into
 * activity methods. The rationale callbacks hold the activity weakly and ask the system for the
 * permission when onComplete runs.
 */
package com.dornerio.tbapp.android;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import app.callback.BaseCallback;
import app.callback.PermissionChecker;

import java.lang.ref.WeakReference;

final class LocationPermissionHelper {

    /**
     * Single-element arrays shared by the checks, the direct requests, the result handler and the
     * rationale callbacks, so all of them test and request the same permission.
     */
    private static final String[] coarseLocationPermissions = {Manifest.permission.ACCESS_COARSE_LOCATION};
    private static final String[] fineLocationPermissions = {Manifest.permission.ACCESS_FINE_LOCATION};

    static void requestCoarseLocation(DashboardActivity activity) {
        String[] permissions = coarseLocationPermissions;
        if (PermissionChecker.hasPermissions(activity, permissions)) {
            activity.onCoarseLocationGranted();
        } else if (PermissionChecker.shouldShowRationale(activity, permissions)) {
            // On the rationale path the system prompt is deferred: the callback given to
            // disposeSubscription asks for the permission with code 0 only when its onComplete is
            // called.
            activity.disposeSubscription(new CoarseLocationRationaleCallback(activity));
        } else {
            // Code 0 must match case 0 in onLocationPermissionResult, or the result is ignored
            // there.
            ActivityCompat.requestPermissions(activity, permissions, 0);
        }
    }

    static void requestFineLocation(DashboardActivity activity) {
        String[] permissions = fineLocationPermissions;
        if (PermissionChecker.hasPermissions(activity, permissions)) {
            activity.initSettingsAndTabs();
        } else if (PermissionChecker.shouldShowRationale(activity, permissions)) {
            // The fine-location rationale is handed to the activity directly, and its callback
            // later asks for the permission with code 1.
            activity.onFineLocationRationale(new FineLocationRationaleCallback(activity));
        } else {
            ActivityCompat.requestPermissions(activity, permissions, 1);
        }
    }

    /**
     * Codes other than 0 and 1 reach the default branch and do nothing, so results of other
     * requests made by the activity can pass through here.
     */
    static void onLocationPermissionResult(DashboardActivity activity, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 0:
                // Check whether the access is granted to track the location
                if (PermissionChecker.allGranted(grantResults)) {
                    activity.onCoarseLocationGranted();
                } else if (!PermissionChecker.shouldShowRationale(activity, coarseLocationPermissions)) {
                    activity.handleRefresh();
                } else {
                    activity.onPauseHook();
                }
                break;
            case 1:
                if (PermissionChecker.allGranted(grantResults)) {
                    // permission has been granted, continue as usual
                    activity.initSettingsAndTabs();
                } else if (!PermissionChecker.shouldShowRationale(activity, fineLocationPermissions)) {
                    activity.onFineLocationGranted();
                } else {
                    activity.onFineLocationDenied();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Kept by whatever runs the rationale; the weak reference lets the activity be collected while
     * the callback is still held.
     */
    private static final class CoarseLocationRationaleCallback implements BaseCallback {

        private final WeakReference<DashboardActivity> activityRef;

        @Override
        public void onComplete() {
            // If the activity has already been collected, no request is made and the flow simply
            // stops.
            DashboardActivity activity = this.activityRef.get();
            if (activity == null) {
                return;
            }
            ActivityCompat.requestPermissions(activity, coarseLocationPermissions, 0);
        }

        private CoarseLocationRationaleCallback(DashboardActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

    }

    /**
     * Mirrors the coarse callback but asks with code 1, which routes the answer to case 1 of the
     * result handler.
     */
    private static final class FineLocationRationaleCallback implements BaseCallback {

        @Override
        public void onComplete() {
            DashboardActivity activity = this.activityRef.get();
            if (activity == null) {
                return;
            }
            ActivityCompat.requestPermissions(activity, fineLocationPermissions, 1);
        }

        private final WeakReference<DashboardActivity> activityRef;

        private FineLocationRationaleCallback(DashboardActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

    }
}
