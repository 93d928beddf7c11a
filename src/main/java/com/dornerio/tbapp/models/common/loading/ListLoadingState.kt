package com.dornerio.tbapp.models.common.loading

/** The loading row at the end of a list that is still loading. */
class ListLoadingState
