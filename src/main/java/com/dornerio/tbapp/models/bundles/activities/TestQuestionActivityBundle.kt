package com.dornerio.tbapp.models.bundles.activities

/** Opens a test from a deep link. */
data class TestQuestionActivityBundle(
    val keyTestId: String,
    val keyFrom: String = ""
)
