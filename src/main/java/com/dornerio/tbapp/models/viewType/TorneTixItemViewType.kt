/*
 * Wraps a mutable list of TorneTixItemItemViewType entries as a single row.
 */
package com.dornerio.tbapp.models.viewType

import com.dornerio.tbapp.models.exam.TorneTixItemItemViewType

class TorneTixItemViewType(val listOf: ArrayList<TorneTixItemItemViewType>)
