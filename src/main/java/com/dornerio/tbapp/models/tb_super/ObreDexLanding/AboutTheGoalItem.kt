/*
 * Holds one goal's about-section text and links; pdfId and aboutTheCoachingTitle have no defaults,
 * so callers must always pass them.
 */
package com.dornerio.tbapp.models.tb_super.ObreDexLanding

data class AboutTheGoalItem(
    var goalName: String = "",
    val goalDescription: String = "",
    var downloadSyllabusLink: String = "",
    val pdfId:String,
    val aboutTheCoachingTitle:String,
    var isFromOverView:Boolean=false
)
