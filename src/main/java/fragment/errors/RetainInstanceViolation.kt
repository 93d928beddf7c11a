/*
 * Abstract parent that groups retain-instance violations so they can be caught as one type.
 */
package fragment.errors

import androidx.fragment.app.Fragment

abstract class RetainInstanceViolation(fragment: Fragment, message: String) :
        FragmentViolation(fragment, message)
