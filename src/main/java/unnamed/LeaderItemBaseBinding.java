/*
 * Abstract base for a leaderboard row binding that keeps seven of the row's views as public final
 * fields. The subclass passes every view in this constructor's parameter order, and each field is
 * assigned from the argument of the same name. The ViewDataBinding call comes first because Java
 * requires the super call before any field assignment.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.ui.NetworkCircularImageView;

public abstract class LeaderItemBaseBinding extends ViewDataBinding {
  @NonNull
  public final NetworkCircularImageView leaderBoardImage;

  @NonNull
  public final TextView leaderBoardName;

  @NonNull
  public final TextView leaderIndex;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView marksScoredTv;

  @NonNull
  public final TextView scholValueTv;

  @NonNull
  public final TextView scholarshipWonTitleTv;

  /**
   * Nine views arrive here, in the order LeaderItemBinding casts them from slots 1, 3, 5, 2, 4, 0,
   * 8, 7 and 6.
   */
  protected LeaderItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View dividerInclude, NetworkCircularImageView leaderBoardImage, TextView leaderBoardName,
      TextView leaderIndex, LinearLayout leaderLl, ConstraintLayout rootLayout,
      TextView marksScoredTv, TextView scholValueTv, TextView scholarshipWonTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leaderBoardImage = leaderBoardImage;
    this.leaderBoardName = leaderBoardName;
    this.leaderIndex = leaderIndex;
    this.rootLayout = rootLayout;
    this.marksScoredTv = marksScoredTv;
    this.scholValueTv = scholValueTv;
    this.scholarshipWonTitleTv = scholarshipWonTitleTv;
  }
}
