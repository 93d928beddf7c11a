package app.util2

import android.app.Application

import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.libs.DateFormatting

/**
 * Holds the application for global access. Reading application before initialize throws
 * UninitializedPropertyAccessException.
 */
object AppHolder {
    lateinit var application: Application

    fun initialize(application: Application) {
        this.application = application
    }

    // Kotlin callers read the application through this call; the JVM name keeps it apart from
    // the property getter.
    @JvmName("requireApplication")
    fun getApplication(): Application = application

    fun get(): Application = application

    // True when currentTime is later than startTime shifted by offset.
    fun isCurrentAfter(currentTime: String, startTime: String, offset: Long?): Boolean {
        val current = AppUtils.parseServerTime(currentTime)
        val start = AppUtils.parseServerTime(startTime)
        // Throws NullPointerException when offset is null, so callers must always supply it.
        val bornCurrentTime = DateFormatting.addNanosToDate(start, offset!!)
        return current.after(bornCurrentTime)
    }

}
