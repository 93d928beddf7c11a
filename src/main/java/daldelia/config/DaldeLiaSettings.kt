/*
 * Holds the visual settings for a story list and notifies registered listeners synchronously when
 * most of them are assigned. Most observable properties call onChange on every assignment, even
 * when the new value equals the old one. Text styling first compares its old and new values.
 * Progress bar colors compare array contents and call onListChange instead. A size change replaces
 * the list styling without notifying anyone. The plain vars also notify nobody when set.
 */
package daldelia.config

import android.graphics.Typeface
import com.fentavio.peltedor.DaldeLiaSize
import com.fentavio.peltedor.external.PeltedorLoadingView
import com.fentavio.peltedor.styling.DaldeLiaIconStyling
import com.fentavio.peltedor.styling.DaldeLiaListStyling
import com.fentavio.peltedor.styling.DaldeLiaTextStyling
import com.fentavio.peltedor.styling.DaldeLiaViewFactory
import com.fentavio.peltedor.styling.StoryHeaderStyling
import kotlin.properties.Delegates
import addDoubt.model.dpToPx

class DaldeLiaSettings {
    /**
     * Listeners are called in the order they were added, on whatever thread assigns a property.
     */
    internal val listeners = arrayListOf<DaldeLiaListener>()

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var daldeLiaViewFactory: DaldeLiaViewFactory
   internal var loadingView: PeltedorLoadingView? = null

    // Changing the group size only adjusts the list spacing; listeners are not notified
    internal var daldeLiaSize: DaldeLiaSize by Delegates.observable(DaldeLiaSize.Large) { _, _, n ->
        when (n) {
            DaldeLiaSize.Large -> {
                // The observer runs only on assignment, so the initial Large value never reaches
                // this branch; the default list styling at the bottom of the class repeats these
                // 4/4 dp values.
                daldeLiaListStyling = DaldeLiaListStyling(dpToPx(4), dpToPx(4))
            }
            DaldeLiaSize.Small -> {
                // Small is the only size that widens the second spacing value, to 8 dp.
                daldeLiaListStyling = DaldeLiaListStyling(dpToPx(4), dpToPx(8))
            }
            DaldeLiaSize.Custom -> {
                daldeLiaListStyling = DaldeLiaListStyling(dpToPx(4), dpToPx(4))
            }
        }
    }
    /**
     * Array properties notify even when the same array instance is reassigned, because the
     * callback ignores the old and new values.
     */
    internal var daldeLiaIconBorderColorSeen: Array<Int> by Delegates.observable(arrayOf()) { _, _, _ ->
        listeners.forEach {
            it.onChange()
        }
    }
    internal var daldeLiaIconBorderColorNotSeen: Array<Int> by Delegates.observable(arrayOf()) { _, _, _ ->
        listeners.forEach {
            it.onChange()
        }
    }
    internal var daldeLiaIconBackgroundColor: Int by Delegates.observable(0) { _, _, _ ->
        listeners.forEach {
            it.onChange()
        }
    }
    internal var storyItemIconBorderColor: Array<Int> by Delegates.observable(arrayOf()) { _, _, _ ->
        listeners.forEach {
            it.onChange()
        }
    }

    internal var storyItemTextColor: Int by Delegates.observable(0) { _, _, _ ->
        listeners.forEach {
            it.onChange()
        }
    }

    internal var daldeLiaPinIconColor: Int by Delegates.observable(0) { _, _, _ ->
        listeners.forEach {
            it.onChange()
        }
    }

    internal var daldeLiaIVodIconColor: Int by Delegates.observable(0) { _, _, _ ->
        listeners.forEach {
            it.onChange()
        }
    }

    internal var peltedorItemProgressBarColor: Array<Int> by Delegates.observable(arrayOf()) { _, old, new ->
        if (!old.contentEquals(new)) {
            listeners.forEach {
                it.onListChange()
            }
        }
    }
    internal var storyItemTextTypeface: Typeface by Delegates.observable(Typeface.DEFAULT) { _, _, _ ->
        listeners.forEach {
            it.onChange()
        }
    }
    var typeface: Typeface = Typeface.DEFAULT

    var daldeLiaIconStyling: DaldeLiaIconStyling = DaldeLiaIconStyling()

    internal var daldeLiaTextStyling: DaldeLiaTextStyling
            by Delegates.observable(
        DaldeLiaTextStyling()
    ) { _, old, new ->
        if (old != new) {
            listeners.forEach {
                it.onChange()
            }
        }
    }
    internal var daldeLiaIconImageThematicLabel: String? by Delegates.observable(null) { _, _, _ ->
        listeners.forEach {
            it.onChange()
        }
    }
    var storyHeaderStyling = StoryHeaderStyling()
    var daldeLiaListStyling = DaldeLiaListStyling(dpToPx(4), dpToPx(4))
}
