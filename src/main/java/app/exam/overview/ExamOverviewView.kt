/*
 * Renders exam details as a Compose view hosted in the classic view system. Content reads the data
 * state and draws rows in a fixed order: registration dates, exam dates, vacancies, salary and
 * qualification. Each row appears only when its info is present and passes its own check. A row
 * looks up a child page in the target's mapping under a fixed key and passes that page and key to
 * the section listener on click. Assigning data.value recomposes the view, and nothing is drawn
 * while targetInfo is null.
 */
package app.exam.overview

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.examPages.info.Target

class ExamOverviewView(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0
) : AbstractComposeView(context, attrs, defStyle) {

  /**
   * Read inside each click lambda at click time, so a listener set after composition still gets
   * clicks; null drops them.
   */
  var listener: ExamSectionClickListener? = null
  /**
   * Observed by Content, so assign a new ExamOverViewItemData to redraw; the default has no info,
   * so the view starts empty.
   */
  val data: MutableState<ExamOverViewItemData> = mutableStateOf(ExamOverViewItemData())

  fun setSectionClickListener(listener: ExamSectionClickListener) {
    this.listener = listener
  }

  @Composable
  override fun Content() {
    AppTheme(
      content = {
        Column {
          val value = data.value
          val info = value.targetInfo
          if (info != null) {
            // Registration Dates
            if (info.lastDateToApply != null && info.registrationStart != null) {
              // Both server dates must be valid before parsing; otherwise the registration row and
              // its divider are skipped.
              if (AppUtils.isValidServerDate(info.lastDateToApply) && AppUtils.isValidServerDate(info.registrationStart)) {
                val regStartFormatted = AppUtils.formatLocalDate(
                  AppUtils.parseServerTime(info.registrationStart),
                  "dd MMM"
                )
                val regEndFormatted = AppUtils.formatLocalDate(
                  AppUtils.parseServerTime(info.lastDateToApply),
                  "dd MMM, yyyy"
                )
                // Only the end date carries the year, so the text reads day and month, a dash,
                // then day, month and year.
                val dateRange = "$regStartFormatted - $regEndFormatted"
                // Null when the target, its page properties or the mapping is null, or the key is
                // absent; the listener then gets a null page.
                val page = findChildPage(value.target, "registrationDates")
                ClickableInfoRow(
                  label = "Registration Dates",
                  value = dateRange,
                  iconRes = com.dornerio.tbapp.resource_module.R.drawable.ic_exam_reg_svg,
                  page = page,
                  onClick = { listener?.onSectionClick(page, "registrationDates") }
                )
                // A 1dp rule inset 16dp on each side follows every row except qualification, so
                // the last visible row may still end with a divider.
                Divider(Modifier.padding(start = 16.dp, end = 16.dp), thickness = 1.dp)
              }
            }

            // Exam Dates
            val stages = info.stages
            if (stages != null) {
              // True when at least one stage has a dateToShow. With three stages and two undated,
              // 2 != 3, so the section shows. All undated stages or an empty list give equal
              // counts and hide it.
              val hasAnnouncedStages = stages.filter { it.dateToShow == null }.size != stages.size
              if (hasAnnouncedStages) {
                val page = findChildPage(value.target, "examDates")
                ExamDatesSection(
                  stages = stages,
                  icon = com.dornerio.tbapp.resource_module.R.drawable.ic_papers_svg,
                  page = page,
                  onClick = { listener?.onSectionClick(page, "examDates") }
                )
                Divider(Modifier.padding(start = 16.dp, end = 16.dp), thickness = 1.dp)
              }
            }

            // Number of Vacancies
            val noOfVacancies = info.noOfVacancies
            if (noOfVacancies != null) {
              val vacancyCount = noOfVacancies
              // Zero vacancies is handled like a missing value and hides the row.
              if (vacancyCount != 0) {
                val page = findChildPage(value.target, "noOfVacancies")
                ClickableInfoRow(
                  label = "Vacancies",
                  value = vacancyCount.toString(),
                  iconRes = com.dornerio.tbapp.resource_module.R.drawable.ic_peoples_svg,
                  page = page,
                  onClick = { listener?.onSectionClick(page, "noOfVacancies") }
                )
                Divider(Modifier.padding(start = 16.dp, end = 16.dp), thickness = 1.dp)
              }
            }

            // Salary
            val salary = info.salary
            // Salary and qualification are shown as given, with no formatting or emptiness check.
            if (salary != null) {
              val page = findChildPage(value.target, "salary")
              ClickableInfoRow(
                label = "Salary",
                value = salary,
                iconRes = com.dornerio.tbapp.resource_module.R.drawable.ic_money_svg,
                page = page,
                onClick = { listener?.onSectionClick(page, "salary") }
              )
              Divider(Modifier.padding(start = 16.dp, end = 16.dp), thickness = 1.dp)
            }

            // Qualification
            val qualification = info.qualification
            if (qualification != null) {
              val page = findChildPage(value.target, "qualification")
              ClickableInfoRow(
                label = "Qualification",
                value = qualification,
                iconRes = com.dornerio.tbapp.resource_module.R.drawable.ic_report_svg,
                page = page,
                onClick = { listener?.onSectionClick(page, "qualification") }
              )
            }
          }
        }
      },
      onBackClick = {}
    )
  }

  private fun findChildPage(target: Target?, childKey: String): String? {
    return target?.pageProperties?.infoChildPageMapping?.get(childKey)
  }

  /** The listener as its users set it (the same one setSectionClickListener sets). */
  @set:JvmName("assignSectionClickListener")
  var sectionClickListener: ExamSectionClickListener?
    get() = listener
    set(value) {
      // The JvmName on the setter avoids a JVM signature clash with setSectionClickListener, which
      // would otherwise have the same name and erased parameter type.
      listener = value
    }
}
