/*
 * Exposes a chip filter row, a recycler view and a progress bar from one layout. The constructor
 * stores each view twice: once under its filter-screen name and once under a second alias. Both
 * names therefore refer to the same object, and a change made through one is visible through the
 * other.
 */
package app.databinding4;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;

public abstract class ChipListBinding extends ViewDataBinding {

  // views
  public final Chip ratingFilterSelectAll;
  public final RecyclerView solutionFilterRV;
  public final ProgressBar solutionPB;
  public final Chip viewAllTv;
  public final Chip viewNoSolutionTv;
  // The same views under the names the strengths-and-weaknesses card gives them: the average,
  // strong and weak tag chips, the chapter list and its progress bar.
  public final Chip chip;
  public final Chip secondChip;
  public final Chip thirdChip;
  public final RecyclerView recyclerView;
  public final ProgressBar progressBar;

  protected ChipListBinding(Object bindingComponent, View root, int localFieldCount,
      Chip ratingFilterSelectAll, ConstraintLayout rating_filter_chip_group,
      RecyclerView solutionFilterRV, ProgressBar solutionPB, Chip viewAllTv, Chip viewNoSolutionTv) {
    super(bindingComponent, root, localFieldCount);

    this.ratingFilterSelectAll = ratingFilterSelectAll;
    this.solutionFilterRV = solutionFilterRV;
    this.solutionPB = solutionPB;
    this.viewAllTv = viewAllTv;
    this.viewNoSolutionTv = viewNoSolutionTv;
    // The aliases are the constructor arguments themselves, not copies of the views; for example,
    // chip and ratingFilterSelectAll are one Chip.
    this.chip = ratingFilterSelectAll;
    this.secondChip = viewAllTv;
    this.thirdChip = viewNoSolutionTv;
    this.recyclerView = solutionFilterRV;
    this.progressBar = solutionPB;
  }
}
