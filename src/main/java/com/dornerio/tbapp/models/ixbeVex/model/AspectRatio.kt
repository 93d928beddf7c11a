package com.dornerio.tbapp.models.ixbeVex.model

import androidx.annotation.Keep

/** The shape a video is shown in; the lists give every video the default one. */
@Keep
class AspectRatio
