/*
 * Callback for a filter being toggled, with its id and display name.
 */
package com.dornerio.tbapp.base

interface FilterListener {
    fun onFilterClicked(isSelected: Boolean, filterId: String, filterName: String)

}
