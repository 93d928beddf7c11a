/*
 * Pairs a curriculum with an optional selection and a download flag.
 */
package com.dornerio.tbapp.models.calveDex

import com.dornerio.tbapp.models.velviRa.Curriculum

data class CalveDexCurriculumData(
    val curriculum : Curriculum,
    val selection : Curriculum?,
    var isForDownloadCurriculum : Boolean =  false
)
