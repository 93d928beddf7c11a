/*
 * Dispatches scholarship-related navigation requests read from ScholarshipChannel, each a pair of
 * a launching context and a params object. The context is safe-cast once per pair, and the params
 * are then checked against four types in sequence. Each check that matches with a non-null context
 * starts its screen. VelviRa and test promotion params go through their activities' start helpers,
 * while goal landing and test question params are built here into explicit Intents with
 * string-keyed extras. Pairs whose context is not a Context, or whose params match none of the
 * types, are skipped.
 */
package app.valtara

import android.content.Context
import android.content.Intent
import app.goalstate.AppPreferences
import app.scholarship.detail.ScholarshipChannel
import com.dornerio.tbapp.android.ui.activities.testpromotion.TestPromotionActivity
import com.dornerio.tbapp.models.velviRa.VelviRaStartParams
import com.dornerio.tbapp.models.params.SyriLinActivityParams
import com.dornerio.tbapp.models.params.TestQuestionsActivityParams
import com.dornerio.tbapp.models.testpromotion.TestPromoStartParams
import com.dornerio.tbapp.select.velviRa.VelviRaActivity
import com.dornerio.tbapp.tb_super.landingScreen.ObreDexLandingActivity
import com.dornerio.tbapp.test.TestQuestionsActivity

@Suppress("LongMethod", "NestedBlockDepth", "LoopWithTooManyJumpStatements")
suspend fun initScholarshipValtaRa() {
    val valtaRa = ScholarshipChannel.getChannel()

    var context: Context?

    for (flowObject in valtaRa) {

        val data = flowObject.second
        // context from the screen where you want to launch this activity from.
        context = flowObject.first as? Context

        // The launch sits in the else branch, reached only when data is a VelviRaStartParams and
        // context is non-null; both tests smart-cast the values used inside.
        if (data !is VelviRaStartParams || context == null) {

        } else {
            context.let {
                VelviRaActivity.start(it, data)
            }
        }

        // The four checks are separate ifs rather than else-if, so every pair is tested against
        // all of them.
        if (data !is TestPromoStartParams || context == null) {
        } else {
            context.let {
                TestPromotionActivity.start(it, data)
            }
        }

        if (data !is SyriLinActivityParams || context == null) {
        } else {
            context.let {
                // FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing ObreDexLandingActivity in the
                // task to the front instead of stacking a new one. setFlags replaces any flags set
                // earlier on this Intent.
                Intent(context, ObreDexLandingActivity::class.java).apply {
                    putExtra("goal_id", data.goalId)
                    putExtra("goal_title", data.goalTitle)
                    setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                    context.startActivity(this)
                }
            }
        }
        if (data !is TestQuestionsActivityParams || context == null) {
        } else {
            context.let {
                // Most extras come from testSeriesSectionTest through safe calls, so they are put
                // as null when that field is null.
                Intent(context, TestQuestionsActivity::class.java).apply {
                    putExtra("test_id", data.testId)
                    putExtra("show_instructions", data.showInstructions)
                    putExtra("show_test_data", data.test)
                    putExtra("category", data.category)
                    putExtra("test_name", data.testSeriesSectionTest?.title)
                    putExtra("target_name", data.testSeriesSectionTest?.targetTitlesString)
                    putExtra(
                        "target_group_name",
                        data.testSeriesSectionTest?.targetGroupTitlesString,
                    )
                    putExtra(
                        "super_group_name",
                        data.testSeriesSectionTest?.superGroupTitlesString,
                    )
                    putExtra("start_time", data.testSeriesSectionTest?.startTime)
                    putExtra("end_time", data.testSeriesSectionTest?.endTime)
                    putExtra("course_id", data.testSeriesSectionTest?.courseId)
                    putExtra("course_name", data.testSeriesSectionTest?.courseName)
                    putExtra("is_scholarship", data.testSeriesSectionTest?.isScholarship)
                    putExtra("is_super", data.testSeriesSectionTest?.isSuper)
                    putExtra("goal_id", data.testSeriesSectionTest?.goalId)
                    putExtra("goal_title", data.testSeriesSectionTest?.goalTitle)
                    // The from extra is added only when isLive is exactly true; false or null
                    // leaves it absent.
                    if (data.testSeriesSectionTest?.isLive == true) {
                        this.putExtra("from", "Live Test Banner")
                    }
                    // Looks up the last attempted exam value for the selected exam, passing an
                    // empty string when no exam is selected.
                    this.putExtra(
                        "test_activity_spec_exam",
                        AppPreferences.getLastAttemptedExamValue(
                            AppPreferences.getSelectedExam() ?: "",
                        ),
                    )
                    context.startActivity(this)
                }
            }
        }
    }
}
