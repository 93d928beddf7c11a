/*
 * Abstract ViewDataBinding type exposing five views of its tree as public final fields.
 * GroupsBindingImpl passes ten views in constructor order, and five are stored, leaving the title,
 * search view, image, list and scroll container open to callers.
 */
package app.onboarding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.dornerio.tbapp.onboarding.versionC.util.InterceptTouchSearchView;

public abstract class GroupsBinding extends ViewDataBinding {
    /**
     * Filled from the view under R.id.category_name_tv.
     */
    @NonNull
    public final TextView titleView;
    @NonNull
    public final InterceptTouchSearchView searchView;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Filled from slot 3, the view under R.id.nestedScrollView.
     */
    @NonNull
    public final NestedScrollView scrollView;

    /**
     * Order here must stay in step with the casts in GroupsBindingImpl; the three ConstraintLayout
     * parameters are told apart only by position.
     */
    protected GroupsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleView
        , MaterialCardView imageCardView
        , ImageView closeButton
        , ConstraintLayout container
        , InterceptTouchSearchView searchView
        , ImageView imageView
        , ConstraintLayout mainContent
        , RecyclerView recyclerView
        , NestedScrollView scrollView
        , ConstraintLayout topBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.searchView = searchView;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
    }

}
