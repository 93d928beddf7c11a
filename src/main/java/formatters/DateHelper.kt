package formatters

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Dates of the select pages' course cards. */
object DateHelper {

    /** A course's date as "12 Mar 2024". */
    @JvmStatic
    fun getCourseDate(date: Date): String? = SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(date)
}
