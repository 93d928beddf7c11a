package com.dornerio.tbapp.models.events

import androidx.annotation.Keep
import com.dornerio.tbapp.libs.DateFormatting
import com.dornerio.tbapp.models.misc.StudentPass
import com.google.gson.annotations.SerializedName
import java.util.Date
import java.util.concurrent.TimeUnit

/** Server reply about the student's pass: when it expires, whether a global pass is active, and the server time. */
@Keep
data class UserPassDetailsData(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("data")
    val data: StudentPass = StudentPass(null, null),
    @SerializedName("curTime")
    val curTime: String? = null
) {
    /** The pass expiry as a date; null when the reply names none or it can't be read. */
    val expiryDate: Date?
        get() = data.passExpiry?.let { DateFormatting.parseServerTime(it) }

    /** True when the student has (or had) a pass, i.e. the reply names its expiry. */
    fun exists(): Boolean = !data.passExpiry.isNullOrEmpty()

    /**
     * Whole days from the server time (the device time when the server sent none) to the pass
     * expiry; negative once expired, null when the expiry is missing or unreadable.
     */
    fun getDaysLeft(): Long? {
        val expiry = data.passExpiry
        if (expiry == null || !DateFormatting.isValidServerDate(expiry)) return null
        val expiryDate = DateFormatting.parseServerTime(expiry) ?: return null
        val now = curTime?.let { DateFormatting.parseServerTime(it) } ?: Date()
        return TimeUnit.MILLISECONDS.toDays(expiryDate.time - now.time)
    }
}
