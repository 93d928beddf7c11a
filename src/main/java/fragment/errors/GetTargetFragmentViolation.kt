/*
 * Target-fragment violation whose message describes reading a fragment's target fragment.
 */
package fragment.errors

import androidx.fragment.app.Fragment

class GetTargetFragmentViolation(fragment: Fragment) :
        TargetFragmentViolation(fragment, "Attempting to get target fragment from fragment $fragment")
