/*
 * Binds a course-name header row whose root forwards each click, together with the bound subtitle
 * string, to a DownloadItemClickListener through onCourseClick. Four child views are found by id
 * and passed to TitleBinding, and slot 0 is the root. Setting the listener sets bit 0x1 and
 * setting the subtitle sets bit 0x2. executeBindings uses only the full-refresh bit 0x4 to attach
 * the click handler and sets no text from the subtitle. onClick reads both fields at click time,
 * so it always uses the latest values.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.dornerio.tbapp.R;

import app.valtara.DataBindingIds;
import callback.ClickHandler;
import download.DownloadItemClickListener;

public class CourseNameBinding extends TitleBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        includes = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.course_name_tv, 1);
        viewsWithIds.put(R.id.imageView12, 2);
        viewsWithIds.put(R.id.course_count_tv, 3);
        viewsWithIds.put(R.id.view_more_iv, 4);
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    @Nullable
    private final View.OnClickListener mCallback1;
    private long mDirtyFlags = -1L;

    public CourseNameBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus the four ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }
    private CourseNameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[3]
                , (TextView) bindings[1]
                , (ImageView) bindings[2]
                , (ImageView) bindings[4]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // onClick does not check source id 1, so every click runs the same path.
        mCallback1 = new ClickHandler(this, 1);
        invalidateAll();
    }

    /**
     * Replacing the listener needs no view work, because the root's ClickHandler reaches the
     * current listener through onClick.
     */
    @Override
    public void setTitleData(@Nullable DownloadItemClickListener TitleData) {
        this.titleData = TitleData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(DataBindingIds.listener);
        super.requestRebind();
    }
    @Override
    public void setSubtitleData(@Nullable String SubtitleData) {
        this.subtitleData = SubtitleData;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(DataBindingIds.text);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }

    /**
     * If no listener is set the click is ignored; a null subtitle is passed on as null.
     */
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        DownloadItemClickListener titleData = this.titleData;
        String subtitleData = this.subtitleData;
        boolean titleDataJavaLangObjectNull = false;

        titleDataJavaLangObjectNull = (titleData) != (null);
        if (titleDataJavaLangObjectNull) {
            titleData.onCourseClick(subtitleData);
        }
    }

    /**
     * The first pass after invalidateAll attaches the root listener. Later passes caused only by
     * the setters find bit 0x4 clear and change nothing.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (app.BR.titleData == variableId) {
            setTitleData((DownloadItemClickListener) variable);
        }
        else if (app.BR.subtitleData == variableId) {
            setSubtitleData((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
