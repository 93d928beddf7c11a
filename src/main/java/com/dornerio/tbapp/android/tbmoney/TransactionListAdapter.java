/*
 * Shows a list of payment transactions in a RecyclerView, one row per transaction, and opens a
 * receipt screen when a row is tapped. The adapter inflates a single row layout, and each holder's
 * bind fills in the joined bundle names, the transaction id, a success or failure label with a
 * matching color, and the formatted creation date. bind also receives a flag for whether its row
 * is the last one, which decides which divider the row shows.
 */
package com.dornerio.tbapp.android.tbmoney;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerio.tbapp.R;
import com.dornerio.tbapp.general.Common;
import com.dornerio.tbapp.libs.DateHelper;
import com.dornerio.tbapp.models.events.EventTransactionsResponse;

import java.util.ArrayList;

public class TransactionListAdapter extends RecyclerView.Adapter{

    /**
     * This is the list object the caller passed in, not a copy. RecyclerView positions index
     * straight into it.
     */
    ArrayList<EventTransactionsResponse.TransactionResponse.AllTransactions> transactions;

    public TransactionListAdapter(ArrayList<EventTransactionsResponse.TransactionResponse.AllTransactions> transactions) {
        this.transactions = transactions;
    }

    @Override
    public int getItemCount() {
        return transactions.size();
    }

    /**
     * The cast works because onCreateViewHolder only ever creates TransactionViewHolder. The
     * last-row flag is true only at position size − 1; with 5 items, only position 4 gets true.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TransactionViewHolder)holder).bind(transactions.get(position), position == getItemCount() - 1);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = null;

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches row views itself. Passing parent
        // still lets the row pick up its layout params.
        View itemView = layoutInflater.inflate(R.layout.list_item_transactions, parent, false);
        vh = new TransactionViewHolder(itemView);

        return vh;
    }

    public class TransactionViewHolder extends RecyclerView.ViewHolder{

        public TextView productName, orderIdText, productStatus, purchaseDate;
        public LinearLayout transactionItem;
        public View fullBottomDivider, bottomDivider;

        public TransactionViewHolder(@NonNull View itemView) {
            super(itemView);

            productName = itemView.findViewById(R.id.product_name);
            orderIdText = itemView.findViewById(R.id.order_id);
            productStatus = itemView.findViewById(R.id.product_status);
            purchaseDate = itemView.findViewById(R.id.purchase_date);
            transactionItem = itemView.findViewById(R.id.transaction_item);
            fullBottomDivider = itemView.findViewById(R.id.full_bottom_divider);
            bottomDivider = itemView.findViewById(R.id.bottom_divider);
        }

        /**
         * The receipt screen gets only the transaction id, under the extra key "transId", and is
         * started from the row view's context.
         */
        private void openReceipt(EventTransactionsResponse.TransactionResponse.AllTransactions transactionsItem, View view){
            Intent intent = new Intent(transactionItem.getContext(), TransactionReceiptActivity.class);
            intent.putExtra("transId", transactionsItem.txn_id);
            transactionItem.getContext().startActivity(intent);
        }

        /**
         * Names are joined with ", " in array order. A null name counts as empty, and a null or
         * empty array gives "". For names "A", null, "C" the result is "A, , C".
         */
        public String getBundleNames(EventTransactionsResponse.TransactionResponse.AllTransactions.TransactionBundles[] bundles){
            String bundleNames = "";
            if(bundles != null && bundles.length > 0){
                for(int i = 0; i < bundles.length; i++){
                    String name = bundles[i].name == null ? "" : bundles[i].name;
                    bundleNames += i == 0 ? name : ", " + name;
                }
            }

            return bundleNames;
        }

        public void bind(EventTransactionsResponse.TransactionResponse.AllTransactions transactionsItem, boolean isLast){
            productName.setText(getBundleNames(transactionsItem.bundles));
            productName.setSelected(true);
            orderIdText.setText(transactionsItem.txn_id);
            // The status must equal "success" exactly. Any other value, including a different
            // letter case, gets the failure label and red color.
            productStatus.setText(transactionsItem.status.equals("success") ? itemView.getContext().getString(com.dornerio.tbapp.resource_module.R.string.payment_success) : itemView.getContext().getString(com.dornerio.tbapp.resource_module.R.string.payment_title_failure));
            productStatus.setTextColor(transactionsItem.status.equals("success") ? ResourcesCompat.getColor(productStatus.getResources(), com.dornerio.tbapp.libs.R.color.green, null) : ResourcesCompat.getColor(productStatus.getResources(), com.dornerio.tbapp.resource_module.R.color.test_red, null));
            purchaseDate.setText(DateHelper.formatDate(Common.parseDate(transactionsItem.createdOn)));

            // Exactly one of the two dividers is visible: the last row shows the full one and
            // every other row shows the regular one.
            fullBottomDivider.setVisibility(isLast ? View.VISIBLE : View.GONE);
            bottomDivider.setVisibility(isLast ? View.GONE : View.VISIBLE);

            // The listener is replaced on every bind, so a recycled row opens the receipt for the
            // item it shows now.
            transactionItem.setOnClickListener(v -> openReceipt(transactionsItem, v));
        }
    }
}
