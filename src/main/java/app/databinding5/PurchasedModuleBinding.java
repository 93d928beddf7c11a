/*
 * Abstract binding for a purchased module row. Only the cslModule ConstraintLayout is kept,
 * exposed as root. The protected bundle and moduleActions fields hold a SelvoLiaModuleBundle and a
 * ModuleClickListener for a subclass to set and bind; nothing here assigns them.
 */
package app.databinding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle;

import listeners.ModuleClickListener;

public abstract class PurchasedModuleBinding extends ViewDataBinding {

    protected PurchasedModuleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View coveredView, ConstraintLayout cslModule, TextView moduleName, ImageView moduleType,
            TextView tvNumbersText, ImageView viewIconBadge, TextView viewTextBadge) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = cslModule;
    }

    protected SelvoLiaModuleBundle bundle;

    protected ModuleClickListener moduleActions;

    @NonNull
    public final ConstraintLayout root;

}
