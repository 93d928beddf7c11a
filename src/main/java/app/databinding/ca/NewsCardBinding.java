/*
 * Turns a card layout's views into the argument list NewsBaseBinding expects. Twenty-three ids are
 * numbered 1 to 23, mapBindings fills a 24-slot array with the root LinearLayout at slot 0, and
 * the private constructor casts every slot once and passes them positionally. After the base
 * stores container, the constructor clears its tag, registers this binding on the root and
 * schedules a first pass. No variables or observed fields exist, so executeBindings only clears
 * dirtyFlags.
 */
package app.databinding.ca;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.dornerio.tbapp.ca_module.R;
import com.dornerio.tbapp.ca_module.customViews.SmallWheelIndicator;

public class NewsCardBinding extends app.databinding.ca.NewsBaseBinding {

    @Nullable
    private static final IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewIds;

    static {
        // Numbers are array indexes, not view ids. news_progress_indicator gets 20, and the
        // constructor casts bindings[20] to SmallWheelIndicator, so a layout view of another type
        // would throw ClassCastException there.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.image_container, 1);
        viewIds.put(R.id.news_card_background_image, 2);
        viewIds.put(R.id.news_card_image, 3);
        viewIds.put(R.id.save_data_layout, 4);
        viewIds.put(R.id.news_container, 5);
        viewIds.put(R.id.news_card_title, 6);
        viewIds.put(R.id.news_card_text, 7);
        viewIds.put(R.id.date_container, 8);
        viewIds.put(R.id.news_card_date, 9);
        viewIds.put(R.id.action_container, 10);
        viewIds.put(R.id.news_card_read_more, 11);
        viewIds.put(R.id.card_action_container, 12);
        viewIds.put(R.id.bookmark_button_container, 13);
        viewIds.put(R.id.news_bookmark_img, 14);
        viewIds.put(R.id.saved_text, 15);
        viewIds.put(R.id.news_share_switch, 16);
        viewIds.put(R.id.news_share_image, 17);
        viewIds.put(R.id.tts_rl, 18);
        viewIds.put(R.id.level_start_container, 19);
        viewIds.put(R.id.news_progress_indicator, 20);
        viewIds.put(R.id.news_progress_bar, 21);
        viewIds.put(R.id.stop_tts_iv, 22);
        viewIds.put(R.id.play_tts_iv, 23);
    }

    /**
     * -1 sets every bit, keeping hasPendingBindings true until the first executeBindings.
     */
    private long dirtyFlags = -1;

    public NewsCardBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // 24 counts slot 0 for the root plus the 23 table entries; a null includes tells
        // mapBindings there are no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, includes, viewIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Any nonzero value marks a pass as pending; 1 suffices because executeBindings has no
        // per-field work to select.
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Always false: localFieldCount is 0, so there are no observed fields whose changes could
        // need a rebind.
        return false;
    }

    private NewsCardBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root, final Object[] bindings) {
        // Order follows the NewsBaseBinding parameters, which is why the indexes are out of
        // sequence: the fourth argument is bindings[0], received as container.
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[10]
                , (RelativeLayout) bindings[13]
                , (RelativeLayout) bindings[12]

                , (LinearLayout) bindings[0]

                , (RelativeLayout) bindings[8]
                , (RelativeLayout) bindings[1]
                , (RelativeLayout) bindings[19]
                , (ImageView) bindings[14]
                , (ImageView) bindings[2]
                , (TextView) bindings[9]
                , (ImageView) bindings[3]
                , (LinearLayout) bindings[11]
                , (TextView) bindings[7]
                , (TextView) bindings[6]
                , (ConstraintLayout) bindings[5]
                , (ProgressBar) bindings[21]
                , (SmallWheelIndicator) bindings[20]
                , (ImageView) bindings[17]
                , (RelativeLayout) bindings[16]
                , (ImageView) bindings[23]
                , (LinearLayout) bindings[4]
                , (TextView) bindings[15]
                , (ImageView) bindings[22]
                , (RelativeLayout) bindings[18]
        );
        // container is the inherited field that the base constructor set from bindings[0], so this
        // clears the root view's tag.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Accepts any id without storing the value and returns true.
        boolean variableSet = true;
            return variableSet;
    }
}
