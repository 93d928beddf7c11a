package com.dornerio.tbapp.models.course.valneTro

import androidx.annotation.Keep
import com.dornerio.tbapp.models.course.ValneTro

/** The "pass starts from" card of the all-courses screen: the pass it offers. */
@Keep
data class ValneTroStartsFrom(val valneTro: ValneTro)
