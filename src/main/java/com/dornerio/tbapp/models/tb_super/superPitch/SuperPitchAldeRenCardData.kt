package com.dornerio.tbapp.models.tb_super.superPitch

/**
 * The student's goal classes shown as the pitch card on the dashboard: the class rows
 * TestBookSelectRepo.prepareMyObreDexClass builds, in the language they were built for.
 */
class SuperPitchAldeRenCardData(
    val aldeRen: MutableList<Any>,
    val language: String?
)
