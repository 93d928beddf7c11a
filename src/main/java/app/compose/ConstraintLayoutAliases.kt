// Minified names of ConstraintLayout for Compose (androidx.constraintlayout.compose), relocated to
// app.compose, joined to the real library. The code was lowered by the compiler: a Dp is carried as
// its Float value, and calls with default arguments pass a mask (bit i set: argument i is defaulted).
// The lowered code reads two members that the library keeps internal (helpersHashCode, the design
// info semantics property); this file reaches them as the inlined library code would.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.HorizontalAnchorable
import androidx.constraintlayout.compose.VerticalAnchorable
import androidx.constraintlayout.compose.designInfoProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.unit.Dp

typealias d_2 = ConstrainScope
typealias e_2 = ConstrainedLayoutReference
typealias k = ConstraintLayoutScope
typealias s_2 = Dimension
/** Measurer (internal in the library): the code only hands it on as the DesignInfoProvider it is */
typealias w_2 = androidx.constraintlayout.compose.DesignInfoProvider

private fun dp(mask: Int, bit: Int, value: Float): Dp = if (mask and (1 shl bit) != 0) Dp(0f) else Dp(value)

/** ConstraintLayoutBaseScope, as far as the code names its nested types */
object h_2 {
    typealias c_2 = ConstraintLayoutBaseScope.HorizontalAnchor
}

/** HorizontalAnchorable */
object z_2 {
    /** its default-argument bridges */
    object a_2 {
        /** linkTo(anchor, margin, goneMargin) with defaults */
        @JvmStatic fun a(
            anchorable: HorizontalAnchorable,
            anchor: ConstraintLayoutBaseScope.HorizontalAnchor,
            margin: Float,
            goneMargin: Float,
            mask: Int,
            marker: Any?
        ) = anchorable.linkTo(anchor, dp(mask, 1, margin), dp(mask, 2, goneMargin))
    }
}

/** VerticalAnchorable */
object u_2 {
    /** its default-argument bridges */
    object a_2 {
        /** linkTo(anchor, margin, goneMargin) with defaults */
        @JvmStatic fun a(
            anchorable: VerticalAnchorable,
            anchor: ConstraintLayoutBaseScope.VerticalAnchor,
            margin: Float,
            goneMargin: Float,
            mask: Int,
            marker: Any?
        ) = anchorable.linkTo(anchor, dp(mask, 1, margin), dp(mask, 2, goneMargin))
    }
}

/** ToolingUtilsKt */
object y_2 {
    /** designInfoProvider = measurer */
    @JvmStatic fun a(receiver: SemanticsPropertyReceiver, measurer: w_2) {
        receiver.designInfoProvider = measurer
    }
}

// ConstrainScope
/** parent */
fun ConstrainScope.e(): ConstrainedLayoutReference = parent
/** start */
fun ConstrainScope.g(): VerticalAnchorable = start
/** end */
fun ConstrainScope.b(): VerticalAnchorable = end
/** top */
fun ConstrainScope.f(): HorizontalAnchorable = top
/** bottom */
fun ConstrainScope.c(): HorizontalAnchorable = bottom
/** width = */
fun ConstrainScope.n(dimension: Dimension) { width = dimension }
/** height = */
fun ConstrainScope.o(dimension: Dimension) { height = dimension }

/** linkTo(start, end, startMargin, endMargin, startGoneMargin, endGoneMargin, bias) with defaults */
fun ConstrainScope.j(
    start: ConstraintLayoutBaseScope.VerticalAnchor,
    end: ConstraintLayoutBaseScope.VerticalAnchor,
    startMargin: Float, endMargin: Float, startGoneMargin: Float, endGoneMargin: Float, bias: Float,
    mask: Int, marker: Any?
) = linkTo(
    start, end, dp(mask, 2, startMargin), dp(mask, 3, endMargin), dp(mask, 4, startGoneMargin),
    dp(mask, 5, endGoneMargin), if (mask and (1 shl 6) != 0) 0.5f else bias
)

/** linkTo(top, bottom, topMargin, bottomMargin, topGoneMargin, bottomGoneMargin, bias) with defaults */
fun ConstrainScope.k(
    top: ConstraintLayoutBaseScope.HorizontalAnchor,
    bottom: ConstraintLayoutBaseScope.HorizontalAnchor,
    topMargin: Float, bottomMargin: Float, topGoneMargin: Float, bottomGoneMargin: Float, bias: Float,
    mask: Int, marker: Any?
) = linkTo(
    top, bottom, dp(mask, 2, topMargin), dp(mask, 3, bottomMargin), dp(mask, 4, topGoneMargin),
    dp(mask, 5, bottomGoneMargin), if (mask and (1 shl 6) != 0) 0.5f else bias
)

// ConstrainedLayoutReference
/** start */
fun ConstrainedLayoutReference.e(): ConstraintLayoutBaseScope.VerticalAnchor = start
/** end */
fun ConstrainedLayoutReference.a(): ConstraintLayoutBaseScope.VerticalAnchor = end
/** top */
fun ConstrainedLayoutReference.d(): ConstraintLayoutBaseScope.HorizontalAnchor = top
/** bottom */
fun ConstrainedLayoutReference.b(): ConstraintLayoutBaseScope.HorizontalAnchor = bottom

// Dimension.Companion (the Companion field is named a_5)
val Dimension.Companion.a_5: Dimension.Companion get() = this
/** fillToConstraints */
fun Dimension.Companion.a(): Dimension = fillToConstraints
/** preferredWrapContent */
fun Dimension.Companion.b(): Dimension = preferredWrapContent

// ConstraintLayoutScope
/** helpersHashCode */
fun ConstraintLayoutScope.h(): Int = helpersHashCode
/** reset() */
fun ConstraintLayoutScope.i() = reset()
/** createRefs() */
fun ConstraintLayoutScope.m(): ConstraintLayoutScope.ConstrainedLayoutReferences = createRefs()
/** constrainAs */
fun ConstraintLayoutScope.k(modifier: Modifier, ref: ConstrainedLayoutReference, block: (ConstrainScope) -> Unit): Modifier =
    with(this) { modifier.constrainAs(ref, block) }

// ConstraintLayoutScope.ConstrainedLayoutReferences
/** component1() */
fun ConstraintLayoutScope.ConstrainedLayoutReferences.a(): ConstrainedLayoutReference = component1()
/** component2() */
fun ConstraintLayoutScope.ConstrainedLayoutReferences.b(): ConstrainedLayoutReference = component2()
/** component3() */
fun ConstraintLayoutScope.ConstrainedLayoutReferences.c(): ConstrainedLayoutReference = component3()
