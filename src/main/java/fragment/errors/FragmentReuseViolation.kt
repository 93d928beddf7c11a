/*
 * Exception whose message reports reuse of a fragment instance, naming its previous ID.
 */
package fragment.errors

import androidx.fragment.app.Fragment

class FragmentReuseViolation(fragment: Fragment, previousFragmentId: String) :
        FragmentViolation(fragment, "Attempting to reuse fragment $fragment with previous ID $previousFragmentId")
