package app.coursevideo

import androidx.lifecycle.ViewModel

/**
 * State of the course video screen that outlives its fragment's views: whether the video is shown
 * full screen (landscape), which the screen's keyboard handling reads.
 */
class CourseVideoViewModel : ViewModel() {

    private var fullScreen = false

    fun isFullScreen(): Boolean = fullScreen

    fun setFullScreen(fullScreen: Boolean) {
        this.fullScreen = fullScreen
    }
}
