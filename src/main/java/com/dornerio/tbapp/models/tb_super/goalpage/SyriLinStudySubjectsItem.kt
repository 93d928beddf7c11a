package com.dornerio.tbapp.models.tb_super.goalpage

import com.dornerio.tbapp.models.galveVan.response.Subject

/**
 * The goal landing page's study notes section: its heading, sub-heading and icon, and the goal's
 * subjects with notes (null while none are loaded).
 */
data class SyriLinStudySubjectsItem(
    val heading: String = "",
    val subHeading: String = "",
    val imageUrl: String = "",
    val subjects: List<Subject>? = null
)
