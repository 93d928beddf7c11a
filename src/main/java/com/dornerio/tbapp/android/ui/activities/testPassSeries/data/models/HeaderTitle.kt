/*
 * Kept model that holds a single header title string.
 */
package com.dornerio.tbapp.android.ui.activities.testPassSeries.data.models

import androidx.annotation.Keep

@Keep
class HeaderTitle(val title:String)
