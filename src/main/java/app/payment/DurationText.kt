package app.payment

import android.content.Context
import com.dornerio.tbapp.libs.DateFormatting
import com.dornerio.tbapp.resource_module.R

/** A number of days as text, e.g. "30 days" or "1 day" (a passDays coupon's extra validity). */
fun DateFormatting.Companion.getDurationText(days: Long, context: Context): String =
    days.toString() + context.getString(if (days == 1L) R.string.space_day else R.string.space_days)
