/*
 * Exposes the RecyclerView that forms the whole of a list layout as list;
 * ScholarshipListBindingImpl fills it from slot 0.
 */
package app.scholarship.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ScholarshipListBinding extends ViewDataBinding {

  public final RecyclerView list ;

  protected ScholarshipListBinding(Object _bindingComponent, View _root, int _localFieldCount,RecyclerView list) {
        super(_bindingComponent, _root, _localFieldCount);
    this.list = list ;
  }


}
