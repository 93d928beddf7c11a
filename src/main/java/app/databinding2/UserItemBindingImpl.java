/*
 * Concrete binding for a user list item: it maps four slots, passes the inner container, image and
 * name views to the base class and keeps the CardView root itself. With no variables, a rebind
 * only clears its dirty flag.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.doubt.R;

public class UserItemBindingImpl extends AbstractUserItemBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 1 to 3 hold the container, user image and user name; slot 0 is the card root.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.user_item_container_cl, 1);
        sViewsWithIds.put(R.id.userimage_iv, 2);
        sViewsWithIds.put(R.id.username_tv, 3);
    }

    /**
     * The card root, kept here because the base class only takes the inner container.
     */
    private final androidx.cardview.widget.CardView rootCard;
    private long mDirtyFlags = -1;

    public UserItemBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 4 is the slot count: the card root plus three ids.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private UserItemBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot order and argument order match here: slot 1 goes to itemContainerLayout and slot 3
        // to usernameText.
        super(bindingComponent, view, 0
                , (ConstraintLayout) bindings[1]
                , (ImageView) bindings[2]
                , (TextView) bindings[3]
        );
        rootCard = (androidx.cardview.widget.CardView) bindings[0];
        // Clears the card's tag, lets setRootTag attach this binding to the view, then
        // invalidateAll requests the first rebind.
        rootCard.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, since the local field count is 0, so changes are ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only the flag is reset, under the lock shared with hasPendingBindings and
            // invalidateAll.
            mDirtyFlags = 0;
        }
        // Nothing more to bind.
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value means pending; requestRebind schedules executeBindings, which
            // resets it to 0.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
