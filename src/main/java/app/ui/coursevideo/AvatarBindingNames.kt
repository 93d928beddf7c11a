package app.ui.coursevideo

import android.widget.TextView
import app.databinding5.AvatarBinding
import com.dornerio.tbapp.ui.NetworkCircularImageView

// The instructor row's views under the names InstructorViewHolder reads them by: the short bio
// under the name, the photo in the avatar.

val AvatarBinding.nameText: TextView get() = titleTv
val AvatarBinding.subtitleText: TextView get() = subTitle
val AvatarBinding.profilePicIv: NetworkCircularImageView get() = topperAvatar
