// Minified members of Material's TabLayout (com.google.android.material.tabs) joined to the real ones.
// The listener's three callbacks (a, b, c = onTabSelected, onTabUnselected, onTabReselected, as their
// callers' comments say) and the nested Tab and OnTabSelectedListener types are named in place in the
// callers, since Kotlin can't alias a nested Java class or an override.
package com.google.android.material.tabs

/** addOnTabSelectedListener */
fun TabLayout.d(listener: TabLayout.OnTabSelectedListener) = addOnTabSelectedListener(listener)

/** getTabAt */
fun TabLayout.x(index: Int): TabLayout.Tab? = getTabAt(index)

/** Tab.getPosition */
fun TabLayout.Tab.g(): Int = position

/** Tab.getText */
fun TabLayout.Tab.i(): CharSequence? = text

/** Tab.setIcon(resId) */
fun TabLayout.Tab.p(resId: Int): TabLayout.Tab = setIcon(resId)

/** Tab.setText */
fun TabLayout.Tab.s(text: CharSequence?): TabLayout.Tab = setText(text)

/** Tab.view (the public field) */
val TabLayout.Tab.h: TabLayout.TabView get() = view

/** TabLayoutMediator.attach */
fun TabLayoutMediator.a() = attach()
