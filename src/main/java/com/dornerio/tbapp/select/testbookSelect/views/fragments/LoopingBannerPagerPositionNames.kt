package com.dornerio.tbapp.select.testbookSelect.views.fragments

import com.dornerio.tbapp.models.dashboard.LoopingBannerPagerPosition

// The shown banner's index under the name the category page reads it by (a member of that name
// would hide the view model's bannerPosition LiveData inside its apply block).

val LoopingBannerPagerPosition.bannerPosition: Int get() = bannerIndex
