package com.dornerio.tbapp.models.viewType

/** The header row of a course curriculum. */
class BrireRixHeaderItemViewType
