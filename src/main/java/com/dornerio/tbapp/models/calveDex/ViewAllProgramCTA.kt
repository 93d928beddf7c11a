package com.dornerio.tbapp.models.calveDex

import androidx.annotation.Keep

/** The "view all programs" button row at the end of a skill category's program list. */
@Keep
class ViewAllProgramCTA
