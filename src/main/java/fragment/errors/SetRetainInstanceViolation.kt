/*
 * Retain-instance violation whose message describes changing a fragment's retain instance setting.
 */
package fragment.errors

import androidx.fragment.app.Fragment

class SetRetainInstanceViolation(fragment: Fragment) :
        RetainInstanceViolation(fragment, "Attempting to set retain instance for fragment $fragment")
