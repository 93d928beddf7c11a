/*
 * Contract for reading and writing an enabled flag, a Style value and a map of named boolean
 * states.
 */
package app.zaltetia.ui

import java.util.HashMap
import app.booking.model.RequestCallbackState as Style

interface SettingsStore {

    fun isEnabled(): Boolean
    fun getStyle(): Style
    fun setStates(states: HashMap<String, Boolean>)
    fun getStates(): HashMap<String, Boolean>
    fun setEnabled(enabled: Boolean)
    fun setStyle(style: Style)

}
