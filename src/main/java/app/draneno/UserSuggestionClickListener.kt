/*
 * Callback that reports which suggestion row was clicked, by position and user.
 */
package app.draneno

import com.dornerio.tbapp.models.misc.User

interface UserSuggestionClickListener {
    fun onSuggestionClick(position: Int,user:User )
}
