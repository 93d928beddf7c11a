/*
 * Records playback start and stop times through the repository and posts module progress.
 * postVideoModuleProgress sends a suspend request in GlobalScope, which is not tied to this view
 * model's lifetime. On any exception it falls back to an Rx request and reports a network failure.
 * Both paths clear the stored timestamps only after success.
 */
package app.videoprogress

import androidx.lifecycle.ViewModel
import com.dornerio.tbapp.repo.repositories.VideoModuleProgressRepo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import com.dornerio.tbapp.network.NetworkUtils

class VideoModuleProgressViewModel(private val videoModuleProgressRepo: VideoModuleProgressRepo) : ViewModel() {

	private fun postProgress(classId: String, moduleId: String, lessonId: String, parentId: String,parentType: String) {
		// If saveProgressAsync returns null, the safe calls skip the request entirely.
		videoModuleProgressRepo.saveProgressAsync(classId, moduleId, lessonId, parentId,parentType)
				?.subscribeOn(Schedulers.io())
				?.observeOn(AndroidSchedulers.mainThread())
				?.subscribe({ onPostProgressSuccess(it) }, { onPostProgressError(it) })
	}

	// Errors from the fallback request are ignored.
	private fun onPostProgressError(throwable: Throwable) {
	}

	/**
	 * The timestamps are cleared only when the server reports success.
	 */
	private fun onPostProgressSuccess(success: Boolean) {
		if (success) videoModuleProgressRepo.clearTimestamps()
	}
	fun recordStartTime(time: Long?){
		videoModuleProgressRepo.recordPlaybackStart(time)
	}
	fun recordEndTime(time: Long?){
		videoModuleProgressRepo.recordPlaybackStop(time)
	}
	fun postVideoModuleProgress(classId: String, moduleId: String, lessonId: String, parentId: String,parentType: String) {
		GlobalScope.launch {
			try {
				videoModuleProgressRepo.postVideoModuleProgress(classId, moduleId, lessonId, parentId,parentType)
				// This is reached only if the post above did not throw.
				videoModuleProgressRepo.clearTimestamps()
			} catch (e: Exception) {
				e.printStackTrace()
				// fall back to the Rx request
				postProgress( classId, moduleId, lessonId, parentId, parentType)
				NetworkUtils.reportFailure()
			}
		}

	}

}
