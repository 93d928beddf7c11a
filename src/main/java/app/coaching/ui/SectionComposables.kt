/*
 * Holds two composable lambdas for lazy list items. Each one renders a fixed heading, "Student
 * Reviews" or "Super Teachers", through V1PriceComposable.renderPriceLabel, and the other
 * arguments are the same in both.
 */
package app.coaching.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import price.V1PriceComposable

object SectionComposables {
    val studentReviewsLambda: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(
        -985552041,
        false
    ) { content: LazyItemScope, composer: Composer, changed: Int ->
        if ((changed and 0x51 xor 0x10 != 0 || !composer.skipping)) {
            V1PriceComposable.renderPriceLabel("Student Reviews", null, 0f, 0L, 0f, composer, 6, 30)
        } else composer.skipToGroupEnd()
    } as Function3<LazyItemScope, Composer, Int, Unit>

    val superTeachersLambda: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(
        -985551625,
        false
    ) { content: LazyItemScope, composer: Composer, changed: Int ->
        if ((changed and 0x51 xor 0x10 != 0 || !composer.skipping)) {
            V1PriceComposable.renderPriceLabel("Super Teachers", null, 0f, 0L, 0f, composer, 6, 30)
        } else composer.skipToGroupEnd()
    } as Function3<LazyItemScope, Composer, Int, Unit>
}
