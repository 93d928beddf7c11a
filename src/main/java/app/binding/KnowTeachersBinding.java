/*
 * Abstract base that keeps the teachers RecyclerView in teachersList; a subclass passes it in as
 * tbselectKnowYourTeachersRv.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class KnowTeachersBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView teachersList;

    protected KnowTeachersBinding(Object _bindingComponent, View _root, int _localFieldCount,
         RecyclerView tbselectKnowYourTeachersRv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.teachersList = tbselectKnowYourTeachersRv;
    }
}
