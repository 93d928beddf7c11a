/*
 * Base binding for a search-term row. It holds the row's icon and text views, plus a nullable
 * search term that subclasses store through setSearchTerm and that callers read back through
 * getSearchTerm.
 */
package app.databinding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the bindings that share these views: PypSearchBinding.
 */
public abstract class PypSearchTermBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView imageView14;

    @NonNull
    public final android.widget.TextView searchTermTv;

    /**
     * Starts null and stays null until something stores a term. Being protected, it can be written
     * only by subclasses and by classes in this package.
     */
    @Nullable
    protected com.dornerio.tbapp.models.search.PypSearchTerm searchTerm;

    protected PypSearchTermBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.ImageView imageView14,
            android.widget.TextView searchTermTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView14 = imageView14;
        this.searchTermTv = searchTermTv;
    }

    public abstract void setSearchTerm(@Nullable com.dornerio.tbapp.models.search.PypSearchTerm searchTerm);

    @Nullable
    public com.dornerio.tbapp.models.search.PypSearchTerm getSearchTerm() {
        // Hands back the same reference that was stored, not a copy, so the result is null before
        // any term is set.
        return searchTerm;
    }
}
