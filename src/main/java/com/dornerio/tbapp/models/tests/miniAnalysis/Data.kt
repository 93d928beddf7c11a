/*
 * Wraps one MiniAnalysis as the payload of a response.
 */
package com.dornerio.tbapp.models.tests.miniAnalysis

data class Data(
    val miniAnalysis: MiniAnalysis
)
