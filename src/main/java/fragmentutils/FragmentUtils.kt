package fragmentutils

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.toast.FragmentUtils

/*
 * The fragment transactions in the form the goal screens call them, handed on to
 * app.toast.FragmentUtils.
 */

/** Adds the fragment over the container with the fade animation, without a back-stack entry. */
fun addFragmentWithAnimation(activity: AppCompatActivity, containerId: Int, fragment: Fragment, tag: String) =
    FragmentUtils.addFragmentWithAnimation(activity, containerId, fragment, tag)

/** Adds the fragment to the container of this activity. */
fun FragmentActivity.addFragment(containerViewId: Int, fragment: Fragment, fragmentTag: String? = null) =
    FragmentUtils.addFragment(this, containerViewId, fragment, fragmentTag)
