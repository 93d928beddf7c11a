/*
 * Wraps a fixed fragment as a function that returns that same fragment on every call.
 */
package app.coursevideo

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
