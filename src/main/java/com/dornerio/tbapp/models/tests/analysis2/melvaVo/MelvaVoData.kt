package com.dornerio.tbapp.models.tests.analysis2.melvaVo

/** The sectional summary card of a test analysis: its blocks, in display order. */
data class MelvaVoData(
    val listOfItems: List<Any>
)
