/*
 * Binds one question row: a frame layout root holding a question number text and an answer text.
 * Its two variables are a click listener (mState) and a question. Each setter marks the binding
 * dirty and requests a rebind. A later executeBindings pass then puts a click handler on the root
 * that hands the question to the listener. The two text views are only found by id, and
 * executeBindings writes nothing to them.
 */
package app.databinding5;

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
 * Binding of the layout cyta_no_question: its views found by id.
 */
public class CytaNoQuestionBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These values are slots in the array that mapBindings fills. Slot 0 is the root and the
        // two texts take slots 1 and 2, which is why the public constructor asks mapBindings for 3
        // slots.
        sViewsWithIds.put(R.id.questionNumberTv, 1);
        sViewsWithIds.put(R.id.answerTv, 2);
    }

    @NonNull
    public final android.widget.TextView questionNumberTv;
    @NonNull
    public final android.widget.TextView answerTv;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Starts at -1 with all bits set, so a binding counts as pending from the start. The
     * constructor's invalidateAll then narrows it to 0x1, the only bit this layout uses.
     */
    private long mDirtyFlags = -1;
    // Variables of the layout: the drawer's click listener and the row's question; a tap on the
    // row hands the question to the listener.
    @Nullable
    protected cytano.drawer.QuestionClickListener mState;
    @Nullable
    protected com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestion mQuestion;

    public void setState(@Nullable cytano.drawer.QuestionClickListener state) {
        this.mState = state;
        synchronized(this) {
            // Both setters set the same bit 0x1, so changing either variable reruns the whole
            // binding. requestRebind schedules executeBindings for later rather than running it
            // here.
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Nullable
    public cytano.drawer.QuestionClickListener getState() {
        return mState;
    }

    public void setQuestion(@Nullable com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestion question) {
        this.mQuestion = question;
        synchronized(this) {
            // Setting the question alone is enough to trigger a rebind, but no click handler is
            // installed until the listener is also non-null.
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Nullable
    public com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestion getQuestion() {
        return mQuestion;
    }

    public CytaNoQuestionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns a 3-entry array, which the private
        // constructor reads by the slot numbers held in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private CytaNoQuestionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 0 tracks no observable fields, which fits onFieldChange always returning false.
        super(bindingComponent, root, 0);
        this.questionNumberTv = (android.widget.TextView) bindings[1];
        this.answerTv = (android.widget.TextView) bindings[2];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag the layout gave the root view; setRootTag then stores this binding on the
        // root, so a later bind call on that view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that a first executeBindings pass runs even if neither
        // variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting the flags to exactly 0x1 rather than OR-ing them drops the initial -1
                // and leaves the one bit this layout checks.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared under the lock before the variables are read. If a setter runs
            // during this pass, it sets the bit again and schedules another rebind, so its change
            // is not lost.
            mDirtyFlags = 0;
        }
        final cytano.drawer.QuestionClickListener state = mState;
        final com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestion question = mQuestion;
        // A listener is built only when both variables are non-null. Otherwise the root gets null,
        // which also clears any earlier handler. Example: after setState(listener) with no
        // question, the row has no handler; once setQuestion(q) runs and the next pass follows, a
        // tap calls listener.onQuestionClick(q). The values are copied into final locals, so the
        // lambda keeps this pass's pair even if the fields change later.
        this.mboundView0.setOnClickListener(state == null || question == null ? null
            : v -> state.onQuestionClick(question));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for every variableId without storing the value, so the two variables
            // are set only through setState and setQuestion.
            return variableSet;
    }

    @NonNull
    public static CytaNoQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CytaNoQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal is given this class's own layout id, so the binding returned is typed as
        // CytaNoQuestionBinding.
        return ViewDataBinding.<CytaNoQuestionBinding>inflateInternal(inflater, R.layout.cyta_no_question, root, attachToRoot, component);
    }

    @NonNull
    public static CytaNoQuestionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CytaNoQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<CytaNoQuestionBinding>inflateInternal(inflater, R.layout.cyta_no_question, null, false, component);
    }

    public static CytaNoQuestionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CytaNoQuestionBinding bind(@NonNull View view, @Nullable Object component) {
        // The view passed in must be the root of a cyta_no_question layout, since the result is
        // cast to this class.
        return (CytaNoQuestionBinding)bind(component, view, R.layout.cyta_no_question);
    }
}
