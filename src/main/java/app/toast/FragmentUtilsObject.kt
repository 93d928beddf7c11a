/*
 * Runs fragment transactions on an activity's support fragment manager, either directly (add,
 * replace, show, hide) or by handing on to extension functions, and passes orientation,
 * localized-string and toolbar calls to extensions in the same way. Many methods are aliases that
 * call one of a few bodies, so a change to addFragment, replaceFragment or setOrientation reaches
 * every alias. JvmStatic and JvmOverloads let Java call each one as a static method, with an
 * overload that leaves out the tag.
 */
package app.toast

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Fragment transactions, orientation and action-bar set-up for activities, as calls on one object;
 * the work is done by the extension functions in FragmentUtils.kt.
 */
object FragmentUtils {

    /** Adds the fragment over the container, without a back-stack entry. */
    @JvmStatic
    @JvmOverloads
    fun addFragment(activity: FragmentActivity, containerId: Int, fragment: Fragment, fragTag: String? = null) {
        // commit schedules the transaction rather than running it at once, and throws
        // IllegalStateException if the activity has already saved its state; with no back-stack
        // entry, Back doesn't undo the add, and adding to a container that already holds a
        // fragment stacks both views.
        activity.supportFragmentManager.beginTransaction()
            .add(containerId, fragment, fragTag)
            .commit()
    }

    @JvmStatic
    fun addFragmentWithTag(activity: FragmentActivity, containerId: Int, fragment: Fragment, tag: String?) =
        addFragment(activity, containerId, fragment, tag)

    @JvmStatic
    fun addFragmentToActivity(activity: FragmentActivity, containerId: Int, fragment: Fragment) =
        addFragment(activity, containerId, fragment)

    /**
     * The tag here is non-null, unlike in the other add methods.
     */
    @JvmStatic
    fun addFragmentWithAnimation(activity: AppCompatActivity, containerId: Int, fragment: Fragment, tag: String) =
        activity.addFragmentWithAnimation(containerId, fragment, tag)

    /** Replaces whatever the container holds, without a back-stack entry. */
    @JvmStatic
    @JvmOverloads
    fun replaceFragment(activity: FragmentActivity, containerId: Int, fragment: Fragment, tag: String? = null) {
        // replace removes every fragment added to that container before adding this one; a null
        // tag leaves the fragment unreachable by findFragmentByTag.
        activity.supportFragmentManager.beginTransaction()
            .replace(containerId, fragment, tag)
            .commit()
    }

    @JvmStatic
    fun replace(activity: FragmentActivity, containerId: Int, fragment: Fragment) =
        replaceFragment(activity, containerId, fragment)

    @JvmStatic
    fun replaceFragmentWithoutAnimation(activity: AppCompatActivity, containerId: Int, fragment: Fragment) =
        activity.replaceFragmentWithoutAnimation(containerId, fragment)

    @JvmStatic
    @JvmOverloads
    fun loadFragment(activity: FragmentActivity, containerId: Int, fragment: Fragment, tag: String? = null) =
        replaceFragment(activity, containerId, fragment, tag)

    @JvmStatic
    @JvmOverloads
    fun openFragment(activity: FragmentActivity, containerId: Int, fragment: Fragment, tag: String? = null) =
        replaceFragment(activity, containerId, fragment, tag)

    /**
     * Shares its name with the two-argument showFragment below, which only reveals a hidden
     * fragment; this one replaces the container's contents.
     */
    @JvmStatic
    @JvmOverloads
    fun showFragment(activity: FragmentActivity, containerId: Int, fragment: Fragment, tag: String? = null) =
        replaceFragment(activity, containerId, fragment, tag)

    @JvmStatic
    fun showFragmentWithTag(activity: FragmentActivity, containerId: Int, fragment: Fragment, tag: String?) =
        replaceFragment(activity, containerId, fragment, tag)

    /** Shows a fragment that was hidden. */
    @JvmStatic
    fun showFragment(activity: FragmentActivity, fragment: Fragment) {
        // show and hide change only visibility: the fragment must already be added to this
        // activity's manager, and it stays added.
        activity.supportFragmentManager.beginTransaction().show(fragment).commit()
    }

    @JvmStatic
    fun hideFragment(activity: FragmentActivity, fragment: Fragment) {
        activity.supportFragmentManager.beginTransaction().hide(fragment).commit()
    }

    /** Portrait for ORIENTATION_PORTRAIT or SCREEN_ORIENTATION_PORTRAIT (both 1), landscape otherwise. */
    @JvmStatic
    fun setOrientation(activity: Activity?, orientation: Int) {
        // A null activity makes this a no-op.
        activity?.setScreenOrientation(orientation)
    }

    @JvmStatic
    fun setScreenOrientation(activity: Activity?, orientation: Int) = setOrientation(activity, orientation)

    @JvmStatic
    fun requestOrientation(activity: Activity?, orientation: Int) = setOrientation(activity, orientation)

    /**
     * The spread operator passes each argument on separately, not the array as one value.
     */
    @JvmStatic
    fun getLocalizedString(context: Context, res: Int, locale: String, vararg args: Any): String =
        context.getLocalizedString(res, locale, *args)

    /** The back toolbar as the action bar; a tap on back runs the action (by default, finishes). */
    @JvmStatic
    @JvmOverloads
    fun setupActionBar(
        activity: AppCompatActivity,
        title: String,
        subtitle: String,
        action: (AppCompatActivity) -> Unit = { it.finish() }
    ) = activity.setupActionBar(title, subtitle, action)

    /**
     * Makes the same call as setupActionBar, with the same default of finishing the activity on
     * back.
     */
    @JvmStatic
    @JvmOverloads
    fun setupToolbar(
        activity: AppCompatActivity,
        title: String,
        subtitle: String,
        action: (AppCompatActivity) -> Unit = { it.finish() }
    ) = activity.setupActionBar(title, subtitle, action)
}
