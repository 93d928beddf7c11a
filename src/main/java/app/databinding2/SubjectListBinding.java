/*
 * Base binding for a subject list row. Like the chapters row, it holds a checkbox, a title, a
 * down-arrow and a chapter RecyclerView, and it adds a TextView for the subject's doubt count. All
 * six views, including the root layout, are kept in public final fields passed in by the Impl.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SubjectListBinding extends ViewDataBinding {
  public final RecyclerView chapterList;

  public final ConstraintLayout rootLayout;

  public final AppCompatCheckBox subjectCheckBox;

  public final TextView subjectDoubtCount;

  public final ImageView subjectDownArrow;

  public final TextView subjectTitle;

  protected SubjectListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView chapterList, ConstraintLayout rootLayout, AppCompatCheckBox subjectCheckBox,
      TextView subjectDoubtCount, ImageView subjectDownArrow, TextView subjectTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chapterList = chapterList;
    this.rootLayout = rootLayout;
    this.subjectCheckBox = subjectCheckBox;
    this.subjectDoubtCount = subjectDoubtCount;
    this.subjectDownArrow = subjectDownArrow;
    this.subjectTitle = subjectTitle;
  }
}
