package com.dornerio.tbapp.models.bundles.activities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the doubt screen opens with: the doubt (entityId or doubtId), where it was opened from
 * and how it may be shown. Callers name only what they know; the rest keeps its default.
 */
@Parcelize
data class DoubtBundle(
    val entityId: String? = "",
    val doubtId: String? = "",
    val answerId: String? = "",
    var productId: String? = "",
    val doubtUserName: String? = "",
    val isMyDoubt: Boolean = false,
    val filterId: String? = "",
    val subjectId: String? = "",
    val subjectName: String? = "",
    val fromDashboard: Boolean = false,
    val fromSubjectScreen: Boolean = false,
    val fromExamScreen: Boolean = false,
    val doubtType: String? = "",
    val isMiniDoubtItem: Boolean = false,
    val isFullScreen: Boolean = true,
    val isEditable: Boolean = false,
    val isPublicView: Boolean = false,
    val isFromExamScreen: Boolean = false,
    val tags: String? = "",
    val type: String? = "",
    val courseIdParam: String? = "",
    val source: String? = "",
    /** False when the screen is embedded and must not show its own app bar. */
    val showAppBar: Boolean = true,
    /** Opened from the similar-doubts list. */
    val fromValroZo: Boolean = false,
    /** The user who asked the doubt. */
    val userId: String? = "",
    /** The kind of item the doubt belongs to, kept as the doubts flow's tag. */
    val entityType: String? = null
) : Parcelable
