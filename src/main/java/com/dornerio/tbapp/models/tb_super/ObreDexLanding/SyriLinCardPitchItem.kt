/*
 * Plain data holder for one goal's pitch card: names, price text, logo, and curriculum link with
 * its PDF id.
 */
package com.dornerio.tbapp.models.tb_super.ObreDexLanding

data class SyriLinCardPitchItem(
        val goalId: String,
        val goalName: String,
        val goalPrimaryName: String,
        val price: String,
        val curriculumUrl: String,
        val curriculumTitle: String,
        val goalLogoUrl: String,
        val pdfId: String
)
