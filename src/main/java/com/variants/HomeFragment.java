/*
 * Builds the home page from one list, a button and a feed ad slot. The list's strings come from
 * the array resource named "home_" plus category, and tapping any row opens ScanActivity only
 * while category is "home". loadData can run again after category changes, once the view exists,
 * since it sets a new adapter on the same list.
 */
package com.variants;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.base.common.ad.SceneAdRequest;

import unnamed.AdLoadListener;
import unnamed.FlowAdRender;
import unnamed.HomeClickListener;

/** The home page: its in-feed ad and the entries of the current category; those of "home" open the junk scan. */
public class HomeFragment extends Fragment {
    public String category = "home";
    private ListView list;
    public AdWorker flowAdWorker;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        list = view.findViewById(R.id.home_list);
        // Every row does the same, whatever its position; in other categories rows do nothing.
        list.setOnItemClickListener((parent, item, position, id) -> {
            if ("home".equals(category)) {
                startActivity(new Intent(getActivity(), ScanActivity.class));
            }
        });
        view.findViewById(R.id.home_fruits).setOnClickListener(new HomeClickListener(this));
        loadData();
        // Runs on each view creation, so a recreated view asks for a new ad.
        loadFlowAd(view.findViewById(R.id.home_flow));
        return view;
    }

    /** Once the feed ad fills, its layout goes over the container and the ad into the layout's banner container. */
    private void loadFlowAd(ViewGroup flowContainer) {
        Activity activity = requireActivity();
        AdWorkerParams params = new AdWorkerParams();
        flowAdWorker = new AdWorker(activity, new SceneAdRequest(getString(R.string.home_flow_position_id)), params,
                new AdLoadListener() {
                    @Override
                    public void onAdLoaded() {
                        // The params object handed to the worker gets its container only now,
                        // after the fill and just before show.
                        params.setBannerContainer(new FlowAdRender(activity, flowContainer).getBannerContainer());
                        flowAdWorker.show(activity);
                    }
                });
        flowAdWorker.ooOoOO();
    }

    public MainActivity getHostActivity() {
        // Casts, so hosting this fragment in any other activity throws ClassCastException here.
        return (MainActivity) getActivity();
    }

    public void loadData() {
        // With category "home" this looks up the array "home_home"; a name with no such array
        // gives id 0, and getStringArray then throws.
        int arrayId = getResources().getIdentifier("home_" + category, "array", requireContext().getPackageName());
        list.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1,
                getResources().getStringArray(arrayId)));
    }
}
