package fragments

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.toast.FragmentUtils

/** Replaces whatever the container holds with the fragment, without a back-stack entry. */
fun FragmentActivity.replaceFragment(containerId: Int, fragment: Fragment, tag: String? = null) =
    FragmentUtils.replaceFragment(this, containerId, fragment, tag)
