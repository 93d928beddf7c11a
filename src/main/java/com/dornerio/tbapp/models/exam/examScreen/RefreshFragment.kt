/*
 * Wraps one ClassToReload value; @Keep keeps the class under code shrinking.
 */
package com.dornerio.tbapp.models.exam.examScreen

import androidx.annotation.Keep

@Keep
data class RefreshFragment(val enum : ClassToReload)
