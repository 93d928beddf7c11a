package com.dornerio.tbapp.models.tbPassBottomSheet

/** The buy button row of the pass bottom sheet. */
data class TBPassBottomSheetCTA(
    var ctaText: String = ""
)
