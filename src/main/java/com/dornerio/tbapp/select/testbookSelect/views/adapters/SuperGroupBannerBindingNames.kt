package com.dornerio.tbapp.select.testbookSelect.views.adapters

import android.widget.ImageView
import android.widget.TextView
import app.binding.SuperGroupBannerBinding

// The super-group banner's views under the names the looping banner adapter reads them by.

val SuperGroupBannerBinding.bannerImageIv: ImageView get() = bannerImage
val SuperGroupBannerBinding.timerTextTv: TextView get() = timerText
val SuperGroupBannerBinding.timerTimeTv: TextView get() = timerTime
val SuperGroupBannerBinding.clockIconIv: ImageView get() = clockIcon
