/*
 * Holds composable content lambdas: an app bar row slot and two lazy list items that render fixed
 * section titles through renderPriceLabel.
 */
package garvinor.pitch

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.tags2.renderPriceLabel

object LazyListComposables {
    val topAppBar : @Composable RowScope.() -> Unit = {

    }

    val meetSuperTeacherItem : @Composable LazyItemScope.() -> Unit = {
        renderPriceLabel(text = "Meet Super Teacher")
    }

    val moreCoursesItem : @Composable LazyItemScope.() -> Unit = {
        renderPriceLabel(text = "More Courses")
    }
}
