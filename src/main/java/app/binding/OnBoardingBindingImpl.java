package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of the layout tb_select_onboarding_enrollnow_item: OnBoardingBinding maps its views and binds them; this is the class the
 * module mapper creates for the layout.
 */
public class OnBoardingBindingImpl extends OnBoardingBinding {

    public OnBoardingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
