/*
 * Holds one PDF entry's id, name, url and title, each of which may be null.
 */
package com.dornerio.tbapp.models.tb_super.goalpage

import androidx.annotation.Keep

@Keep
data class CurrPdf(
    val id: String?,
    val name: String?,
    val url: String?,
    val title: String?
)
