/*
 * Exception whose message reports an attempt to set a fragment's user visible hint, including the
 * requested true or false value.
 */
package fragment.errors

import androidx.fragment.app.Fragment

class SetUserVisibleHintViolation(fragment: Fragment, isVisibleToUser: Boolean) :
        FragmentViolation(fragment,
                "Attempting to set user visible hint to " +
                        "$isVisibleToUser for fragment $fragment")
