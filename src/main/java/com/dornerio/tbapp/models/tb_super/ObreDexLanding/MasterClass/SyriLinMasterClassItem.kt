/*
 * Holds one masterclass section: heading texts, a required list of series, nullable tag stats, an
 * image URL and a CTA per-month flag.
 */
package com.dornerio.tbapp.models.tb_super.ObreDexLanding.MasterClass

import androidx.annotation.Keep
import com.dornerio.tbapp.models.masterclassmodule.mcDetails.MasterclassSeries
import com.dornerio.tbapp.models.tb_super.tag_stats.TagStats

@Keep
data class SyriLinMasterClassItem(
    val heading: String = "",
    val subHeading: String = "",
    var masterClassList: List<MasterclassSeries>,
    var tagsList: List<TagStats>?,
    var imageUrl: String,
    val shouldShowPerMonthInCTA: Boolean = false
)
