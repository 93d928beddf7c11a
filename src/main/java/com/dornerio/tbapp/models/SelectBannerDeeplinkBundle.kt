package com.dornerio.tbapp.models

/** A banner's deep link, handed to the router when the banner is tapped. */
data class SelectBannerDeeplinkBundle(
    val deferredDeeplink: String
)
