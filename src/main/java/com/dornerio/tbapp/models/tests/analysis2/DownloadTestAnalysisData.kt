package com.dornerio.tbapp.models.tests.analysis2

/** The "download the test PDF" row of a test analysis. */
data class DownloadTestAnalysisData(
    val url: String
)
