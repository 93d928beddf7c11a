/*
 * Pairs a mutable title and subtitle in a data class compared by value.
 */
package com.dornerio.tbapp.models.mockTest

data class TestPassHeaderItem (var title: String,
                               var subtitle: String)
