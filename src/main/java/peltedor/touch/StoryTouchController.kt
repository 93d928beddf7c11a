/*
 * Turns gesture callbacks from a TouchHandler into story navigation, seek, pause and swipe actions
 * chosen by the current story group's type. Setting peltedorGroupItem to a non-null value picks an
 * action handler (VodActionHandler for video groups, TapActionHandler otherwise) and builds a
 * fresh TouchHandler wired to it and to the swipe callbacks. Every lambda property must be
 * assigned before the first gesture, since an unset lateinit throws when called.
 */
package peltedor.touch

import com.fentavio.peltedor.DaldeLiaType
import com.fentavio.peltedor.data.PeltedorGroupItem
import com.fentavio.peltedor.storylypresenter.TouchHandler
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import peltedor.ui.isLtrLayout

// Maps the touch handler's callbacks to story actions according to the story group type
internal class StoryTouchController {
    /**
     * Stays uninitialized until the first non-null group item; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var actionHandler: TouchActionHandler
        private set

    var touchHandler: TouchHandler? = null
        internal set

    /**
     * Only the width is read, to split taps into halves; left at (0, 0), any tap with x of zero or
     * more lands in the right half.
     */
    var viewSize: Pair<Int, Int> = Pair(0, 0)

    internal var peltedorGroupItem: PeltedorGroupItem? by DaldeLiaDelegate()
    internal lateinit var onSwipeHorizontal: () -> Unit
    internal lateinit var onSwipeDownComplete: () -> Unit
    internal lateinit var onSwipeDownCancel: () -> Unit
    internal lateinit var onSwipeDownMove: (Float) -> Unit
    internal lateinit var onSwipeUp: (Pair<Float, Float>) -> Unit

    internal lateinit var onNextClick: (userAction: Boolean) -> Unit
    internal lateinit var onPreviousClick: () -> Unit
    internal lateinit var onSeekBackward: () -> Unit
    internal lateinit var onSeekForward: () -> Unit
    internal lateinit var onToggleControls: () -> Unit
    internal lateinit var onPause: () -> Unit
    internal lateinit var onResume: () -> Unit
    internal lateinit var onUserTouchEnded: () -> Unit

    /**
     * Does nothing while touchHandler is null, which holds until a non-null group item has been
     * set.
     */
    fun release() {
        touchHandler?.let {
            it.a().removeCallbacksAndMessages(null)
            it.i = null
            it.f = null
        }
    }

    internal inner class DaldeLiaDelegate: ObservableProperty<PeltedorGroupItem?>(null) {
        override fun afterChange(property: KProperty<*>, oldValue: PeltedorGroupItem?, newValue: PeltedorGroupItem?) {
            // Setting null keeps the previous actionHandler and touchHandler in place.
            if (newValue != null) {
                actionHandler = when(newValue.h) {
                    DaldeLiaType.Vod -> VodActionHandler()
                    else -> TapActionHandler()
                }

                // The bound references below capture the actionHandler chosen just above, so this
                // TouchHandler keeps calling that instance.
                TouchHandler().apply {
                    a = actionHandler::onClick
                    b_4 = actionHandler::onDoubleClick
                    e = { action, initialTouchCoordinates, currentTouchCoordinates, swipeThreshold ->
                        // Action ordinals: 2 and 3 horizontal swipes, 4 swipe up, 5 swipe down
                        when (action.ordinal) {
                            2, 3 -> onSwipeHorizontal()
                            5 -> {
                                // A NaN threshold marks a finished swipe judged by vertical
                                // travel, e.g. start y 100 and end y 500 gives 400 > 350 and
                                // completes, while end y 400 gives 300 and cancels; any other
                                // threshold reports the live travel, which is negative when
                                // dragging back up.
                                if (swipeThreshold.isNaN()) {
                                    if (currentTouchCoordinates.second - initialTouchCoordinates.second > 350f) {
                                        onSwipeDownComplete()
                                    } else {
                                        onSwipeDownCancel()
                                    }
                                } else {
                                    onSwipeDownMove(currentTouchCoordinates.second - initialTouchCoordinates.second)
                                }
                            }
                            4 -> onSwipeUp(initialTouchCoordinates)
                            else -> {}
                        }
                    }
                    c_5 = actionHandler::onLongPress
                    d = actionHandler::onTouchUp
                }.also {
                    // Callers must read touchHandler again after peltedorGroupItem changes, since
                    // it is replaced here.
                    touchHandler = it
                }
            }
        }
    }

    /**
     * Shared behaviour: taps do nothing, a long press pauses, and lifting the finger reports the
     * touch end and then resumes.
     */
    internal open inner class TouchActionHandler {
        open fun onClick(clickCoordinates: Pair<Float, Float>) {
        }

        open fun onDoubleClick(clickCoordinates: Pair<Float, Float>) {
        }

        open fun onLongPress() {
            onPause()
        }

        open fun onTouchUp() {
            onUserTouchEnded()
            onResume()
        }
    }

    // Click action handler for non-video story groups
    inner class TapActionHandler : TouchActionHandler() {
        override fun onClick(clickCoordinates: Pair<Float, Float>) {
            // Integer division on the width, e.g. 1081 gives 540, so x 540.0 counts as the right
            // half; left-to-right layouts send the right half forward and right-to-left layouts
            // swap the sides.
            if (clickCoordinates.first < viewSize.first / 2) {
                if (isLtrLayout()) {
                    onPreviousClick()
                } else {
                    onNextClick(true)
                }
            } else {
                if (isLtrLayout()) {
                    onNextClick(true)
                } else {
                    onPreviousClick()
                }
            }
        }

        /**
         * Pauses before toggling controls, and onTouchUp resumes before toggling, so a long press
         * then release toggles twice.
         */
        override fun onLongPress() {
            super.onLongPress()
            onToggleControls()
        }

        override fun onTouchUp() {
            super.onTouchUp()
            onToggleControls()
        }

        /**
         * Uses the same split as onClick, so a double tap navigates exactly like a single tap.
         */
        override fun onDoubleClick(clickCoordinates: Pair<Float, Float>) {
            if (clickCoordinates.first < viewSize.first / 2) {
                if (isLtrLayout()) {
                    onPreviousClick()
                } else {
                    onNextClick(true)
                }
            } else {
                if (isLtrLayout()) {
                    onNextClick(true)
                } else {
                    onPreviousClick()
                }
            }
        }
    }

    // Click action handler for video story groups
    inner class VodActionHandler : TouchActionHandler() {
        /**
         * A single tap never navigates here; long press and release keep the base pause and resume
         * without toggling.
         */
        override fun onClick(clickCoordinates: Pair<Float, Float>) {
            onToggleControls()
        }

        override fun onDoubleClick(clickCoordinates: Pair<Float, Float>) {
            // The half-width split picks the seek direction, with the sides swapped in
            // right-to-left layouts.
            if (clickCoordinates.first < viewSize.first / 2) {
                if (isLtrLayout()) {
                    onSeekBackward()
                } else {
                    onSeekForward()
                }
            } else {
                if (isLtrLayout()) {
                    onSeekForward()
                } else {
                    onSeekBackward()
                }
            }
        }
    }
}
