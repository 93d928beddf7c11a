/*
 * Exception reporting a fragment added through a <fragment> tag, with its container (possibly
 * null) named.
 */
package fragment.errors

import android.view.ViewGroup
import androidx.fragment.app.Fragment

class FragmentTagViolation(fragment: Fragment, container: ViewGroup?) :
        FragmentViolation(fragment,
                "Attempting to use <fragment> tag to add fragment $fragment to container $container")
