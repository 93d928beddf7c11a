/*
 * Loads videos from VideosService and drives a CurrentAffairsView through its loading, list and
 * error states. Both callback branches clear loading before they show their result.
 */
package app.currentaffairs;

import com.dornerio.tbapp.models.misc.Videos;

import java.util.List;

import app.network.ResultCallback;
import videos.VideosService;

public class CurrentAffairsVideosPresenter implements CurrentAffairsPresenter {
    private CurrentAffairsView view;
    private VideosService dataSource;
    private ResultCallback<Videos> callback;

    CurrentAffairsVideosPresenter(CurrentAffairsView view, VideosService dataSource){
        this.view = view;
        this.dataSource = dataSource;

        callback = new ResultCallback<Videos>() {
            @Override
            public void onSuccess(Videos videos) {
                view.setLoading(false);
                // Takes the list stored under VideosService.category in the videos map. The raw
                // List cast lets it pass as List<Entity>.
                view.showVideos((List) videos.getData().getVideos().get(VideosService.category), videos.getCurTime());
            }

            @Override
            public void onFailure(int statusCode, String message) {
                view.setLoading(false);
                view.showError(message);
            }
        };
        // Must stay after callback is assigned, because attachView calls start2 at once, and
        // start2 hands callback to fetchVideos.
        view.attachView(this);

    }

    @Override
    public void start2() {
        view.setLoading(true);
        dataSource.fetchVideos(callback);
    }

    @Override
    public void stop() {
    }
}
