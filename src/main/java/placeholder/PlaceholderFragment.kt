package placeholder

import androidx.fragment.app.Fragment

/** An empty page that holds a tab's place in a pager (the live panel's second tab). */
class PlaceholderFragment : Fragment()
