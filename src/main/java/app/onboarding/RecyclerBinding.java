/*
 * Abstract ViewDataBinding type whose constructor takes a View and a RecyclerView besides the
 * component, root and local field count, and forwards those three to ViewDataBinding.
 */
package app.onboarding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBinding extends ViewDataBinding {

    protected RecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View nextIv
        , RecyclerView targetSelectRv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
