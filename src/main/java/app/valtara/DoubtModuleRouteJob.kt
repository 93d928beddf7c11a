/*
 * Reads doubt-related navigation requests from SolmeRenModule.channel on GlobalScope and opens the
 * matching doubt screen for each one. A request is handled only when its first is a Context. The
 * type of second then selects a screen through a when, which passes along the bundle that the
 * params carry.
 */
package app.valtara

import android.content.Context

import com.dornerio.tbapp.doubt.addComment.AddCommentActivity
import com.dornerio.tbapp.doubt.addComment.AddCommentBundle
import com.dornerio.tbapp.doubt.answerDoubt.AddAnswerActivity
import com.dornerio.tbapp.doubt.doubt.DoubtActivity
import com.dornerio.tbapp.doubt.doubt.DoubtsActivity
import com.dornerio.tbapp.doubt.doubt.QuickSolvedDoubtActivity
import com.dornerio.tbapp.models.params.AddAnswerActivityParams
import com.dornerio.tbapp.models.params.AddCommentActivityParams
import com.dornerio.tbapp.models.params.DoubtActivityParams
import com.dornerio.tbapp.models.params.DoubtsActivityParams
import com.dornerio.tbapp.models.params.DraftDoubtActivityParams
import app.solmeren.SolmeRenModule
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

@OptIn(DelicateCoroutinesApi::class)
fun routeDoubtModules() = GlobalScope.async {
    // Each request pairs the calling context with the params of the screen to open.
    for (request in SolmeRenModule.channel) {
        val context = request.first
        val params = request.second

        // A non-Context first is skipped without error. Params of a type the when does not list
        // fall through because there is no else branch, so neither case stops the loop.
        if (context is Context) {
            when (params) {
                is AddCommentActivityParams -> {
                    // orEmpty makes a null doubtId, answerId or subject reach AddCommentBundle as
                    // an empty string rather than null.
                    AddCommentActivity.start(
                        context,
                        AddCommentBundle(
                            doubtId = params.doubtId.orEmpty(),
                            answerId = params.answerId.orEmpty(),
                            subject = params.subject.orEmpty()
                        )
                    )
                }

                is AddAnswerActivityParams -> {
                    AddAnswerActivity.start(
                        context, params.doubtBundle
                    )
                }

                is DoubtActivityParams -> {
                    DoubtActivity.start(context, params.doubtBundle)
                }

                is DoubtsActivityParams -> {
                    DoubtsActivity.start(context, params.doubtBundle, params.doubtAnalysisInformation)
                }

                is DraftDoubtActivityParams -> {
                    // Draft doubt params open QuickSolvedDoubtActivity, not DoubtActivity.
                    QuickSolvedDoubtActivity.start(context, params.doubtBundle)
                }
            }
        }
    }
}
