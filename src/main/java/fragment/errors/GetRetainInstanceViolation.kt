/*
 * Retain-instance violation whose message describes reading a fragment's retain instance setting.
 */
package fragment.errors

import androidx.fragment.app.Fragment

class GetRetainInstanceViolation(fragment: Fragment) :
        RetainInstanceViolation(fragment, "Attempting to get retain instance for fragment $fragment")
