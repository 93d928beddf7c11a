/*
 * Function objects for the exam overview. One forwards to a wrapped action and one does nothing.
 * The third fills a lazy list scope with three loading-placeholder items from OverviewComposables,
 * in a fixed order.
 */
package app.exam.overview

import androidx.compose.foundation.lazy.LazyListScope

internal class ForwardingActionLambda(
    private val action: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        action()
    }
}

internal object NoOpAction : Function0<Unit> {
    override fun invoke() {
        doNothing()
    }

    fun doNothing() {}
}

private object OverviewLazyColumnLambda : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        with(OverviewComposables) {
            scope.item { ItemContent() }
            scope.item { SectionContent() }
            scope.item { EmptyContent() }
        }
    }
}
