/*
 * Abstract base that keeps a leaderboard's RecyclerView as the public final field leaderboardRv,
 * assigned from the constructor argument after ViewDataBinding is set up.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class LeaderboardBaseBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView leaderboardRv;

  protected LeaderboardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView leaderboardRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leaderboardRv = leaderboardRv;
  }
}
