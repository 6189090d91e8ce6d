/*
 * Lists buyable coin packages from the public packages list, one data-bound item_packages row
 * each, showing the price with a USD suffix and the coin count. Each bind gives the buy button a
 * new PackageClickListener holding the row's holder and data. On a tap, that listener reaches this
 * adapter through the holder and passes the data to the listener field. Callers fill packages, set
 * listener and notify the adapter of changes themselves.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.BuyBinding;
import app.common.code.helpers.CodeShortcuts;

import com.lorbera.cbphotoeditornew.R;
import com.lorbera.cbphotoeditornew.model.packages.Packages;

import java.util.ArrayList;

public class PackageAdapter extends RecyclerView.Adapter {
    public class PackageViewHolder extends RecyclerView.ViewHolder {
        public BuyBinding binding;

        // Outer adapter, reached by the click listener of this row
        final PackageAdapter adapter = PackageAdapter.this;

        public PackageViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }

    public interface OnPackageClickListener {
        void onPackageClick(Packages.Data data);
    }


    public ArrayList<Packages.Data> packages = new ArrayList<>();


    @Override
    public int getItemCount() {
        return packages.size();
    }

    public OnPackageClickListener listener;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PackageViewHolder packageViewHolder = ((PackageViewHolder) holder);
        Packages.Data data = packages.get(position);
        // The price is joined with a space and USD, so a price of 4.99 shows as 4.99 USD.
        packageViewHolder.binding.priceText.setText(data.getPrice() + " USD");
        packageViewHolder.binding.coinsText.setText(data.getCoin());
        // A fresh listener on every bind keeps a recycled button tied to this position's data.
        packageViewHolder.binding.buyButton.setOnClickListener(new PackageClickListener(packageViewHolder,data));

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view =CodeShortcuts.inflate(parent, R.layout.item_packages,parent,false);
        return new PackageViewHolder(view);
    }


}
