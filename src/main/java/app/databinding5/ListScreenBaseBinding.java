/*
 * Keeps nine views that bindings of one screen layout share as public final fields: a text strip,
 * two extended floating action buttons, a NestedScrollableHost, a plain loading View, a
 * NestedScrollView, an included ButtonTextBinding and two RecyclerViews. A subclass passes each
 * view once through the protected constructor, and the references never change after that. The
 * class has no inflate, bind or rebind logic of its own.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the bindings that share these views: ResourceSectionBinding.
 */
public abstract class ListScreenBaseBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView bottomStripTv;

    @NonNull
    public final com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton filterBtn;

    @NonNull
    public final com.dornerio.tbapp.libs.utils.NestedScrollableHost host;

    /**
     * Typed as a plain View, so only View methods such as setVisibility can be called on it
     * without a cast.
     */
    @NonNull
    public final android.view.View loadingView;

    @NonNull
    public final androidx.core.widget.NestedScrollView nested;

    /**
     * This is an included layout's binding rather than a view, so its views are reached through
     * its own fields.
     */
    @NonNull
    public final app.databinding5.ButtonTextBinding headerBinding;

    @NonNull
    public final com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton sectionBtn;

    /**
     * One of two RecyclerViews here, and subjectRecycler is the other; an adapter set on the wrong
     * field fills the wrong list.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView sectionRecycler;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView subjectRecycler;

    protected ListScreenBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.appcompat.widget.AppCompatTextView bottomStripTv,
            com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton filterBtn,
            com.dornerio.tbapp.libs.utils.NestedScrollableHost host,
            android.view.View loadingView,
            androidx.core.widget.NestedScrollView nested,
            app.databinding5.ButtonTextBinding headerBinding,
            com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton sectionBtn,
            androidx.recyclerview.widget.RecyclerView sectionRecycler,
            androidx.recyclerview.widget.RecyclerView subjectRecycler) {
        // Java requires the super call to come first; the fields are final, so each is assigned
        // exactly once after it.
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomStripTv = bottomStripTv;
        this.filterBtn = filterBtn;
        this.host = host;
        this.loadingView = loadingView;
        this.nested = nested;
        this.headerBinding = headerBinding;
        this.sectionBtn = sectionBtn;
        this.sectionRecycler = sectionRecycler;
        this.subjectRecycler = subjectRecycler;
    }
}
