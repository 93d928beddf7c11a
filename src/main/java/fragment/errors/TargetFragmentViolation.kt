/*
 * Abstract parent that groups target-fragment violations so they can be caught as one type.
 */
package fragment.errors

import androidx.fragment.app.Fragment

abstract class TargetFragmentViolation(fragment: Fragment, message: String) :
        FragmentViolation(fragment, message)
