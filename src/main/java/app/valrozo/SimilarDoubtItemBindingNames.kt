/*
 * Declares extension properties that expose generated binding views under other names. Each getter
 * simply returns the binding's own field and keeps no state, so renaming a view id in a layout
 * only needs the matching getter here updated.
 */
package app.valrozo

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding2.AnswerVoteBinding
import app.databinding2.DoubtDetailBinding
import app.databinding2.DoubtMetadataBinding
import app.doubt.binding.DoubtUserBinding
import com.google.android.material.card.MaterialCardView

// The similar-doubt card's views (layout similar_doubt_item and its three includes) under the
// names ValroZoViewHolder reads them by.

val DoubtDetailBinding.headerLayout: ConstraintLayout get() = bodyLayout
/**
 * subjectBinding returns the whole vote-and-answer include, not a single view.
 */
val DoubtDetailBinding.subjectBinding: AnswerVoteBinding get() = actionsBinding

/**
 * None of these names match the view they return. For example, Tag returns subjectText and
 * BtnOptions returns addDoubtIcon.
 */
val DoubtUserBinding.RLayoutTag2: TextView get() = solvedText
val DoubtUserBinding.Tag: TextView get() = subjectText
val DoubtUserBinding.Title: TextView get() = userNameText
val DoubtUserBinding.ProfilePic: ImageView get() = userIcon
val DoubtUserBinding.Desc: TextView get() = dateSinceText
val DoubtUserBinding.CourseTitle: TextView get() = markAsBestText
val DoubtUserBinding.BtnOptions: ImageView get() = addDoubtIcon

/**
 * Counter reads timeText, and TextImg is a plain View, the divider.
 */
val DoubtMetadataBinding.Text: TextView get() = metaText
val DoubtMetadataBinding.Counter: TextView get() = timeText
val DoubtMetadataBinding.ImageRL: MaterialCardView get() = cardView
val DoubtMetadataBinding.Image: ImageView get() = iconImage
val DoubtMetadataBinding.TextImg: View get() = divider

/**
 * ArrowRL is the upvote container and ArrowIcon is the icon inside it.
 */
val AnswerVoteBinding.TxtUpCount: TextView get() = upvoteTv
val AnswerVoteBinding.Answer: TextView get() = answerCommentTv
val AnswerVoteBinding.ArrowRL: ConstraintLayout get() = upvoteCl
val AnswerVoteBinding.ArrowIcon: ImageView get() = upvoteIv
