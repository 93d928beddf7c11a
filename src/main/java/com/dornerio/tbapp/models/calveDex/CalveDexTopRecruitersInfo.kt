/*
 * Holds a nullable banner, text and description, each defaulting to empty.
 */
package com.dornerio.tbapp.models.calveDex

import androidx.annotation.Keep

@Keep
data class CalveDexTopRecruitersInfo(
        val bannerApp: String? = "",
        val text: String? = "",
        val description: String? = ""
)
