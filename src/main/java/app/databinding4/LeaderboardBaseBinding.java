/*
 * Base for a leaderboard binding that exposes three user entries of the same shape: first, second
 * and third. Each entry has a ConstraintLayout, a NetworkCircularImageView avatar, and name, score
 * and rank TextViews. The constructor forwards component, root and local field count to
 * ViewDataBinding and stores the fifteen views as public final fields, so callers reach each
 * entry's views directly.
 */
package app.databinding4;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.ui.NetworkCircularImageView;

public abstract class LeaderboardBaseBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout firstUserLayout;
    @NonNull
    public final NetworkCircularImageView firstUserAvatar;
    @NonNull
    public final TextView firstUserName;
    @NonNull
    public final TextView firstUserScore;
    @NonNull
    public final TextView firstUserRank;
    @NonNull
    public final ConstraintLayout secondUserLayout;
    @NonNull
    public final NetworkCircularImageView secondUserAvatar;
    @NonNull
    public final TextView secondUserName;
    @NonNull
    public final TextView secondUserScore;
    @NonNull
    public final TextView secondUserRank;
    @NonNull
    public final ConstraintLayout thirdUserLayout;
    @NonNull
    public final NetworkCircularImageView thirdUserAvatar;
    @NonNull
    public final TextView thirdUserName;
    @NonNull
    public final TextView thirdUserScore;
    @NonNull
    public final TextView thirdUserRank;

    /**
     * Arguments arrive in entry order, and within each entry as layout, avatar, name, score, rank.
     * The three TextViews of an entry share a type, so swapping two of them still compiles but
     * puts text into the wrong view.
     */
    protected LeaderboardBaseBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout firstUserLayout,
        NetworkCircularImageView firstUserAvatar, TextView firstUserName, TextView firstUserScore,
        TextView firstUserRank, ConstraintLayout secondUserLayout,
        NetworkCircularImageView secondUserAvatar, TextView secondUserName,
        TextView secondUserScore, TextView secondUserRank, ConstraintLayout thirdUserLayout,
        NetworkCircularImageView thirdUserAvatar, TextView thirdUserName, TextView thirdUserScore,
        TextView thirdUserRank) {
        super(bindingComponent, root, localFieldCount);
this.firstUserLayout = firstUserLayout;
        this.firstUserAvatar = firstUserAvatar;
        this.firstUserName = firstUserName;
        this.firstUserScore = firstUserScore;
        this.firstUserRank = firstUserRank;
        this.secondUserLayout = secondUserLayout;
        this.secondUserAvatar = secondUserAvatar;
        this.secondUserName = secondUserName;
        this.secondUserScore = secondUserScore;
        this.secondUserRank = secondUserRank;
        this.thirdUserLayout = thirdUserLayout;
        this.thirdUserAvatar = thirdUserAvatar;
        this.thirdUserName = thirdUserName;
        this.thirdUserScore = thirdUserScore;
        this.thirdUserRank = thirdUserRank;
    }
}
