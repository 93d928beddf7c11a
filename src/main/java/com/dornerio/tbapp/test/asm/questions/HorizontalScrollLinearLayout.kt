/*
 * Lays out items with a LinearLayoutManager but takes over the RecyclerView's own measuring. Each
 * pass fetches a view for every adapter item, measures it with its margins, then recycles it.
 * onMeasure adds up the item heights and uses the widest item as the width. An EXACTLY height spec
 * overrides the summed height. measureChild writes into the shared childSize array and raises the
 * max fields, which onMeasure resets at the start of each pass.
 */
package com.dornerio.tbapp.test.asm.questions

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class HorizontalScrollLinearLayout(
    context: Context?,
    orientation: Int,
    reverseLayout: Boolean
) :
    LinearLayoutManager(context, orientation, reverseLayout) {
    /**
     * Scratch array reused on every measureChild call: index 0 is width, index 1 height, both
     * including margins.
     */
    private val childSize = IntArray(2)
    private var maxChildWidth = 0
    private var maxChildHeight = 0

    override fun isAutoMeasureEnabled(): Boolean {
        // Returning false makes RecyclerView call the onMeasure below instead of its automatic
        // measuring.
        return false
    }

    override fun onMeasure(
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State,
        widthSpec: Int,
        heightSpec: Int
    ) {
        // Reset so a pass never keeps the maximum from an earlier, larger list.
        maxChildWidth = 0
        maxChildHeight = 0

        //View.MeasureSpec.EXACTLY means width is exactly specified in layout xml
        val widthMode = View.MeasureSpec.getMode(widthSpec)
        val heightMode = View.MeasureSpec.getMode(heightSpec)
        val widthSize = View.MeasureSpec.getSize(widthSpec)
        val heightSize = View.MeasureSpec.getSize(heightSpec)

        //Check number of children
        val itemCount = getItemCount()

        //Calculate total Height
        //Calculate max Width
        var height = 0
        // Every item is measured, not only visible ones, so cost grows with item count.
        for (i in 0 until itemCount) {
            measureChild(
                recycler, i, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), childSize
            )
            // Items 40, 50 and 60 px tall (margins included) sum to 150.
            height += childSize[1]
            if (i == 0) {
                val width = childSize[0]
            }
        }
        // With an EXACTLY spec of 300 px the height is 300, whatever the sum.
        if (heightMode == View.MeasureSpec.EXACTLY) {
            height = heightSize
        }
        // Width is always the widest item measured, whatever the width spec's mode.
        setMeasuredDimension(maxChildWidth, height)
    }

    /**
     * Measures the child at [position] and stores its width and height,
     * margins included, in [widthDims].
     */
    private fun measureChild(
        recycler: RecyclerView.Recycler,
        position: Int,
        widthSpec: Int,
        heightSpec: Int,
        widthDims: IntArray
    ) {
        findViewByPosition(position)
        // The recycler supplies a view for this position, bound to its data.
        val child = recycler.getViewForPosition(position)
        val p = child.layoutParams as RecyclerView.LayoutParams
        // Each spec combines the parent spec, this manager's padding and the child's own layout
        // size.
        child.measure(
            ViewGroup.getChildMeasureSpec(
                widthSpec,
                paddingLeft + paddingRight, p.width
            ),
            ViewGroup.getChildMeasureSpec(
                heightSpec,
                paddingTop + paddingBottom, p.height
            )
        )
        widthDims[0] = child.measuredWidth + p.leftMargin + p.rightMargin
        widthDims[1] = child.measuredHeight + p.bottomMargin + p.topMargin
        if (maxChildWidth < widthDims[0]) {
            maxChildWidth = widthDims[0]
        }
        if (maxChildHeight < widthDims[1]) {
            maxChildHeight = widthDims[1]
        }
        // Returns the measured view to the pool so layout can reuse it.
        recycler.recycleView(child)
        child.invalidate()
    }

}
