// Minified members of com.google.android.material.bottomsheet.BottomSheetBehavior joined to the real ones.
package com.google.android.material.bottomsheet

import android.view.View

/** setState */
fun <V : View> BottomSheetBehavior<V>.B0(state: Int) = setState(state)

/** setPeekHeight */
fun <V : View> BottomSheetBehavior<V>.x0(peekHeight: Int) = setPeekHeight(peekHeight)

/** addBottomSheetCallback */
fun <V : View> BottomSheetBehavior<V>.S(callback: BottomSheetBehavior.BottomSheetCallback) = addBottomSheetCallback(callback)
