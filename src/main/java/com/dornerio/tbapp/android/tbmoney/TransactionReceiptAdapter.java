/*
 * Renders a payment receipt as a RecyclerView of mixed rows: a header with status, date and a
 * copyable transaction id, product rows, and a totals row. The item list holds the activity's
 * HeaderItem, ProductItem and TotalItem objects. getItemViewType turns each item into an ItemType
 * number, and onCreateViewHolder inflates the layout for that number. onBindViewHolder then picks
 * the holder to cast to from the item's class. Amounts are shown in rupees. The totals row works
 * out the GST contained in the tax-inclusive cost, using the rate that matches the first bundle's
 * type, and individual product rows show their cost with an 18% tax share removed.
 */
package com.dornerio.tbapp.android.tbmoney;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerio.tbapp.R;
import com.dornerio.tbapp.general.Common;
import com.dornerio.tbapp.libs.DateHelper;
import com.dornerio.tbapp.models.events.EventTransactionReceiptDetails;

import java.util.ArrayList;
import java.util.Locale;

public class TransactionReceiptAdapter extends RecyclerView.Adapter {
    /**
     * This is a raw list of row objects. Their order sets the display order, and each element's
     * class decides its row kind.
     */
    public ArrayList items;

    /**
     * These numbers are the view-type ids that RecyclerView hands back to onCreateViewHolder, so
     * they must stay distinct.
     */
    public enum ItemType{
        RECIEPT_HEADER(0), RECIEPT_PRODUCTS(1), RECIEPT_DISCOUNT_ITEM(2), TOTAL_ITEM(3);

        int num;
        ItemType(int num) {
            this.num = num;
        }

        public int getNum() { return num; }
    }



    public TransactionReceiptAdapter(ArrayList items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public int getItemViewType(int position) {

        // Header and product items carry their own ItemType, so the number comes from that field.
        // Any other object is reported as a totals row.
        if(items.get(position) instanceof TransactionReceiptActivity.HeaderItem){
            return ((TransactionReceiptActivity.HeaderItem)items.get(position)).type.getNum();
        } else if(items.get(position) instanceof TransactionReceiptActivity.ProductItem){
            return ((TransactionReceiptActivity.ProductItem)items.get(position)).type.getNum();
        }  else {
            return ItemType.TOTAL_ITEM.getNum();
        }
    }

    /**
     * Binding picks the cast from the item's class, not from the holder's type. It therefore
     * depends on the type field of each header and product item matching the holder created for
     * it. An object of none of the three classes is left unbound.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(items.get(position) instanceof TransactionReceiptActivity.HeaderItem){
            ((HeaderViewHolder)holder).bind((TransactionReceiptActivity.HeaderItem) items.get(position), position);
        } else if(items.get(position) instanceof TransactionReceiptActivity.ProductItem){
            ((ProductViewHolder)holder).bind((TransactionReceiptActivity.ProductItem) items.get(position), position);
        }  else if(items.get(position) instanceof TransactionReceiptActivity.TotalItem){
            ((TotalViewHolder)holder).bind((TransactionReceiptActivity.TotalItem) items.get(position), position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = null;

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        if (viewType == ItemType.RECIEPT_HEADER.getNum()) {
            View itemView = layoutInflater.inflate(R.layout.list_item_transaction_reciept_header, parent, false);
            vh = new HeaderViewHolder(itemView);
        } else if (viewType == ItemType.RECIEPT_PRODUCTS.getNum()) {
            View itemView = layoutInflater.inflate(R.layout.list_item_reciept_product_details, parent, false);
            vh = new ProductViewHolder(itemView);
        } else if (viewType == ItemType.TOTAL_ITEM.getNum()) {
            View itemView = layoutInflater.inflate(R.layout.list_item_reciept_total, parent, false);
            vh = new TotalViewHolder(itemView);
        }

        return vh;
    }

    /**
     * Shows the subtotal, optional coupon and coins deductions, the GST contained in the subtotal,
     * and the amount actually paid.
     */
    public class TotalViewHolder extends RecyclerView.ViewHolder{
        public RelativeLayout couponAmountLayout, coinsDiscountLayout, totalGstLayout;
        public TextView couponAmountText, paidAmountText, totalAmountText, coinsAmountText, totalGstAmountText, totalGstPercentText;

        public TotalViewHolder(@NonNull View itemView) {
            super(itemView);

            RelativeLayout totalAmount = itemView.findViewById(R.id.total_amount);
            couponAmountLayout = itemView.findViewById(R.id.coupon_amount);
            coinsDiscountLayout = itemView.findViewById(R.id.coins_discount);
            RelativeLayout paidAmount = itemView.findViewById(R.id.paid_amount);
            totalAmountText = itemView.findViewById(R.id.total_amount_text);
            coinsAmountText = itemView.findViewById(R.id.coins_amount_text);
            couponAmountText = itemView.findViewById(R.id.coupon_amount_text);
            paidAmountText = itemView.findViewById(R.id.paid_amount_text);
            totalGstLayout = itemView.findViewById(R.id.total_amount_gst_rl);
            totalGstAmountText = itemView.findViewById(R.id.total_gst_amount_text);
            totalGstPercentText = itemView.findViewById(R.id.total_gst_percentage);
        }

        public void bind(TransactionReceiptActivity.TotalItem totalItem, int position){

            // cost is a whole-rupee subtotal that already includes the tax.
            int subTotal = totalItem.cost;
            EventTransactionReceiptDetails.PaymentLog.TransactionBundles[] bundles = totalItem.bundles;
            double globalPassGst = 0, courseGst = 0;
            double totalGst;
            // When bundles or GST data are missing, bind returns before setting any text or
            // visibility.
            if(bundles == null || totalItem.gstData == null) {
                return;
            }
            // Only the first bundle's type decides which GST rate applies; an empty bundles array
            // applies none. Both checks assume that type is non-null.
            if(bundles.length > 0 && bundles[0].type.equalsIgnoreCase("globalPass") && totalItem.gstData.passGST > 0){
                globalPassGst = totalItem.gstData.passGST;
                totalGstPercentText.setText("(" + globalPassGst + "%)");
            }

            // If the first bundle's type is neither "globalPass" nor "Class", or its rate is not
            // positive, both rates stay 0. totalGst is then 0, and the percent text is left as it
            // was.
            if(bundles.length > 0 && bundles[0].type.equalsIgnoreCase("Class") && totalItem.gstData.courseGST > 0){
                courseGst = totalItem.gstData.courseGST;
                totalGstPercentText.setText("(" + courseGst + "%)");
            }

            // GST share contained in the tax-inclusive subtotal
            totalGst = (subTotal * (globalPassGst / (100 + globalPassGst))) + (subTotal * (courseGst / (100 + courseGst)));

            // With subTotal 1180 and a single rate of 18, totalGst = 1180 × 18 / 118 = 180.0. The
            // GST row becomes visible whenever bind gets this far, even when that amount is 0.
            totalGstLayout.setVisibility(View.VISIBLE);

            // The amount is rounded to two places before printing; for example, 152.5423 prints as
            // 152.54.
            totalGstAmountText.setText("₹ " + roundToTwoPlaces(totalGst));
            totalAmountText.setText("₹ "+ totalItem.cost);
            // The coupon and coins rows appear only for positive amounts, but their texts are set
            // either way.
            couponAmountLayout.setVisibility(totalItem.couponAmount > 0 ? View.VISIBLE : View.GONE);
            coinsDiscountLayout.setVisibility(totalItem.coinsExpensed > 0 ? View.VISIBLE : View.GONE);
            couponAmountText.setText("- ₹ "+ totalItem.couponAmount);
            coinsAmountText.setText("- ₹ "+ totalItem.coinsExpensed);
            // Paid amount = cost − coupon − coins; for example, 1180 − 100 − 50 = 1030.
            paidAmountText.setText("₹ "+ (totalItem.cost - totalItem.couponAmount - totalItem.coinsExpensed));
        }
    }

    /**
     * Scales by 100, rounds with Math.round, then divides back; for example, 3.14159 → 314.159 →
     * 314 → 3.14. The result is a double, so trailing zeros are not kept and 3.10 prints as 3.1.
     */
    private double roundToTwoPlaces(double value) {
        value = Math.round(value * 100.0);
        return value / 100;
    }

    public class ProductViewHolder extends RecyclerView.ViewHolder{

        public TextView productName, orderAmountText, totalTestsText, quantityText;

        public ProductViewHolder(@NonNull View itemView) {
            super(itemView);

            productName = itemView.findViewById(R.id.product_name);
            quantityText = itemView.findViewById(R.id.quantity_tv);
            orderAmountText = itemView.findViewById(R.id.order_amount);
            totalTestsText = itemView.findViewById(R.id.total_tests);
        }

        /**
         * groupPurchase picks the layout: group rows show a per-person price times the head count,
         * and other rows show the pre-tax cost and hide the quantity.
         */
        public void bind(TransactionReceiptActivity.ProductItem productItem, int position){
            if (productItem.groupPurchase) {
                bindGroupProduct(productItem, position);
            } else {
                bindIndividualProduct(productItem, position);
            }
        }

        public void bindGroupProduct(TransactionReceiptActivity.ProductItem productItem, int position){
            productName.setText(productItem.itemCount + ". " + productItem.name);
            quantityText.setText("x "+ productItem.quantity + " people");
            quantityText.setVisibility(View.VISIBLE);

            // For a total of 3000 shared by 4 people, this gives "750.0", shown as "₹ 750.0 x 4".
            String perPersonCost = String.format("%.1f", productItem.totalCost / (double) productItem.quantity);
            orderAmountText.setText("₹ " + perPersonCost + " x " + productItem.quantity);

            // The test-count view is shown when there are tests and hidden otherwise.
            if (productItem.testCount > 0) {
                totalTestsText.setVisibility(View.VISIBLE);
                // The count is formatted with Locale.US digits, followed by the localized
                // space_test suffix.
                totalTestsText.setText(String.format(Locale.US, "%d%s", productItem.testCount, itemView.getContext().getString(com.dornerio.tbapp.resource_module.R.string.space_test)));
            } else {
                totalTestsText.setVisibility(View.GONE);
            }
        }

        /**
         * For a totalCost of 1180, amountWithoutGst = 1180 × 100 / 118 = 1000.0. The (double) cast
         * keeps 100 / 118 from integer-dividing to 0.
         */
        public void bindIndividualProduct(TransactionReceiptActivity.ProductItem productItem, int position){
            // cost with the 18% tax share removed
            double amountWithoutGst = productItem.totalCost * ((double) 100 / (100 + 18));
            productName.setText(productItem.itemCount + ". " + productItem.name);
            quantityText.setVisibility(View.GONE);
            orderAmountText.setText("₹ " + roundToTwoPlaces(amountWithoutGst));

            if (productItem.testCount > 0) {
                totalTestsText.setVisibility(View.VISIBLE);
                totalTestsText.setText(String.format(Locale.US, "%d%s", productItem.testCount, itemView.getContext().getString(com.dornerio.tbapp.resource_module.R.string.space_test)));
            } else {
                totalTestsText.setVisibility(View.GONE);
            }
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder{

        public TextView dateText, orderIdText, titleText;
        public ImageView successImage;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.reciept_header_title);
            orderIdText = itemView.findViewById(R.id.order_id);
            successImage = itemView.findViewById(R.id.success_image);
            dateText = itemView.findViewById(R.id.reciept_date);
        }

        public void bind(TransactionReceiptActivity.HeaderItem headerItem, int position){
            orderIdText.setText(headerItem.transactionId);
            // A tap copies the id text currently shown to the system clipboard and shows a
            // confirmation toast. The listener is set again on every bind.
            orderIdText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClipboardManager clipboard = (ClipboardManager) orderIdText.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setText(orderIdText.getText());
                    Common.showToast(orderIdText.getContext(), v.getContext().getString(com.dornerio.tbapp.resource_module.R.string.transation_id_copied));
                }
            });
            dateText.setText(DateHelper.formatDate(headerItem.date));
            // The status must equal "success" exactly. Otherwise the failure title and icon are
            // used. In both titles, the "{cost}" placeholder is replaced with the header's amount.
            if(headerItem.status.equals("success")){
                titleText.setText("");
                titleText.setText(itemView.getContext().getString(com.dornerio.tbapp.resource_module.R.string.payment_of_cost_received_by_testbook).replace("{cost}", "" + headerItem.amount));
                successImage.setImageDrawable(ContextCompat.getDrawable(successImage.getContext() ,com.dornerio.tbapp.resource_module.R.drawable.referral_correct));
            } else {
                titleText.setText(itemView.getContext().getString(com.dornerio.tbapp.resource_module.R.string.payment_of_cost_failed).replace("{cost}", "" + headerItem.amount));
                successImage.setImageDrawable(ContextCompat.getDrawable(successImage.getContext() ,com.dornerio.tbapp.resource_module.R.drawable.referral_wrong));
            }

        }
    }
}
