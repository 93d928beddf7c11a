package vy

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.AbstractUserItemBinding
import app.draneno.UserSuggestionClickListener
import com.dornerio.tbapp.doubt.R
import com.dornerio.tbapp.models.misc.User

/**
 * One row of the user suggestion list (item_user_suggestion): the user's name; a tap hands the row
 * position and its user to the listener.
 */
class UserSuggestionViewHolder(private val binding: AbstractUserItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): UserSuggestionViewHolder {
            val binding: AbstractUserItemBinding =
                DataBindingUtil.inflate(inflater, R.layout.item_user_suggestion, parent, false)
            return UserSuggestionViewHolder(binding)
        }
    }

    fun bind(user: User, clickListener: UserSuggestionClickListener) {
        binding.usernameText.text = user.name
        binding.itemContainerLayout.setOnClickListener {
            clickListener.onSuggestionClick(adapterPosition, user)
        }
    }
}
