/*
 * Maps the tree inflated from fragment_select_lang onto eight typed fields: a logo image, several
 * text views, a RecyclerView, a LinearLayout, and the private root frame. inflate builds the tree
 * and bind adopts one already inflated; both reach the constructor, which reads each field from
 * its slot in the array that mapBindings fills. The constructor ends by marking the binding dirty,
 * and each pass only clears that flag, since the layout declares no variables. Contents such as
 * the list adapter or the labels are therefore left to the caller.
 */
package app.login.binding;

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
 * Binding of the layout fragment_select_lang: its views found by id.
 */
public class LanguageSelectionBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appLogo, 1);
        sViewsWithIds.put(R.id.selectLangContinueBt, 2);
        sViewsWithIds.put(R.id.login, 3);
        sViewsWithIds.put(R.id.languagesList, 4);
        sViewsWithIds.put(R.id.container, 5);
        sViewsWithIds.put(R.id.chooseTitle, 6);
        sViewsWithIds.put(R.id.languageDescription, 7);
        // Slots 1 to 8 follow this order; the constructor reads the same numbers, so a reordered
        // id must be changed in both places.
        sViewsWithIds.put(R.id.loginHint, 8);
    }

    @NonNull
    public final android.widget.ImageView appLogo;
    @NonNull
    public final android.widget.TextView selectLangContinueBt;
    @NonNull
    public final android.widget.TextView login;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView languagesList;
    @NonNull
    public final android.widget.LinearLayout container;
    @NonNull
    public final android.widget.TextView chooseTitle;
    @NonNull
    public final android.widget.TextView languageDescription;
    @NonNull
    public final android.widget.TextView loginHint;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    private long mDirtyFlags = -1;

    public LanguageSelectionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 9 is the root in slot 0 plus slots 1 to 8; a ninth id would need this raised to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private LanguageSelectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.appLogo = (android.widget.ImageView) bindings[1];
        this.selectLangContinueBt = (android.widget.TextView) bindings[2];
        this.login = (android.widget.TextView) bindings[3];
        // The cast requires a RecyclerView under languagesList in the layout; any other type
        // throws a ClassCastException here.
        this.languagesList = (androidx.recyclerview.widget.RecyclerView) bindings[4];
        // container is a LinearLayout inside the tree, while the root itself is the FrameLayout in
        // slot 0.
        this.container = (android.widget.LinearLayout) bindings[5];
        this.chooseTitle = (android.widget.TextView) bindings[6];
        this.languageDescription = (android.widget.TextView) bindings[7];
        this.loginHint = (android.widget.TextView) bindings[8];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Requests the first pass, which only clears the dirty flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The rebind request is made outside the lock, which guards only mDirtyFlags.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Any nonzero flag, including the starting -1, means a pass is owed.
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so every change is ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Marks the binding clean; none of the eight views is written.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // True is returned for any id and the value is dropped.
            return variableSet;
    }

    @NonNull
    public static LanguageSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component and delegates to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LanguageSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LanguageSelectionBinding>inflateInternal(inflater, R.layout.fragment_select_lang, root, attachToRoot, component);
    }

    @NonNull
    public static LanguageSelectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LanguageSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and no attach, the caller places the returned root itself.
        return ViewDataBinding.<LanguageSelectionBinding>inflateInternal(inflater, R.layout.fragment_select_lang, null, false, component);
    }

    public static LanguageSelectionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LanguageSelectionBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view's tree came from fragment_select_lang.
        return (LanguageSelectionBinding)bind(component, view, R.layout.fragment_select_lang);
    }
}
