/*
 * Binds a five-slot view array for a layout with a ConstraintLayout root to NoInternetBindingBase.
 * Four ids are numbered 1 to 4, mapBindings fills the array with the root at 0, and the private
 * constructor casts the four views into the base's parameter order. The root is kept in the
 * private rootLayout field. Construction ends with invalidateAll, which sets dirtyFlags to 1 and
 * requests a rebind; executeBindings answers that rebind by resetting the flag to 0.
 */
package app.databinding.ca;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.dornerio.tbapp.ca_module.R;

public class NoInternetBinding extends app.databinding.ca.NoInternetBindingBase {

    @Nullable
    private static final IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewIds;

    static {
        // retry_button is slot 4 and is cast to TextView, not a Button type, when passed as the
        // base's retryButton.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.no_internet_image, 1);
        viewIds.put(R.id.title, 2);
        viewIds.put(R.id.subtitle, 3);
        viewIds.put(R.id.retry_button, 4);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1;

    public NoInternetBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    private NoInternetBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root, final Object[] bindings) {
        // The base expects image, retry, subtitle, title, so the slots run 1, 4, 3, 2.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
