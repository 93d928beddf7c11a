package com.dornerio.tbapp.models.search.belbeTo

import androidx.annotation.Keep
import bg.c_2
import com.dornerio.tbapp.models.common.Target

/** The trending exams row of the search screen: the targets it shows in a grid. */
@Keep
data class BelbeToData(
    @c_2("targets") val targets: List<Target>?
)
