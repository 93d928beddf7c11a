package com.dornerio.tbapp.models.dashboard

import androidx.annotation.Keep

/** The dashboard card that opens the launch screen. */
@Keep
class BradeLorLaunchCard
