/*
 * Lets a scrollable first child work inside a ViewPager2 by deciding, per touch event, whether the
 * pager may take the gesture. onInterceptTouchEvent passes each event to updateParentIntercept.
 * That method finds the nearest ViewPager2 ancestor and stores the ACTION_DOWN position. On each
 * move it compares the drag with the pager's axis and asks the child whether it can still scroll
 * that way.
 */
package com.dornerio.tbapp.libs.utils

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.ViewPager2.ORIENTATION_HORIZONTAL
import androidx.viewpager2.widget.ViewPager2.ORIENTATION_VERTICAL
import kotlin.math.absoluteValue
import kotlin.math.sign

class NestedScrollableHost(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var initialX = 0f
    private var initialY = 0f
    private val child: View? get() = if (childCount > 0) getChildAt(0) else null
    /**
     * Walks up the parent chain to the nearest ViewPager2 ancestor; with none found it is null,
     * and updateParentIntercept then returns without doing anything.
     */
    private val parentViewPager: ViewPager2?
        get() {
            var v = parent as? View
            while (v != null && v !is ViewPager2) {
                v = v.parent as? View
            }
            return v as? ViewPager2
        }

    private fun canChildScroll(orientation: Int, delta: Float): Boolean {
        // Negated because a finger moving by a positive delta drags content toward its start:
        // delta 30 gives direction -1, which asks whether the child can scroll left or up.
        val direction = -sign(delta).toInt()
        return when (orientation) {
            // Any other orientation throws.
            ORIENTATION_HORIZONTAL -> child?.canScrollHorizontally(direction) ?: false
            ORIENTATION_VERTICAL -> child?.canScrollVertically(direction) ?: false
            else -> throw IllegalArgumentException()
        }
    }

    // Keeps the parent ViewPager2 from intercepting while the child can still scroll in the gesture's direction.
    private fun updateParentIntercept(event: MotionEvent) {
        val orientation = parentViewPager?.orientation ?: return
        if (!canChildScroll(orientation, -1f) && !canChildScroll(orientation, 1f)) {
            return
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                initialX = event.x
                initialY = event.y
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.x - initialX
                val dy = event.y - initialY
                val isVpHorizontal = orientation == ORIENTATION_HORIZONTAL
                // Movement along the pager's axis is halved before comparison: on a horizontal
                // pager, dx 40 and dy 25 become 20 and 25, so the drag counts as vertical.
                val scaledDx = dx.absoluteValue * if (isVpHorizontal) 0.5f else 1f
                val scaledDy = dy.absoluteValue * if (isVpHorizontal) 1f else 0.5f
                if (scaledDx > touchSlop || scaledDy > touchSlop) {
                    // True when the larger scaled movement runs across the pager's axis; the pager
                    // is then allowed to intercept again.
                    if (isVpHorizontal == (scaledDy > scaledDx)) {
                        parent.requestDisallowInterceptTouchEvent(false)
                    } else {
                        if (canChildScroll(orientation, if (isVpHorizontal) dx else dy)) {
                            parent.requestDisallowInterceptTouchEvent(true)
                        } else {
                            parent.requestDisallowInterceptTouchEvent(false)
                        }
                    }
                }
            }
        }
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        updateParentIntercept(e)
        return super.onInterceptTouchEvent(e)
    }
}
