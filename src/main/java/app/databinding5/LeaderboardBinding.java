/*
 * Binds a layout with no bound variables. The constructor locates twenty views, passes nineteen of
 * them to the ListScreenBinding superclass and keeps the root ConstraintLayout itself. After that,
 * invalidateAll, hasPendingBindings and executeBindings only set, test and clear one dirty bit. No
 * view content is assigned here.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.dornerio.tbapp.R;

public class LeaderboardBinding extends ListScreenBinding {

    @Nullable
    private static final IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsIds;

    /**
     * Slot 0, which is not passed to the superclass, is kept here so its tag can be cleared.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Zero when no pass is pending; only bit 1 is used.
     */
    private long dirtyFlags;

    public LeaderboardBinding(@NonNull  DataBindingComponent bindingComponent, @NonNull  View root) {
        // Builds a 20-slot array. Slots 1 to 19 are found by view id through viewsIds and slot 0
        // by its binding tag.
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(
                        bindingComponent,
                        root,
                        20,
                        includes,
                        viewsIds
                )
        );
    }

    private LeaderboardBinding(@NonNull  DataBindingComponent bindingComponent, @NonNull  View root,
            @NonNull  Object[] bindings) {
        // Every slot from 1 to 19 is handed to the superclass. Each cast must match the view at
        // that slot, or construction fails.
        super(
                bindingComponent,
                root,
                0,
                (TextView) bindings[16],
                (LinearLayout) bindings[14],
                (RecyclerView) bindings[12],
                (TextView) bindings[10],
                (ImageView) bindings[19],
                (TextView) bindings[18],
                (TextView) bindings[17],
                (LinearLayout) bindings[15],
                (ConstraintLayout) bindings[8],
                (TextView) bindings[1],
                (TabLayout) bindings[7],
                (TextView) bindings[9],
                (RecyclerView) bindings[13],
                (MaterialCardView) bindings[5],
                (LinearLayout) bindings[6],
                (ImageView) bindings[2],
                (LinearLayout) bindings[3],
                (TextView) bindings[4],
                (TextView) bindings[11]
        );
        // All bits stay set until invalidateAll replaces the mask with 1.
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the binding tag left on the root layout after mapping.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Queues the first binding pass.
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        // No views are updated; the pass only marks the binding clean.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true from invalidateAll until the next executeBindings clears the mask.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // Schedules executeBindings for later instead of running it now.
        this.requestRebind();
    }
    static {
        // Gives each listed view id its slot number, from 1 to 19.
        viewsIds = new SparseIntArray();
        viewsIds.put(
                R.id.leaderboard_title_tv,
                1
        );
        viewsIds.put(
                R.id.test_score_info_iv,
                2
        );
        viewsIds.put(
                R.id.test_score_info_tooltip_ll,
                3
        );
        viewsIds.put(
                R.id.test_score_info_tooltip_tv,
                4
        );
        viewsIds.put(
                R.id.tabCard,
                5
        );
        viewsIds.put(
                R.id.tabLayout,
                6
        );
        viewsIds.put(
                R.id.leaderboard_titles_tl,
                7
        );
        viewsIds.put(
                R.id.leaderboard_details_cv,
                8
        );
        viewsIds.put(
                R.id.rank_title_tv,
                9
        );
        viewsIds.put(
                R.id.aspirant_tv,
                10
        );
        viewsIds.put(
                R.id.test_score_title_tv,
                11
        );
        viewsIds.put(
                R.id.all_time_leaderboard_rv,
                12
        );
        viewsIds.put(
                R.id.seven_days_leaderboard_rv,
                13
        );
        viewsIds.put(
                R.id.all_time_leaderboard_loading,
                14
        );
        viewsIds.put(
                R.id.last_seven_days_leaderboard_loading,
                15
        );
        viewsIds.put(
                R.id.all_time_leaderboard_load_more,
                16
        );
        viewsIds.put(
                R.id.last_seven_days_leaderboard_load_more,
                17
        );
        viewsIds.put(
                R.id.explore_leaderboard_tv,
                18
        );
        viewsIds.put(
                R.id.explore_leaderboard_iv,
                19
        );
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Checks no variable id, so any id returns true and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }
}
