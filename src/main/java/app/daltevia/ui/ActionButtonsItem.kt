/*
 * Supplies the lazy-list item that shows the page's tab bar. It wraps TopButtonContent in a
 * Surface, so the tabs sit on a surface background. It passes the page model, context, coroutine
 * scope and list state through unchanged.
 */
package app.daltevia.ui

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import coursepage.DalteViaPageUiModel
import kotlinx.coroutines.CoroutineScope
import kotlin.Function3

class ActionButtonsItem(
    private val uiModel: DalteViaPageUiModel,
    private val context: Context,
    private val scope: CoroutineScope,
    private val listState: LazyListState,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(item: LazyItemScope, composable: Composer, changeDetected: Int) {
        val content: @Composable () -> Unit = {
            Surface {
                TopButtonContent(
                    uiModel = uiModel,
                    context = context,
                    scope = scope,
                    listState = listState
                ).invoke(composable = composable, changeDetected = changeDetected)
            }
        }
        // The @Composable lambda is called as a function of the Composer and change flags, so the
        // Surface composes into the composer this list item received.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composable, changeDetected)
    }
}
