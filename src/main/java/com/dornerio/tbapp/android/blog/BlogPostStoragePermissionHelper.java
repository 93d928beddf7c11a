/*
 * Saves a blog post as a PDF once write access to external storage is held. With the permission,
 * the download starts at once. Without it, the title and HTML are kept in a static pending
 * callback and the system is asked with request code 0. When onStoragePermissionResult receives
 * that code, a grant runs the pending download, and a denial sends the user to settings or
 * notifications. The pending callback is cleared in every case.
 */
package com.dornerio.tbapp.android.blog;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import app.callback.ExtendedCallback;
import app.callback.PermissionChecker;

import java.lang.ref.WeakReference;

final class BlogPostStoragePermissionHelper {

    private static final String[] storagePermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Static, so it outlives a single call and holds at most one pending save: a second save made
     * before the result arrives replaces the first. It references the activity only weakly.
     */
    private static ExtendedCallback pendingSaveCallback;

    static void saveWithStoragePermission(BlogPostActivity activity, String title, String html) {
        String[] permissions = storagePermissions;
        if (PermissionChecker.hasPermissions(activity, permissions)) {
            activity.downloadPdf(title, html);
        } else {
            pendingSaveCallback = new PendingSaveCallback(activity, title, html);
            ActivityCompat.requestPermissions(activity, permissions, 0);
        }
    }

    static void onStoragePermissionResult(BlogPostActivity activity, int requestCode, int[] grantResults) {
        if (requestCode == 0) {
            if (PermissionChecker.allGranted(grantResults)) {
                // The download is run through onCancel, which calls downloadPdf with the stored
                // title and content. Nothing happens if no save is pending.
                if (pendingSaveCallback != null) pendingSaveCallback.onCancel();
            } else {
                // A false rationale flag after a denial sends the user to settings, and otherwise
                // to notifications.
                if (!PermissionChecker.shouldShowRationale(activity, storagePermissions)) {
                    activity.openSettings();
                } else {
                    activity.openNotifications();
                }
            }
            // Cleared after both a grant and a denial, so a later result cannot reuse stale post
            // content.
            pendingSaveCallback = null;
        }
    }

    private static final class PendingSaveCallback implements ExtendedCallback {

        private final WeakReference<BlogPostActivity> activityRef;
        private final String pendingTitle, pendingContent;

        private PendingSaveCallback(BlogPostActivity activity, String title, String content) {
            this.activityRef = new WeakReference<>(activity);
            this.pendingTitle = title;
            this.pendingContent = content;
        }

        @Override
        public void onComplete() {
            BlogPostActivity activity = this.activityRef.get();
            if (activity == null) {
                return;
            }
            // onComplete asks for the permission again with code 0, which routes the answer back
            // to onStoragePermissionResult.
            ActivityCompat.requestPermissions(activity, storagePermissions, 0);
        }

        @Override
        public void onCancel() {
            BlogPostActivity activity = this.activityRef.get();
            if (activity == null) {
                return;
            }
            // Skipped if the activity was collected before the grant arrived.
            activity.downloadPdf(this.pendingTitle, this.pendingContent);
        }


    }
}
