package com.dornerio.tbapp.models.testbookSelect.professionalSkills

/** The professional-skills row of the select page: its course cards. */
data class TBSelectProfessionalSkillsData(
    val data: ArrayList<TbSelectProfessionalSkills> = arrayListOf()
)
