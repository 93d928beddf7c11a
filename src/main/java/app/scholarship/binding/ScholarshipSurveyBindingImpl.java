/*
 * Builds the survey screen binding and keeps its two include bindings in step with it. mapBindings
 * fills seven slots: the root at 0, plain views found by id at 1 and 4 to 6, and the include
 * bindings at 2 and 3. The constructor registers both includes as contained bindings.
 * onFieldChange turns an include's all-fields change into a bit in mDirtyFlags. invalidateAll,
 * hasPendingBindings and executeBindings each act on this binding and then on both includes.
 */
package app.scholarship.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerio.tbapp.scholarship_module.R;

import scholarship.BR;

public class ScholarshipSurveyBindingImpl extends ScholarshipSurveyBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes ;
    static {
        // Seven entries match the seven slots; the setIncludes call on index 0 says both layouts
        // sit directly under the root and go to slots 2 and 3, with the animation item first.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[]{"scholarship_test_successful_animation_item", "scholarship_test_successful_subtitle"},
           new int[]{2, 3}, new int[]{R.layout.scholarship_test_successful_animation_item, R.layout.scholarship_test_successful_subtitle
          });
    }
    private static final SparseIntArray sViewsWithIds ;
    static {
        // Ids for the plain views only; slots 2 and 3 are reserved for the includes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.include_loading, 1);
        sViewsWithIds.put(R.id.survey_rv, 4);
        sViewsWithIds.put(R.id.sc_btn_cl, 5);
        sViewsWithIds.put(R.id.submit_tv, 6);
    }
    private final ConstraintLayout rootLayout11;

    public ScholarshipSurveyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ScholarshipSurveyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local field slots, matching the two cases onFieldChange handles.
        super(bindingComponent, root, 2
            ,    (View) bindings[1]
            , (ConstraintLayout) bindings[5]
            , (SuccessfulAnimationItemBinding) bindings[2]
            , (ScholarshipSuccessSubtitleBinding) bindings[3]
            , (TextView) bindings[6]
            , (RecyclerView) bindings[4]
            );
        // The outer root stays private; the public rootLayout holds slot 5 instead.
        this.rootLayout11 = (ConstraintLayout) bindings[0];
        this.rootLayout11.setTag(null);
        // Makes this binding the container of each include, so an include's rebind request is
        // forwarded to this binding.
        setContainedBinding(this.animationItem);
        setContainedBinding(this.successSubtitleItem);
        setRootTag(root);
        // Writes 4 to mDirtyFlags and invalidates both includes before one rebind is requested.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
        // After clearing this binding's flags, runs the pending bindings of both includes; with no
        // data of its own, this is all the work a rebind does.
        ViewDataBinding.executeBindingsOn(animationItem);
        ViewDataBinding.executeBindingsOn(successSubtitleItem);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in an include also counts, so a caller waiting for idle also waits for the
        // nested layouts.
        if (animationItem.hasPendingBindings()) {
            return true;
        }
        if (successSubtitleItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 4 stands for a full rebind, separate from bits 1 and 2, which the include
            // handlers set; for example, invalidateAll followed by a subtitle change leaves 4|1 =
            // 5.
            mDirtyFlags = 4L;
        }
        animationItem.invalidateAll();
        successSubtitleItem.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the subtitle include and 1 is the animation include; any other id
        // changes nothing and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeSuccessSubtitleItem((ScholarshipSuccessSubtitleBinding) object, fieldId);
            case 1 :
                return onChangeAnimationItem((SuccessfulAnimationItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSuccessSubtitleItem(ScholarshipSuccessSubtitleBinding ScholarshipSuccessSubtitleItem, int fieldId) {
        // Only an all-fields change counts; a change to one named field of the include returns
        // false and leaves the flags as they are.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAnimationItem(SuccessfulAnimationItemBinding ScholarshipSurveyAnimationItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 2 marks the animation include, separate from bit 1 for the subtitle.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Each bit records one source of a pending rebind: 1 for the subtitle include, 2 for the
     * animation include and 4 for full invalidation; all bits start set.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
