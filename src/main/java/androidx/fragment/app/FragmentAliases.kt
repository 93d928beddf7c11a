// Minified name of androidx.fragment.app.FragmentStatePagerAdapter joined to the real class.
package androidx.fragment.app

@Suppress("DEPRECATION")
typealias w_2 = FragmentStatePagerAdapter
