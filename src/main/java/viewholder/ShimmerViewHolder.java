package viewholder;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * A list row that only shows a shimmering placeholder while its content loads; the row's view is
 * the shimmer layout itself.
 */
public class ShimmerViewHolder extends RecyclerView.ViewHolder {

    private final ShimmerFrameLayout shimmerFrameLayout;

    public ShimmerViewHolder(ShimmerFrameLayout shimmerFrameLayout) {
        super(shimmerFrameLayout);
        this.shimmerFrameLayout = shimmerFrameLayout;
    }

    public void startShimmer() {
        shimmerFrameLayout.startShimmer();
    }
}
