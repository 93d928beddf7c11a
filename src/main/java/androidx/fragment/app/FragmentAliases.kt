// Minified name of androidx.fragment.app.FragmentStatePagerAdapter joined to the real class.
package androidx.fragment.app

@Suppress("DEPRECATION")
typealias w_2 = FragmentStatePagerAdapter

/** FragmentManager.beginTransaction */
fun FragmentManager.m(): FragmentTransaction = beginTransaction()

// FragmentTransaction members. Their minified names follow the sorted names of the methods the app
// keeps, and the uses agree: b(id, fragment) and c(id, fragment, tag) are the two add overloads,
// j() ends every chain (commit), s(fragment) removes the fragment that the manager lists, t and u
// are the two replace overloads.
/** FragmentTransaction.add(containerViewId, fragment) */
fun FragmentTransaction.b(containerViewId: Int, fragment: Fragment): FragmentTransaction = add(containerViewId, fragment)

/** FragmentTransaction.add(containerViewId, fragment, tag) */
fun FragmentTransaction.c(containerViewId: Int, fragment: Fragment, tag: String?): FragmentTransaction =
    add(containerViewId, fragment, tag)

/** FragmentTransaction.commit */
fun FragmentTransaction.j(): Int = commit()

/** FragmentTransaction.remove */
fun FragmentTransaction.s(fragment: Fragment): FragmentTransaction = remove(fragment)

/** FragmentTransaction.replace(containerViewId, fragment) */
fun FragmentTransaction.t(containerViewId: Int, fragment: Fragment): FragmentTransaction = replace(containerViewId, fragment)

/** FragmentTransaction.replace(containerViewId, fragment, tag) */
fun FragmentTransaction.u(containerViewId: Int, fragment: Fragment, tag: String?): FragmentTransaction =
    replace(containerViewId, fragment, tag)

/**
 * FragmentTransaction.commitAllowingStateLoss (a guess: j() is commit, and l() is one of the commit
 * variants sorted after it; the callers end a transaction made in onCreate/onCreateView with it)
 */
fun FragmentTransaction.l(): Int = commitAllowingStateLoss()

// FragmentManager members, read from their uses in the same sorted-name order as m():
/** FragmentManager.getBackStackEntryCount (compared with 1 before W0 pops an entry) */
fun FragmentManager.n0(): Int = backStackEntryCount

/** FragmentManager.isStateSaved (checked false before a dialog is shown) */
fun FragmentManager.G0(): Boolean = isStateSaved

/**
 * FragmentManager.popBackStack (called when the back stack holds more than one entry, and when a
 * screen or dialog closes; of the two no-argument pop methods it sorts first)
 */
fun FragmentManager.W0() = popBackStack()

/** addToBackStack (read from its uses: called with the fragment's tag right before commit) */
fun FragmentTransaction.h(name: String?): FragmentTransaction = addToBackStack(name)

/** setCustomAnimations(enter, exit) (read from its uses: a slide-in and a slide-out animation) */
fun FragmentTransaction.v(enter: Int, exit: Int): FragmentTransaction = setCustomAnimations(enter, exit)

/** findFragmentByTag (read from its use: looks a fragment up by the tag it was added with) */
fun FragmentManager.g0(tag: String?): Fragment? = findFragmentByTag(tag)

/**
 * FragmentTransaction.commitAllowingStateLoss (k() sorts right after j() = commit among the commit
 * methods; its caller, a bottom sheet's show, commits the sheet's add with it)
 */
fun FragmentTransaction.k(): Int = commitAllowingStateLoss()

/**
 * Fragment.getViewLifecycleOwner (read from its uses: the tooltips of the reattempt and practice
 * question screens hand it to the balloon's lifecycle owner, as the readable quiz tooltip does)
 */
fun Fragment.V(): androidx.lifecycle.LifecycleOwner = viewLifecycleOwner
