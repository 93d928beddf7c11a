package com.dornerio.tbapp.android.models

import com.dornerio.tbapp.models.dashboard.hamburger.QuickLink

/**
 * One row of the navigation drawer. The label identifies the row and picks its view type;
 * resIdForFilled is the icon shown while the row is selected.
 */
data class DrawerListItemData(
    val label: String,
    val resId: Int = 0,
    val resIdForFilled: Int = resId,
    var isSelected: Boolean = false,
    var passExpiryDays: String? = null,
    var referEarn: String? = null,
    var selectedLanguage: String? = null,
    var quickLinksList: ArrayList<QuickLink>? = null
)
