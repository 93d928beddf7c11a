/*
 * Base unchecked exception for fragment violations, keeping the offending fragment with the
 * message.
 */
package fragment.errors

import androidx.fragment.app.Fragment

abstract class FragmentViolation(val fragment: Fragment, message: String) : RuntimeException(message)
