package app.coaching.ui

import androidx.compose.foundation.lazy.LazyItemScope
import price.V1PriceComposable
import g0.G
import g0.i

object SectionComposables {
    val studentReviewsLambda: Function3<LazyItemScope, g0.i_2, Int, Unit> = n0.c_2.c(
        -985552041,
        false
    ) { content: LazyItemScope, composer: g0.i_2, changed: Int ->
        if ((changed and 0x51 xor 0x10 != 0 || !composer.i())) {
            // Fixed section title with every optional argument left at its default.
            V1PriceComposable.renderPriceLabel("Student Reviews", null, 0f, 0L, 0f, composer, 6, 30)
        } else composer.G()
    } as Function3<LazyItemScope, g0.i_2, Int, Unit>

    /**
     * Identical shape to studentReviewsLambda; only the key and the title differ.
     */
    val superTeachersLambda: Function3<LazyItemScope, g0.i_2, Int, Unit> = n0.c_2.c(
        -985551625,
        false
    ) { content: LazyItemScope, composer: g0.i_2, changed: Int ->
        if ((changed and 0x51 xor 0x10 != 0 || !composer.i())) {
            V1PriceComposable.renderPriceLabel("Super Teachers", null, 0f, 0L, 0f, composer, 6, 30)
        } else composer.G()
    } as Function3<LazyItemScope, g0.i_2, Int, Unit>
}
