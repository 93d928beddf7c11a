/*
 * Binds base_atm_card_screen: a LinearLayout root holding the included card details form and a
 * back arrow. The form's BaseCardDetailsBinding is contained in this one, so invalidation,
 * pending-state checks and rebinding all pass on to it after this binding's own flag is handled.
 * There are no variables of its own. AtmCardScreenBinding builds on it through the public
 * constructor.
 */
package app.payment.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * Binding of the layout base_atm_card_screen: the card details form (included) and the back arrow.
 */
public class BaseAtmCardScreenBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized for the three slots; the include is registered on slot 0, the root, and its
        // binding lands in slot 1 under layout_atm_card.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
            new String[] {"layout_atm_card"},
            new int[] {1},
            new int[] {R.layout.layout_atm_card});
        sViewsWithIds = new SparseIntArray();
        // Slot 2, after the include's slot 1.
        sViewsWithIds.put(R.id.backArrowIv, 2);
    }

    @NonNull
    public final BaseCardDetailsBinding layoutCard;
    @NonNull
    public final android.widget.ImageView backArrowIv;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1;

    public BaseAtmCardScreenBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private BaseAtmCardScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.layoutCard = (BaseCardDetailsBinding) bindings[1];
        // Ties the form's binding to this one, so its rebind requests are routed through this
        // binding's pass.
        setContainedBinding(this.layoutCard);
        this.backArrowIv = (android.widget.ImageView) bindings[2];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Invalidating the screen invalidates the form too, so both rebind in the next pass.
        layoutCard.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if this flag is set or if the form still has work of its own.
        return layoutCard.hasPendingBindings();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the form's bindings after clearing this flag, within the same pass.
        executeBindingsOn(layoutCard);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Answers true for any id and keeps nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static BaseAtmCardScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BaseAtmCardScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The shorter overloads pass the default component here; the layout id is
        // base_atm_card_screen from the app's R.
        return ViewDataBinding.<BaseAtmCardScreenBinding>inflateInternal(inflater, R.layout.base_atm_card_screen, root, attachToRoot, component);
    }

    @NonNull
    public static BaseAtmCardScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BaseAtmCardScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<BaseAtmCardScreenBinding>inflateInternal(inflater, R.layout.base_atm_card_screen, null, false, component);
    }

    public static BaseAtmCardScreenBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BaseAtmCardScreenBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the view's binding; a root bound as another class throws ClassCastException.
        return (BaseAtmCardScreenBinding)bind(component, view, R.layout.base_atm_card_screen);
    }
}
