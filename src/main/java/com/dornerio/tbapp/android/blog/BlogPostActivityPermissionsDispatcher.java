package com.dornerio.tbapp.android.blog;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

/**
 * Storage permission for BlogPostActivity's PDF download, in the form PermissionsDispatcher
 * generates: downloadPdf runs once the permission is held; a refusal shows the activity's denied
 * notice, or its dialog to the app's settings when the system will not ask again.
 */
final class BlogPostActivityPermissionsDispatcher {
    private static final int REQUEST_DOWNLOADPDF = 0;

    private static final String[] PERMISSION_DOWNLOADPDF = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

    private static String pendingUrl;

    private static String pendingFileName;

    private BlogPostActivityPermissionsDispatcher() {
    }

    static void downloadPdfWithPermissionCheck(BlogPostActivity target, String downloadUrl, String fileName) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_DOWNLOADPDF)) {
            target.downloadPdf(downloadUrl, fileName);
        } else {
            pendingUrl = downloadUrl;
            pendingFileName = fileName;
            ActivityCompat.requestPermissions(target, PERMISSION_DOWNLOADPDF, REQUEST_DOWNLOADPDF);
        }
    }

    static void onRequestPermissionsResult(BlogPostActivity target, int requestCode, int[] grantResults) {
        if (requestCode != REQUEST_DOWNLOADPDF) {
            return;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
            if (pendingUrl != null) {
                target.downloadPdf(pendingUrl, pendingFileName);
            }
        } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOWNLOADPDF)) {
            target.openSettings();
        } else {
            target.openNotifications();
        }
        pendingUrl = null;
        pendingFileName = null;
    }
}
