/*
 * Builds the body of an educator course card inside the given scope, using the constructor fields
 * as its only inputs. EducatorDetails comes first, then a box, then a column, then an inner
 * column. The inner column holds the stats, a spacer and the about section. For
 * PurchaseState.Success the column also gets a divider and an access line, both only for Regular,
 * followed by a 12 spacer and an enroll button. Each opening call on the composer is matched by a
 * closing call in reverse order. The scope.h() value is sampled before the layout and compared
 * after it, so updateConstraints runs only when that value changes.
 */
package app.coaching.ui

import android.content.Context
import androidx.compose.material.c1_2
import androidx.compose.material.s2_2
import androidx.compose.ui.layout.s_2
import androidx.compose.ui.platform.m0_2
import mitaro.CoachingInfo
import mitaro.Educator
import mitaro.PurchaseState
import g0.w1_2
import kotlin.jvm.internal.Lambda
import s.e0_2
import s.m_2
import s.o0_2
import s.o_2
import s.q0_2
import app.theme.subtitleTextStyle
import app.theme.textColorDark
import app.theme.textColorLight
import app.accordion.DottedShape
import we0.isDarkTheme
import x0.d0_2
import g0.D
import g0.E
import g0.G
import g0.H
import g0.N
import g0.O
import g0.a
import g0.c
import g0.f
import g0.h
import g0.i
import g0.j
import g0.k
import g0.o
import g0.q
import g0.s
import g0.y

// Lambda for constraint layout composable
class CourseCardContent(
    private val scope: c2.k,
    private val changed: Int,
    private val updateConstraints: () -> Unit,
    private val educator: Educator,
    private val data: CoachingInfo?,
    private val width: Int,
    private val type: CoachingType,
    private val trackClick: Function1<Any?, Unit>,
    private val context: Context,
    private val navFn: Function1<Any?, Unit>,
    private val parentChanged: Int,
    private val purchaseState: PurchaseState,
    private val callback: Function2<Any?, Any?, Unit>
) : Lambda<Unit>(2), Function2<g0.i_2, Int, Unit> {

    /**
     * Passes both arguments unchanged to composeContent, so a call through the Function2 interface
     * runs the same body.
     */
    override fun invoke(p1: g0.i_2, p2: Int) {
        composeContent(p1, p2)
    }

    fun composeContent(composer: g0.i_2, flags: Int) {
        // The test reads as ((flags and 0xb) xor 2) == 0, that is (flags and 0xb) == 2. For
        // example, flags = 2 gives 2 and 11 = 2, so when composer.i() is also true only
        // composer.G() runs. flags = 3 gives 3, so the whole card is built.
        if ((flags and 0xb xor 2) == 0 && composer.i()) {
            composer.G()
        } else {
            // The scope.h() value is read before scope.i() and before any layout work, so it can
            // be compared with the value after the body at the end.
            val previousHelpersHashCode = scope.h()
            scope.i()
            val layoutScope = scope
            // Parsed as ((changed shr 3) and 0x70) or 8. For example, changed = 0x80 gives 0x10,
            // and or 8 makes 0x18.
            val scopeChanged = changed shr 3 and 0x70 or 8
            val scopeDirty = if ((scopeChanged and 0xe) == 0) {
                scopeChanged or (if (composer.O(layoutScope)) 4 else 2)
            } else {
                scopeChanged
            }
            if ((scopeDirty and 0x5b xor 0x12) == 0 && composer.i()) {
                composer.G()
            } else {
                // cardRef is used only for the details modifier and is also handed to
                // BadgeConstraints. badgeRef is used only for the box modifier.
                val refs = layoutScope.m()
                val cardRef = refs.a()
                val badgeRef = refs.b()
                val name = educator.name
                val designation = educator.designation
                val imageUrl = educator.imageUrl
                val description = educator.description
                val isVerified = educator.isVerified
                val links = educator.links
                val tags = educator.tags
                val experience = educator.experience
                val qualification = educator.qualification
                val emptyModifier = s0.f_2.z
                val detailsModifier = layoutScope.k(emptyModifier, cardRef, DetailsConstraints)
                val isFollowing = educator.isFollowing
                // A null data yields an empty title, so EducatorDetails always receives a non-null
                // string.
                val title = data?.title ?: ""
                val goalId = educator.goalId
                // The second-to-last argument is built from parentChanged bit groups plus
                // 0x200000. For example, parentChanged = 0x2000 gives (2 and 0xe) = 2, and each
                // other group is 0, so 0x200002 is passed.
                EducatorDetails(
                    name, imageUrl, designation, description, isVerified, links, tags, experience, qualification,
                    isFollowing, width, detailsModifier, type, trackClick, title, goalId, context, navFn, composer,
                    2359296,
                    (parentChanged shr 12 and 0xe) or 0x200000 or (parentChanged shr 12 and 0x380) or
                        (parentChanged shr 6 and 0x1c00) or (0x1c00000 and parentChanged),
                    0
                )
                val regular = CoachingType.Regular
                // Only the Regular type rounds the top corners, by 26; ZalteTia keeps square
                // corners.
                val cornerRadius = a2.g_2.h(if (type == regular) 26f else 0f)
                // The clip and the background both pass the same radius twice, then 0f, 0f, 12 and
                // null. This keeps their shapes identical, so changing one without the other makes
                // them disagree.
                val clipModifier = u0.d_2.a(
                    emptyModifier,
                    x.g_2.e(a2.g_2.h(if (type == regular) 26f else 0f), cornerRadius, 0f, 0f, 12, null)
                )
                val materialTheme = c1_2.a
                // The background colour is read from the theme object on every pass, with 8 as its
                // second argument.
                val backgroundColor = materialTheme.a(composer, 8).n()
                val backgroundRadius = a2.g_2.h(if (type == regular) 26f else 0f)
                val badgeBackground = p.b_2.c(
                    clipModifier, backgroundColor,
                    x.g_2.e(a2.g_2.h(if (type == regular) 26f else 0f), backgroundRadius, 0f, 0f, 12, null)
                )

                // Constraints for the badge are remembered per coaching type and card reference
                composer.y(-3686552)
                // The stored value from composer.z() is rebuilt when type or cardRef reports a
                // change, or when it is identical to g0.i_2.a.a(). Only then is a new
                // BadgeConstraints stored with composer.p.
                val invalid = composer.O(type) or composer.O(cardRef)
                var constraints = composer.z()
                if (invalid || constraints === g0.i_2.a.a()) {
                    constraints = BadgeConstraints(type, cardRef)
                    composer.p(constraints)
                }
                composer.N()
                val boxModifier = layoutScope.k(badgeBackground, badgeRef, constraints as BadgeConstraints)

                // The box is opened with alignment.o() and false. The same sequence repeats for
                // the column and the inner column: read three values with composer.q, create or
                // reuse the node, apply the policy and the three values with w1_2.c, then run the
                // modifier content.
                composer.y(-1990474327)
                val alignment = s0.a_2.a
                val boxPolicy = s.g_2.i(alignment.o(), false, composer, 0)
                composer.y(1376089394)
                val boxDensity = composer.q(m0_2.e())
                val boxLayoutDirection = composer.q(m0_2.j())
                val boxViewConfiguration = composer.q(m0_2.n())
                val uiNode = j1.a_2.s
                val boxFactory = uiNode.a()
                val boxContent = s_2.b(boxModifier)
                if (composer.j() !is g0.e_2<*>) {
                    g0.h_2.c()
                }
                composer.D()
                // When composer.f() is true the node comes from the factory through composer.H;
                // otherwise composer.o() is called. The four w1_2.c calls after composer.E() run
                // in both cases.
                if (composer.f()) {
                    composer.H(boxFactory)
                } else {
                    composer.o()
                }
                composer.E()
                val boxUpdater = w1_2.a(composer)
                w1_2.c(boxUpdater, boxPolicy, uiNode.d())
                w1_2.c(boxUpdater, boxDensity, uiNode.b())
                w1_2.c(boxUpdater, boxLayoutDirection, uiNode.c())
                w1_2.c(boxUpdater, boxViewConfiguration, uiNode.f())
                composer.c()
                boxContent.invoke(g0.c1_2.a(g0.c1_2.b(composer)), composer, 0)
                composer.y(2058660585)
                composer.y(-1253629305)
                val boxScope = s.i_2.a
                // Read once here and used only to pick the colour of the access line.
                val isDark = isDarkTheme(composer, 0)
                val spacing = 16f
                // Only the fourth value is set, to spacing 16, with mask 7 and null for the rest.
                // The inner column instead passes 16 to e0_2.i.
                val columnModifier = e0_2.m(emptyModifier, 0f, 0f, 0f, a2.g_2.h(spacing), 7, null)

                composer.y(-1113030915)
                val arrangement = s.c_2.a
                val columnPolicy = m_2.a(arrangement.h(), alignment.k(), composer, 0)
                composer.y(1376089394)
                val columnDensity = composer.q(m0_2.e())
                val columnLayoutDirection = composer.q(m0_2.j())
                val columnViewConfiguration = composer.q(m0_2.n())
                val columnFactory = uiNode.a()
                val columnContent = s_2.b(columnModifier)
                if (composer.j() !is g0.e_2<*>) {
                    g0.h_2.c()
                }
                composer.D()
                if (composer.f()) {
                    composer.H(columnFactory)
                } else {
                    composer.o()
                }
                composer.E()
                val columnUpdater = w1_2.a(composer)
                w1_2.c(columnUpdater, columnPolicy, uiNode.d())
                w1_2.c(columnUpdater, columnDensity, uiNode.b())
                w1_2.c(columnUpdater, columnLayoutDirection, uiNode.c())
                w1_2.c(columnUpdater, columnViewConfiguration, uiNode.f())
                composer.c()
                columnContent.invoke(g0.c1_2.a(g0.c1_2.b(composer)), composer, 0)
                composer.y(2058660585)
                composer.y(276693625)
                val columnScope = o_2.a
                val innerModifier = e0_2.i(emptyModifier, a2.g_2.h(spacing))

                composer.y(-1113030915)
                val innerPolicy = m_2.a(arrangement.h(), alignment.k(), composer, 0)
                composer.y(1376089394)
                val innerDensity = composer.q(m0_2.e())
                val innerLayoutDirection = composer.q(m0_2.j())
                val innerViewConfiguration = composer.q(m0_2.n())
                val innerFactory = uiNode.a()
                val innerContent = s_2.b(innerModifier)
                if (composer.j() !is g0.e_2<*>) {
                    g0.h_2.c()
                }
                composer.D()
                if (composer.f()) {
                    composer.H(innerFactory)
                } else {
                    composer.o()
                }
                composer.E()
                val innerUpdater = w1_2.a(composer)
                w1_2.c(innerUpdater, innerPolicy, uiNode.d())
                w1_2.c(innerUpdater, innerDensity, uiNode.b())
                w1_2.c(innerUpdater, innerLayoutDirection, uiNode.c())
                w1_2.c(innerUpdater, innerViewConfiguration, uiNode.f())
                composer.c()
                innerContent.invoke(g0.c1_2.a(g0.c1_2.b(composer)), composer, 0)
                composer.y(2058660585)
                composer.y(276693625)
                // EducatorStats, a q0_2.a element sized by 25, and EducatorAbout are emitted in
                // that order inside the inner column.
                EducatorStats(educator.stats, composer, 8)
                q0_2.a(o0_2.o(emptyModifier, a2.g_2.h(25f)), composer, 6)
                EducatorAbout(educator.about, composer, 0)
                // These five calls close the inner column's opening calls in reverse order.
                // Dropping or reordering one breaks the nesting of everything after it.
                composer.N()
                composer.N()
                composer.s()
                composer.N()
                composer.N()

                // Only PurchaseState.Success reaches the divider, the access line and the button.
                // Any other state emits none of them and goes straight to closing the column and
                // the box.
                if (purchaseState is PurchaseState.Success) {
                    composer.y(-1408748818)
                    // The dotted divider and the access line appear only for Regular cards;
                    // ZalteTia goes straight to the button.
                    if (type == regular) {
                        // The divider uses a size of 1, a theme colour with 0.2f as its second
                        // argument, and a DottedShape built from 10.
                        s.g_2.a(
                            p.b_2.c(
                                o0_2.n(o0_2.o(emptyModifier, a2.g_2.h(1f)), 0f, 1, null),
                                d0_2.m(materialTheme.a(composer, 8).i(), 0.2f, 0f, 0f, 0f, 14, null),
                                DottedShape(a2.g_2.h(10f))
                            ),
                            composer, 0
                        )
                        q0_2.a(o0_2.o(emptyModifier, a2.g_2.h(spacing)), composer, 6)
                        // For example, an educator named "Ana" gives "Access Ana Courses with
                        // ZalteTia".
                        val accessText = "Access " + educator.name + " Courses with ZalteTia"
                        val textModifier = o0_2.n(emptyModifier, 0f, 1, null)
                        val textAlign = x1.c_2.b.a()
                        // Dark themes take textColorDark and light themes take textColorLight. The
                        // style is always subtitleTextStyle.
                        val textColor = if (isDark) textColorDark() else textColorLight()
                        val textStyle = subtitleTextStyle()
                        s2_2.c(
                            accessText, textModifier, textColor, 0L, null, null, null, 0L, null,
                            x1.c_2.g(textAlign), 0L, 0, false, 0, null, textStyle, composer, 48, 0, 32248
                        )
                    }
                    composer.N()
                    // This 12 spacer runs for both coaching types, so ZalteTia cards still get a
                    // gap above the button.
                    q0_2.a(o0_2.o(emptyModifier, a2.g_2.h(12f)), composer, 6)
                    // spacing is passed as the second and fourth values with mask 10, and the
                    // other two are left at 0f.
                    val buttonModifier = e0_2.m(
                        o0_2.n(emptyModifier, 0f, 1, null),
                        a2.g_2.h(spacing), 0f, a2.g_2.h(spacing), 0f, 10, null
                    )
                    val buttonColors = androidx.compose.material.h_2.a.a(
                        materialTheme.a(composer, 8).l(), 0L, 0L, 0L, composer, 32768, 14
                    )
                    val buttonShape = x.g_2.c(a2.g_2.h(8f))
                    // EnrollClickHandler receives educator, data, context and callback. The label
                    // is EnrollButtonContent(purchaseState, data), wrapped under key -819900476.
                    androidx.compose.material.j.a(
                        EnrollClickHandler(educator, data, context, callback), buttonModifier, false, null, null,
                        buttonShape, null, buttonColors, null,
                        n0.c_2.b(composer, -819900476, true, EnrollButtonContent(purchaseState, data)),
                        composer, 805306416, 348
                    )
                }
                // These ten calls close first the column and then the box. They mirror, in
                // reverse, the calls made when each was opened.
                composer.N()
                composer.N()
                composer.s()
                composer.N()
                composer.N()
                composer.N()
                composer.N()
                composer.s()
                composer.N()
                composer.N()
            }
            // For example, if scope.h() gave 41 before and 42 after, updateConstraints runs once;
            // equal values skip it. This check is reached only when the first flag test did not
            // short-circuit.
            if (scope.h() != previousHelpersHashCode) {
                updateConstraints()
            }
        }
    }
}
