/*
 * A SearchView that asks an optional bottom-sheet listener and an optional app-bar listener to
 * expand whenever a touch passes its intercept check. It then defers to normal SearchView
 * interception, so child views still receive the touch. Both listeners start null and are set
 * through the two setters, and an unset listener is skipped.
 */
package com.dornerio.tbapp.onboarding.versionC.util

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.appcompat.widget.SearchView

import listeners.AppBarExpandBehaviourInterface
import listeners.BottomSheetExpandedBehaviourListener

class InterceptTouchSearchView(context: Context, attrs: AttributeSet) :
    SearchView(context, attrs) {

    private var bottomSheetExpandedBehaviourListener: BottomSheetExpandedBehaviourListener? = null
    private var appBarExpandBehaviourInterface: AppBarExpandBehaviourInterface? = null
    /**
     * This can run for several events of one gesture, so the expand calls may repeat. Returning
     * the super result leaves event routing unchanged.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        bottomSheetExpandedBehaviourListener?.expandBottomSheet()
        appBarExpandBehaviourInterface?.expandAppBar()
        return super.onInterceptTouchEvent(ev)
    }

    fun setOnExpandedListener(bottomSheetExpandedBehaviourListener: BottomSheetExpandedBehaviourListener) {
        this.bottomSheetExpandedBehaviourListener = bottomSheetExpandedBehaviourListener
    }

    /**
     * This overload takes the app-bar listener, not a View.OnTouchListener, so it does not replace
     * the view's own touch handling.
     */
    fun setOnTouchListener(appBarExpandBehaviourInterface: AppBarExpandBehaviourInterface) {
        this.appBarExpandBehaviourInterface = appBarExpandBehaviourInterface
    }
}
