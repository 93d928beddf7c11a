/*
 * Builds one pass purchase card and fills it from a TBPass. The constructor inflates the card
 * without attaching it, so the caller must add getView() to the parent itself. bind always shows
 * the buy state and picks the price, description, buy button and discount badge. It ends with
 * showCouponSaving, which can override the recommended highlight. Both buy buttons carry the pass
 * as their tag, so one shared click listener can tell which pass was chosen.
 */
package app.passcard;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.goalstate.AppPreferences;

import com.dornerio.tbapp.R;
import com.dornerio.tbapp.analytics.RemoteConfigManager;
import com.dornerio.tbapp.models.passes.TBPass;

public class PassCardHolder {
    View itemView;
    View container;
    View myView;
    View buyView;
    View expireView;
    TextView amountText;
    TextView durationText;
    TextView buyButton;
    TextView buyHighlightButton;
    TextView descriptionText;
    TextView passTypeText;
    TextView saveText;
    FrameLayout couponResultLayout;
    TextView couponResultText;
    private Context context;

    public PassCardHolder(LinearLayout parentView) {
        context = parentView.getContext();
        // attachToRoot is false, so the parent only supplies layout parameters here.
        itemView = LayoutInflater.from(parentView.getContext()).inflate(R.layout.card_pass, parentView, false);

        TextView myType = itemView.findViewById(R.id.my_type);

        container = itemView.findViewById(R.id.container);
        myView = itemView.findViewById(R.id.my_view);
        buyView = itemView.findViewById(R.id.buy_view);
        expireView = itemView.findViewById(R.id.expire_view);
        amountText = itemView.findViewById(R.id.tv_pass_amount);
        durationText = itemView.findViewById(R.id.tv_duration);
        buyButton = itemView.findViewById(R.id.buy);
        buyHighlightButton = itemView.findViewById(R.id.buy_highlight);
        passTypeText = itemView.findViewById(R.id.tv_pass_type);
        descriptionText = itemView.findViewById(R.id.tv_description);
        saveText = itemView.findViewById(R.id.tv_save);

        TextView myDuration = itemView.findViewById(R.id.days);
        TextView myDurationText = itemView.findViewById(R.id.days_text);
        TextView validText = itemView.findViewById(R.id.my_buy);

        TextView expireAmount = itemView.findViewById(R.id.buy_expired_state);

        TextView validTextExpire = itemView.findViewById(R.id.transactions);
        TextView expireText = itemView.findViewById(R.id.transactions_expired_state);

        couponResultLayout = itemView.findViewById(R.id.coupon_result_ll);
        couponResultText = itemView.findViewById(R.id.coupon_result_text);
    }

    private String getDescription(TBPass pass) {
        // While the pass meta reports that the pass is still valid, the card offers extra days
        // instead of the usual description, with {days} replaced by the count.
        if (AppPreferences.getTbPassMeta() != null && AppPreferences.getTbPassMeta().isUnderValidity()) {
            // Integer division drops any fraction, so the day count rounds down.
            int n_days = (int) (pass.validity / (24 * 3600 * 1000)) / 1000000;
            String s = context.getString(com
                    .dornerio
                    .tbapp
                    .resource_module
                    .R.string.pass_add_n_more_days);
            return s.replace("{days}", "" + n_days);
        }

        // TextUtils.isEmpty covers both null and empty, so either one falls back to the remote
        // config text.
        if (TextUtils.isEmpty(pass.descriptions)) {
            return RemoteConfigManager.getInstance()
                    .remoteConfig
                    .getString("tbPassDescription");
        } else {
            return pass.descriptions;
        }
    }

    private void showCouponSaving(TBPass pass) {
        if (pass.couponApplied) {
            // Clearing the selection here overrides the recommended highlight that bind set first.
            container.setSelected(false);
            couponResultLayout.setVisibility(View.VISIBLE);
            // Both costs are truncated with intValue before subtracting. For example, 499.9 before
            // and 399.5 after shows a saving of 100.
            couponResultText.setText("You saved extra Rs. " + (pass.costBeforeDiscount.intValue() - pass.costAfterDiscount.intValue()));
        }
    }

    public View getView() {
        return itemView;
    }

    public void bind(TBPass pass, View.OnClickListener buyPassListener) {

        container.setSelected(pass.isRecommended);

        // Every bind forces the buy state and hides the owned and expired views.
        myView.setVisibility(View.GONE);
        expireView.setVisibility(View.GONE);
        buyView.setVisibility(View.VISIBLE);
        // With a coupon the discounted cost is shown; otherwise the list cost is shown.
        if (pass.couponApplied) {
            amountText.setText("" + pass.costAfterDiscount);
        } else {
            amountText.setText("" + pass.cost);
        }

        passTypeText.setText(pass.title.toUpperCase());
        durationText.setText(pass.getDuration(context));
        descriptionText.setText(getDescription(pass));
        // Only one of the two buy buttons is visible. Whichever it is gets the pass as its tag and
        // the shared listener.
        if (pass.isRecommended) {
            buyHighlightButton.setVisibility(View.VISIBLE);
            buyButton.setVisibility(View.GONE);
            buyHighlightButton.setText(buyButton.getContext().getString(com.dornerio.tbapp.resource_module.R.string.pass_buy));
            buyHighlightButton.setTag(pass);
            buyHighlightButton.setOnClickListener(buyPassListener);
        } else {
            buyButton.setVisibility(View.VISIBLE);
            buyHighlightButton.setVisibility(View.GONE);
            buyButton.setText(buyButton.getContext().getString(com.dornerio.tbapp.resource_module.R.string.pass_buy));
            buyButton.setTag(pass);
            buyButton.setOnClickListener(buyPassListener);
        }
        // A zero discount makes the badge INVISIBLE rather than GONE, so it keeps its space in the
        // layout.
        if (pass.getDiscountPercent() == 0) {
            saveText.setVisibility(View.INVISIBLE);
        } else {
            saveText.setText(context.getString(com.dornerio.tbapp.resource_module.R.string.save_pass_page).replace("{percent}", pass.getDiscountPercent() + ""));
            // Recommended cards keep the layout's own badge colours; only the others get blue text
            // and a blue background.
            if (!pass.isRecommended) {
                saveText.setTextColor(ContextCompat.getColor(saveText.getContext(), com.dornerio.tbapp.analytics.R.color.testbook_blue));
                saveText.setBackground(ContextCompat.getDrawable(saveText.getContext(), com.dornerio.tbapp.resource_module.R.drawable.rounded_blue_save_bg));
            }
            saveText.setVisibility(View.VISIBLE);
        }

        // Runs last so that a coupon's deselection wins over the selection set at the top.
        showCouponSaving(pass);
    }
}
