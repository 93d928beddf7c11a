/*
 * Builds the test screen binding from a root with two includes and keeps those includes in step
 * with it. mapBindings fills three slots: the root ConstraintLayout at 0 and the two include
 * bindings at 1 and 2. The constructor calls the banner-and-register constructor of
 * ScholarshipTestBinding, registers both includes as contained bindings and invalidates
 * everything. invalidateAll, hasPendingBindings and executeBindings then act on mDirtyFlags and on
 * both includes. onFieldChange turns an include's all-fields change into a dirty bit.
 */
package app.scholarship.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.scholarship_module.R;

import scholarship.BR;

public class ScholarshipTestBindingImpl extends ScholarshipTestBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes ;
    static {
        // Three entries for the three slots; both includes hang directly off the root, index 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"scholarship_test_banner_item", "scholarship_test_register_item"},
           new int[]{1, 2}, new int[]{R.layout.scholarship_test_banner_item, R.layout.scholarship_test_register_item});
    }
    /**
     * No plain views other than the root are bound, so no id table is needed.
     */
    private static final SparseIntArray sViewsWithIds = null;

    public ScholarshipTestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ScholarshipTestBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local field slots, matching the two include cases in onFieldChange.
        super(bindingComponent, root, 2
            , (ConstraintLayout) bindings[0]
            , (ScholarshipTestBannerItemBinding) bindings[2]
            , (ScholarshipWinBinding) bindings[1]
            );
        this.rootLayout.setTag(null);
        // Makes this binding the container of each include, so their rebind requests are forwarded
        // to this binding.
        setContainedBinding(this.bannerItem);
        setContainedBinding(this.registerItem);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
        // This binding's flags are cleared first; running the includes' pending bindings is the
        // only other work a rebind does.
        ViewDataBinding.executeBindingsOn(registerItem);
        ViewDataBinding.executeBindingsOn(bannerItem);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Either include having work pending keeps this binding reported as pending.
        if (registerItem.hasPendingBindings()) {
            return true;
        }
        if (bannerItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 4 marks a full rebind; include changes add bit 1 (banner) or bit 2 (register), so a
            // register change after this leaves 4|2 = 6.
            mDirtyFlags = 4L;
        }
        registerItem.invalidateAll();
        bannerItem.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the banner include and 1 is the register include; any other id returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeBannerItem((ScholarshipTestBannerItemBinding) object, fieldId);
            case 1 :
                return onChangeRegisterItem((ScholarshipWinBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBannerItem(ScholarshipTestBannerItemBinding ScholarshipTestBannerItem, int fieldId) {
        // Only a change to all fields of the banner include sets bit 1; any narrower field id is
        // ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRegisterItem(ScholarshipWinBinding ScholarshipTestRegisterItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bits: 1 for the banner, 2 for the register, 4 for a full rebind; all bits start set, so
     * nothing counts as clean until the first executeBindings.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
