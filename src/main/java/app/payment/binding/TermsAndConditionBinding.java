/*
 * Abstract binding for the terms-and-conditions screen. The constructor keeps the back image and
 * terms list as public fields and drops the other three views, and two static helpers inflate the
 * fragment_terms_and_condition layout through the data-binding library.
 */
package app.payment.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerio.tbapp.payment.R;

public abstract class TermsAndConditionBinding extends ViewDataBinding {

    public final ImageView backImage;

    public final RecyclerView termsRecyclerView;

    protected TermsAndConditionBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      ImageView backImage,
                                      View contentNsv,
                                      View emptyBar,
                                      RecyclerView termsRecyclerView,
                                      TextView titleTv) {

        super(_bindingComponent, _root, _localFieldCount);

        this.backImage = backImage;

        this.termsRecyclerView = termsRecyclerView;
    }


    public static TermsAndConditionBinding inflateTermsAndCondition(LayoutInflater inflater) {
        // Uses the library's default component, which stays null unless
        // DataBindingUtil.setDefaultComponent was called.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    public static TermsAndConditionBinding inflate(LayoutInflater inflater,
                                   Object component) {
        // Inflates with no parent and without attaching, so the caller must add the root view
        // itself. The cast only succeeds if the binding created for this layout is a
        // TermsAndConditionBinding.
        return (TermsAndConditionBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.fragment_terms_and_condition, null, false, component);
    }
}
