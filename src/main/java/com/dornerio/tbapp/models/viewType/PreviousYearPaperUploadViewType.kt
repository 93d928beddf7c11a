package com.dornerio.tbapp.models.viewType

import com.dornerio.tbapp.analytics.RemoteConfigManager

/** The "upload a previous year paper" row. */
class PreviousYearPaperUploadViewType {

    /** The address of the form that takes a paper from the student, from remote config. */
    fun getPreviousYearPaperUploadGoogleFormLink(): String? =
        RemoteConfigManager.getInstance().remoteConfig?.getString("pyp_upload_form_link")?.ifBlank { null }
}
