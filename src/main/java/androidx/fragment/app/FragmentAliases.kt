// Minified name of androidx.fragment.app.FragmentStatePagerAdapter joined to the real class.
package androidx.fragment.app

@Suppress("DEPRECATION")
typealias w_2 = FragmentStatePagerAdapter

/** FragmentManager.beginTransaction */
fun FragmentManager.m(): FragmentTransaction = beginTransaction()

/** FragmentTransaction.add(containerViewId, fragment) (the callers fill an empty container once) */
fun FragmentTransaction.t(containerViewId: Int, fragment: Fragment): FragmentTransaction = add(containerViewId, fragment)

/** FragmentTransaction.commit */
fun FragmentTransaction.l(): Int = commit()
