/*
 * Abstract base that exposes the search card and its title text as public final fields. The
 * constructor also receives the input and icon views, and passes the component, root and local
 * field count to ViewDataBinding.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class SearchBaseBinding extends ViewDataBinding {
    public final CardView searchCard;
    public final TextView searchTitle;

    protected SearchBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView searchCard, EditText searchInput, AppCompatImageView searchIcon, TextView searchTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchCard = searchCard;
        this.searchTitle = searchTitle;
    }
}
