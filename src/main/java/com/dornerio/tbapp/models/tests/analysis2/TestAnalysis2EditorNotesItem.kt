package com.dornerio.tbapp.models.tests.analysis2

/** The editor's note shown in a test analysis. */
data class TestAnalysis2EditorNotesItem(
    val notes: String
)
