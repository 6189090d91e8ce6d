package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.adapter.QuotePagerAdapter;
import app.databinding.TabbedPagerBindingBase;

import com.lorbera.cbphotoeditornew.R;
import com.lorbera.cbphotoeditornew.Retrofit.RetrofitClient;

public class QuoteCategoryFragment extends Fragment {

    public TabbedPagerBindingBase binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_quote_cat, container, false);
        QuotePagerAdapter adapter = new QuotePagerAdapter(getChildFragmentManager());
        binding.viewPager.setOffscreenPageLimit(1);
        binding.viewPager.setAdapter(adapter);
        // Sent on every view creation; binding is set above first because the callback writes to
        // it.
        RetrofitClient.getService()
                .getQuoteCategoryList("YOUR_API_KEY")
                .enqueue(new QuoteCategoryCallback(this, adapter));
        // The callback keeps this fragment and the adapter, so a late reply still updates them.
        // the close button leaves the picker the way the back key does
        binding.closeButton.setOnClickListener(v -> requireActivity().onBackPressed());
        return binding.getRoot();
    }

}
