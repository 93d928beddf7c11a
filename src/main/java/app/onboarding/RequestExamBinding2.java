/*
 * Data binding for a layout with an image, a text and a button that are passed to its base class;
 * no variables are bound. The public constructor maps the root into a four-slot array, slot 0
 * being the root and slots 1 to 3 coming from the ID table, and the private constructor casts each
 * slot to the type the base class expects. A dirty flag under the instance lock tracks pending
 * work: invalidateAll sets it and requests a rebind, and executeBindings only clears it.
 */
package app.onboarding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.onboarding.R;

public class RequestExamBinding2 extends ExamButtonBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.no_new_exam_iv, 1);
        sViewsWithIds.put(R.id.no_such_exam_tv, 2);
        sViewsWithIds.put(R.id.request_exam_btn, 3);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * -1 marks every bit dirty, so a binding is pending from the moment the object exists.
     */
    private long mDirtyFlags = -1L;

    public RequestExamBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RequestExamBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (TextView) bindings[2]
        , (Button) bindings[3]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }



    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }




    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for every id without storing the value.
        boolean variableSet = true;
            return variableSet;
    }
}
