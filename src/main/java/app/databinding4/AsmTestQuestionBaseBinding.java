package app.databinding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the bindings that share these views: AsmTestQuestionBinding. It is the
 * ActivityAsmTestQuestionLayoutBinding that ASMTestQuestionActivity names, its container the fragmentContainer.
 */
public abstract class AsmTestQuestionBaseBinding extends databinding.ActivityAsmTestQuestionLayoutBinding {
    protected AsmTestQuestionBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.FrameLayout asmTestQuestionContainer) {
        super(_bindingComponent, _root, _localFieldCount, asmTestQuestionContainer);
    }
}
