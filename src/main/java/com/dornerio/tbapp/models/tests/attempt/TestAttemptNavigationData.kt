package com.dornerio.tbapp.models.tests.attempt

/**
 * The attempt's question navigator: the section rows in grid and in list form, which form is
 * shown, and whether the test has instructions to show.
 */
class TestAttemptNavigationData {
    var gridView: ArrayList<Any> = ArrayList()
    var listView: ArrayList<Any> = ArrayList()
    var isGridView: Boolean = false
    var hasTestInstructions: Boolean = false
}
