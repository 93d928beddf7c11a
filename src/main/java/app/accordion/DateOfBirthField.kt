/*
 * Shows a read-only date-of-birth text field that opens a Material date picker when tapped. `date`
 * is a UTC epoch-millis value or null. It is shown as dd/MM/yyyy through `formatDate`. A tap on
 * the transparent overlay clears focus and calls `showDatePicker`. That function builds the picker
 * with `buildCalenderConstrains` and sends the confirmed selection back through `updatedDate`. The
 * caller owns the value, so the field shows a new date only after the caller stores it and
 * recomposes with it.
 */
package app.accordion

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import com.dornerio.ui_kit.R
import app.font.TextStyle5
import app.font.TextStyle7

@Composable
fun DateOfBirthField(
    date: Long?,
    updatedDate: (Long?) -> Unit,
    label: String = "Date Of Birth",
    focusManager: FocusManager
) {
    // The host must be an AppCompatActivity, because the picker needs its support fragment
    // manager; with any other context the cast throws.
    val cxt = LocalContext.current as AppCompatActivity
    val dateString = formatDate(date)

    Box(
        modifier = Modifier,
    ) {
        // Typing is ignored because onValueChange does nothing, so the value changes only through
        // the picker callback. A null date shows an empty field with the label as placeholder.
        OutlinedTextField(
            value = dateString ?: "",
            textStyle = TextStyle5,
            onValueChange = {},
            trailingIcon = {
                Icon(
                    painter = painterResource(id = R.drawable.ic_calendar_new),
                    contentDescription = "Selected date"
                )
            },
            label = { Text(text = label, style = TextStyle7) },
            placeholder = { Text(text = label) },
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(16.dp)

        )
        // Invisible overlay that opens the date picker on tap
        Box(modifier = Modifier
            .matchParentSize()
            .alpha(0f)
            .clickable {
                // Clearing focus first moves focus away from any other field before the dialog
                // opens.
                focusManager.clearFocus()
                showDatePicker(cxt, updatedDate)
            })


    }

}

/**
 * Returns null for a null date. For example, 0L gives "01/01/1970" whatever the device time zone.
 */
private fun formatDate(date: Long?): String? {
    return if (date == null) {
        null
    } else {
        // Formats in UTC, matching the UTC midnight the picker returns, so the shown day is the
        // one picked.
        val sdf = SimpleDateFormat("dd/MM/yyyy", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
        // The calendar's own zone has no effect, since only its instant is passed to the
        // formatter.
        val calendar = Calendar.getInstance().apply { timeInMillis = date }
        sdf.format(calendar.time)
    }
}


/**
 * Each tap builds and shows a new picker, preselected on today rather than on the current value.
 */
private fun showDatePicker(cxt: AppCompatActivity, updatedDate: (Long?) -> Unit) {
    val constraintsBuilderRange = buildCalenderConstrains()
    val picker = MaterialDatePicker.Builder.datePicker().setTheme(R.style.MaterialCalendarTheme)
        .setCalendarConstraints(constraintsBuilderRange.build())
        .setSelection(MaterialDatePicker.todayInUtcMilliseconds())
        .build()

    picker.show(cxt.supportFragmentManager, "Date Picker")

    // The listener is attached after show() but still runs, because the confirm click happens
    // later. It passes the selected day as UTC-midnight millis.
    picker.addOnPositiveButtonClickListener { date ->
        updatedDate.invoke(date)
    }
}

/**
 * No validators are added, so any date can be picked, future dates included.
 */
private fun buildCalenderConstrains(): CalendarConstraints.Builder {
    val today = MaterialDatePicker.todayInUtcMilliseconds()
    // The calendar opens at today, and months before and after it can be browsed.
    return CalendarConstraints.Builder().setOpenAt(today)
}
