/*
 * Base binding for a subject row with a checkbox, a title, a down-arrow image and a RecyclerView
 * of chapters, all kept as public final fields together with the root layout. The Impl passes each
 * view from its binding slot, and the root ConstraintLayout arrives from slot 0 as subjectRoot.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SubjectChaptersBinding extends ViewDataBinding {
  public final RecyclerView chapterList;

  public final AppCompatCheckBox subjectCheckBox;

  public final ConstraintLayout subjectRoot;

  public final ImageView subjectDownArrow;

  public final TextView subjectTitle;

  protected SubjectChaptersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView chapterList, AppCompatCheckBox subjectCheckBox, ConstraintLayout subjectRoot,
      ImageView subjectDownArrow, TextView subjectTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chapterList = chapterList;
    this.subjectCheckBox = subjectCheckBox;
    this.subjectRoot = subjectRoot;
    this.subjectDownArrow = subjectDownArrow;
    this.subjectTitle = subjectTitle;
  }
}
