package app.peltedor

import android.widget.ImageView
import android.widget.TextView
import app.databinding5.StudentsCardBinding
import com.dornerio.tbapp.customviews.StudentsImgsCircleView

// The suggested exam card's views under the names SuggestedExamViewHolder reads them by.

val StudentsCardBinding.targetIv: ImageView get() = image
val StudentsCardBinding.thumbImage: ImageView get() = icon
val StudentsCardBinding.studentsAvatars: StudentsImgsCircleView get() = studentImages
val StudentsCardBinding.infoText: TextView get() = title
val StudentsCardBinding.subtitleText: TextView get() = subtitle
