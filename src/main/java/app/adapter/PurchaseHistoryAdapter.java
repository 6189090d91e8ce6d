/*
 * Shows a read-only list of past purchases from the public purchases list, one data-bound
 * item_purchase_history row each. Binding formats four fields as text: the amount with a USD
 * suffix, the unique id after a hash sign, the coin count with a unit label, and the creation time
 * as given. There is a single view type and no click handling.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.RecordBinding;
import app.common.code.helpers.CodeShortcuts;

import com.lorbera.cbphotoeditornew.R;
import com.lorbera.cbphotoeditornew.model.history.PurchaseHistory;

import java.util.ArrayList;

public class PurchaseHistoryAdapter extends RecyclerView.Adapter {
    public class PurchaseHistoryViewHolder extends RecyclerView.ViewHolder {
        public RecordBinding binding;

        public PurchaseHistoryViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }

    public ArrayList<PurchaseHistory.Data> purchases = new ArrayList<>();


    @Override
    public int getItemCount() {
        return purchases.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PurchaseHistoryViewHolder historyHolder = ((PurchaseHistoryViewHolder) holder);
        PurchaseHistory.Data data = purchases.get(position);
        // The amount is joined with a space and USD, so an amount of 10 shows as 10 USD.
        historyHolder.binding.amountText.setText(data.getAmount() + " USD");
        // The id follows a hash sign, so a unique id of 1042 shows as #1042.
        historyHolder.binding.idText.setText(CodeShortcuts.builderOf("#").append(data.getUniqueId()).toString());
        historyHolder.binding.remarkText.setText(data.getCoin() + " Instacoins");
        historyHolder.binding.timeText.setText(data.getCreatedAt());

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = CodeShortcuts.inflate(parent, R.layout.item_purchase_history, parent, false);
        return new PurchaseHistoryViewHolder(view);
    }


}
