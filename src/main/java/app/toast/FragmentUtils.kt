/*
 * Activity helpers for fragment transactions with fade animations, locale-specific strings, screen
 * orientation and toolbar setup. Each fragment helper builds one transaction, sets animations
 * before the operation so they apply to it, and commits it. commit runs asynchronously, so the
 * change happens on a later main-thread pass.
 */
package app.toast

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.image.UiUtils
import com.dornerio.tbapp.resource_module.R
import java.util.Locale

fun AppCompatActivity.addFragmentWithAnimation(
    container: Int,
    fragment: Fragment,
    tag: String
) {
    val transaction = supportFragmentManager.beginTransaction()
    // The ids are the enter, exit, pop-enter and pop-exit animations. They affect only the
    // operations added after this call.
    transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out)
    transaction.add(container, fragment, tag)
    transaction.commit()
}

fun AppCompatActivity.attachFragmentWithAnimation(fragment: Fragment) {
    val transaction = supportFragmentManager.beginTransaction()
    transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out)
    transaction.attach(fragment)
    transaction.commit()
}

/**
 * Removes whatever fragments the container holds and adds this one, without animations.
 */
fun AppCompatActivity.replaceFragment(container: Int, fragment: Fragment) {
    val transaction = supportFragmentManager.beginTransaction()
    transaction.replace(container, fragment)
    transaction.commit()
}

fun AppCompatActivity.addFragmentToBackStackWithAnimation(
    container: Int,
    fragment: Fragment,
    tag: String
) {

    val transaction = supportFragmentManager.beginTransaction()
    transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out)
    transaction.add(container, fragment, tag)
    // Recording the transaction with a null name lets Back undo the add, playing the fade pop
    // animations.
    transaction.addToBackStack(null)
    transaction.commit()
}

fun Context.getLocalizedString(res: Int, locale: String, vararg args: Any): String {
    // Works on a copy of the configuration, so only the derived context's resources use the new
    // locale.
    val configuration = Configuration(resources.configuration)
    configuration.setLocale(Locale(locale))
    val resources = createConfigurationContext(configuration).resources
    // Without args the text is returned unformatted, so any "%" placeholders in it stay literal.
    return if (args.isNotEmpty()) {
        resources.getString(res, *args)
    } else {
        resources.getString(res)
    }
}

fun AppCompatActivity.removeFragmentWithAnimation(fragment: Fragment) {
    val transaction = supportFragmentManager.beginTransaction()
    transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out)
    transaction.remove(fragment)
    transaction.commit()
}

fun AppCompatActivity.replaceFragmentWithoutAnimation(
    container: Int,
    fragment: Fragment
) {
    val transaction = supportFragmentManager.beginTransaction()
    transaction.replace(container, fragment)
    transaction.commit()
}

/**
 * Acts only on an AppCompatActivity. Any value other than ORIENTATION_PORTRAIT selects landscape.
 */
fun Activity.setScreenOrientation(orientationPortrait: Int) {

    if (this is AppCompatActivity) {
        val config = resources?.configuration
        config?.orientation = if (orientationPortrait == android.content.res.Configuration.ORIENTATION_PORTRAIT) android.content.res.Configuration.ORIENTATION_PORTRAIT else android.content.res.Configuration.ORIENTATION_LANDSCAPE
        requestedOrientation = if (orientationPortrait == android.content.res.Configuration.ORIENTATION_PORTRAIT) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT else ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }
}

fun AppCompatActivity.setupActionBar(
    title: String,
    subtitle: String,
    action: (appCompatActivity: AppCompatActivity) -> Unit
) {
    // The cast throws if the layout has no Toolbar with this id.
    val toolbar: androidx.appcompat.widget.Toolbar =
        findViewById(com.dornerio.tbapp.ui.R.id.toolbar_actionbar) as androidx.appcompat.widget.Toolbar
    // The click listener goes on whatever setupBackToolbar returns and calls action with this
    // activity.
    UiUtils.setupBackToolbar(toolbar, title, subtitle).setOnClickListener { action(this) }
    setSupportActionBar(toolbar)
}
