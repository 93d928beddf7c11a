package com.dornerio.tbapp.models.tbPassBottomSheet

/** The heading row of the pass bottom sheet. */
class TBPassBottomSheetHeader
