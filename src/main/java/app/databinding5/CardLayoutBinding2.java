/*
 * Abstract binding base for a resource card layout. The constructor takes the card's views in a
 * fixed order: bookmark icon, layouts, list, live tag, texts, progress image and action texts. A
 * subclass must pass them in exactly that order. ViewDataBinding receives only the binding
 * component, root and local field count.
 */
package app.databinding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

public abstract class CardLayoutBinding2 extends ViewDataBinding {

    protected CardLayoutBinding2(Object bindingComponent, View root, int localFieldCount,

                                 final ImageView bookmarks,

                                 final RelativeLayout cardLinearLayout,

                                 final RecyclerView recyclerView,

                                 final TextView tagLive,

                                 final RelativeLayout relativeLayout,

                                 final TextView resourceName,

                                 final ImageView resourceNameCoin,

                                 final MaterialCardView resourcesCardLayout,

                                 final TextView tvStatus,

                                 final TextView tvTitle,

                                 final ImageView viewProgress,

                                 final TextView viewTestResults,

                                 final TextView watchNow) {

        // ViewDataBinding sizes its storage for observed fields from localFieldCount.
        super(

                bindingComponent, root, localFieldCount

        );

    }

}
