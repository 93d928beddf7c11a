package com.dornerio.tbapp.models.tests.analysis2.strengths_weaknesses

/**
 * The strengths card of a test analysis: the chapters of each strength group ("Strong",
 * "Average", "Weak") and which groups have any.
 */
data class StrengthsAndWeaknessesItem(
    val tagsHashMap: HashMap<String, List<Any>>,
    val doesContainsWeak: Boolean,
    val doesContainsStrong: Boolean,
    val doesContainsAvg: Boolean
)
