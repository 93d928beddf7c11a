package com.dornerio.tbapp.onboarding.versionC.models

import androidx.annotation.Keep
import bg.c_2
import com.dornerio.tbapp.models.onboarding.models.SuperGroup

/**
 * This is the onboarding models SuperGroup, not StateSupergroup.SuperGroup. The list is non-null.
 */
@Keep
data class Data (

    @c_2("superGroup"          ) val superGroup          : List<SuperGroup>,
)
