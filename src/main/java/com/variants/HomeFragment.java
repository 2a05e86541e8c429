package com.variants;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import unnamed.HomeClickListener;

/** The home page: the entries of the current category; those of "home" open the junk scan. */
public class HomeFragment extends Fragment {
    public String category = "home";
    private ListView list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        list = view.findViewById(R.id.home_list);
        list.setOnItemClickListener((parent, item, position, id) -> {
            if ("home".equals(category)) {
                startActivity(new Intent(getActivity(), ScanActivity.class));
            }
        });
        view.findViewById(R.id.home_fruits).setOnClickListener(new HomeClickListener(this));
        loadData();
        return view;
    }

    public MainActivity getHostActivity() {
        return (MainActivity) getActivity();
    }

    public void loadData() {
        int arrayId = getResources().getIdentifier("home_" + category, "array", requireContext().getPackageName());
        list.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1,
                getResources().getStringArray(arrayId)));
    }
}
