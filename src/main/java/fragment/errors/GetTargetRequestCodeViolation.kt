/*
 * Target-fragment violation whose message describes reading a fragment's target request code.
 */
package fragment.errors

import androidx.fragment.app.Fragment

class GetTargetRequestCodeViolation(fragment: Fragment) :
        TargetFragmentViolation(fragment, "Attempting to get target request code from fragment $fragment")
