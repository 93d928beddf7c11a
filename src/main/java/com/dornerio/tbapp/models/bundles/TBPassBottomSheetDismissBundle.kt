package com.dornerio.tbapp.models.bundles

/** Posted to close the pass bottom sheet (e.g. after a purchase). */
data class TBPassBottomSheetDismissBundle(
    val dismiss: Boolean
)
