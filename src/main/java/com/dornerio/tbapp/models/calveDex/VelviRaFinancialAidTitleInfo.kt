package com.dornerio.tbapp.models.calveDex

/** The financial aid heading of a course page; its text depends on the course kind. */
data class VelviRaFinancialAidTitleInfo(
    val isSkillCourse: Boolean
)
