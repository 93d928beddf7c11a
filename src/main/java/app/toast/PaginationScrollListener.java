package app.toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public abstract class PaginationScrollListener extends RecyclerView.OnScrollListener {

    private int visibleThreshold = 3; // Items left below the last visible one before more are loaded
    private int currentPage = 0; // Index of the last requested page
    private int previousTotal = 0; // Total item count after the last load
    private boolean loading = true; // True while waiting for the last requested page to load

    RecyclerView.LayoutManager layoutManager;

    public PaginationScrollListener(LinearLayoutManager layoutManager ) {
        this.layoutManager = layoutManager;
    }

    /**
     * Returns the largest value, or 0 for an empty array; for {4, 9, 7} it returns 9.
     */
    public int findMax(int[] lastPositions) {
        int max = 0, i;
        for (i = 0; i < lastPositions.length; i++) {
            if (i == 0) {
                max = lastPositions[i];
            } else if (lastPositions[i] > max) {
                max = lastPositions[i];
            }
        }
        return max;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

        int lastVisibleItemPosition = 0;
        int totalItemCount = layoutManager.getItemCount();

        if (layoutManager instanceof StaggeredGridLayoutManager) {
            // Each span reports its own last visible item, so the largest is used as the overall
            // last visible one.
            int[] lastVisibleItemPositions = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
            // get maximum element within the list
            lastVisibleItemPosition = findMax(lastVisibleItemPositions);
        } else if (layoutManager instanceof GridLayoutManager) {
            lastVisibleItemPosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof LinearLayoutManager) {
            lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }

        // If it's still loading, we check to see if the dataset count has
        // changed, if so we conclude it has finished loading and record the
        // total item count.
        if (loading && (totalItemCount > previousTotal)) {
            loading = false;
            previousTotal = totalItemCount;
        }

        // If it isn't currently loading, we check to see if we have breached
        // the visibleThreshold and need to reload more data.
        // If we do need to reload some more data, we execute onLoadMore to fetch the data.
        if (!loading && (lastVisibleItemPosition + visibleThreshold) > totalItemCount) {
            currentPage++;
            onLoadMore(currentPage, totalItemCount, recyclerView);
            // This stays set until the item count grows, so fast scrolling cannot request the same
            // page twice.
            loading = true;
        }
    }

    public abstract void onLoadMore(int page, int totalItemCount, RecyclerView view);
}
