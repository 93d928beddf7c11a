/*
 * Parcelable options for a question screen; only position is required, and showReport alone can
 * change after creation.
 */
package com.dornerio.tbapp.android.ui.activities.cytaNo.fragments.questions

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CytaNoQuestionBundle(
    val position : Int,
    var showReport : Boolean = false,
    val parentType : String = "",
    val screenType : String = "",
    val target : String = "",
    val category : String = "",
    val isPractice : Boolean = false

) : Parcelable
