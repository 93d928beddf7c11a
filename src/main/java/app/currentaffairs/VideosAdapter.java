/*
 * RecyclerView adapter that inflates one horizontal video card per entry and leaves all drawing
 * and clicks to VideoCardViewHolder. It holds the list given at construction and never changes it,
 * so the item count follows that list's size.
 */
package app.currentaffairs;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dornerio.tbapp.R;
import com.dornerio.tbapp.models.ixbeVex.model.Entity;

import java.util.List;

import listeners.ItemActionListener;
import app.ixbevex.video.VideoCardViewHolder;
import videos.VideosService;

public class VideosAdapter extends RecyclerView.Adapter<VideoCardViewHolder> {
    private List<Entity> videos;
    private ItemActionListener listener;
    private String sectionTitle;

    public VideosAdapter(List<Entity> videos, String sectionTitle, ItemActionListener listener) {
        this.videos = videos;
        this.listener = listener;
        // The fragment passes the response's curTime here, so in that use sectionTitle holds the
        // time string.
        this.sectionTitle = sectionTitle;
    }

    @Override
    public void onBindViewHolder(VideoCardViewHolder holder, int position) {
        // Every row gets the same sectionTitle, listener and VideosService.category. The position
        // is passed on so the listener's callbacks can report it.
        holder.bind(videos.get(position), sectionTitle, VideosService.category, listener, position);
    }

    @Override
    public VideoCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new VideoCardViewHolder(inflater.inflate(R.layout.card_video_horizontal, parent, false));
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }
}
