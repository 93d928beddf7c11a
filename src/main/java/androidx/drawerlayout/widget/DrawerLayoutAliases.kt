// Minified names of androidx.drawerlayout.widget.DrawerLayout members joined to the real ones.
package androidx.drawerlayout.widget

/**
 * DrawerLayout.openDrawer(gravity) (read from its uses: the test screen's navigation icon and the
 * solutions toolbar's menu button open the question drawer at GravityCompat.END with it)
 */
fun DrawerLayout.K(gravity: Int) = openDrawer(gravity)

/**
 * DrawerLayout.closeDrawer(gravity) (read from its use: after a question is picked in the reattempt
 * screen's question drawer at GravityCompat.END, the drawer is closed with it)
 */
fun DrawerLayout.d(gravity: Int) = closeDrawer(gravity)
