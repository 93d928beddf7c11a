package com.dornerio.tbapp.models.tbPassBottomSheet

import com.dornerio.tbapp.models.viewType.PassPageTitle

/** The heading row of the pass bottom sheet: the page title row TBPassBottomSheetRepository puts first. */
typealias TBPassBottomSheetHeader = PassPageTitle
