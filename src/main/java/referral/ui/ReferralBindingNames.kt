package referral.ui

import app.binding3.ProfileImageBaseBinding
import com.dornerio.tbapp.ui.NetworkCircularImageView

// The referral strip's views under the names its holder reads.

val ProfileImageBaseBinding.userImageIV: NetworkCircularImageView get() = profileImage
