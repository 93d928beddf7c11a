package videos;

import android.content.Context;

import com.dornerio.tbapp.models.misc.Videos;
import com.dornerio.tbapp.repo.repositories.VideosRepo;

import app.network.ResultCallback;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The current affairs videos: one category of the videos page, fetched off the main thread and
 * handed to the callback on it.
 */
public class VideosService {
    /** The videos page category the current affairs tab lists. */
    public static String category = "current-affairs";

    private final Context context;
    private final VideosRepo repository = new VideosRepo();

    public VideosService(Context context) {
        this.context = context;
    }

    public void fetchVideos(final ResultCallback<Videos> callback) {
        repository.getVideosByCategory(category)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess,
                        throwable -> callback.onFailure(0, throwable.getMessage()));
    }
}
