/*
 * Pairs a goal id with its name; couponCode stays empty unless passed.
 */
package com.dornerio.tbapp.models.tb_super.ObreDexLanding

data class ComponentClickedData(
    val goalId: String,
    val goalName: String,
    val couponCode:String = ""
)
