// Minified names of androidx.drawerlayout.widget.DrawerLayout members joined to the real ones.
package androidx.drawerlayout.widget

/**
 * DrawerLayout.openDrawer(gravity) (read from its uses: the test screen's navigation icon and the
 * solutions toolbar's menu button open the question drawer at GravityCompat.END with it)
 */
fun DrawerLayout.K(gravity: Int) = openDrawer(gravity)
