/*
 * Reads the area table through DbHelper, filtered by the code held in the fragment arguments, and
 * lists the names in a ListView. The names and the AreaInfo objects are collected in the same
 * loop, so a clicked position indexes mAreas directly. The Activity receives the area only if it
 * implements the listener interface, which is picked up in onAttach and dropped in onDetach.
 */
package com.alrolix.supervise.gty.special201806.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.bean.AreaInfo;
import com.alrolix.supervise.gty.special201806.databinding.FragmentAreaBinding;
import com.fenrito.android.platform.db.DbHelper;

import org.xutils.db.Selector;
import org.xutils.ex.DbException;

import java.util.ArrayList;
import java.util.List;

/**
 * One level of the area picker: the provinces for an empty code, else the areas under that code.
 * A click hands the area to the host Activity's OnFragmentInteractionListener.
 */
public class AreaFragment extends Fragment {
    private static final String ARG_CODE = "code";

    /**
     * Filled in the same order as the adapter's names in onCreateView, so it must not be reordered
     * or filtered on its own.
     */
    private final List<AreaInfo> mAreas = new ArrayList<>();
    private OnFragmentInteractionListener mListener;

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(AreaInfo data);
    }

    public static AreaFragment newInstance(String code) {
        AreaFragment fragment = new AreaFragment();
        Bundle args = new Bundle();
        // The code travels in the arguments bundle, so the fragment can be rebuilt by the system
        // at the same level.
        args.putString(ARG_CODE, code);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A host that does not implement the interface leaves mListener null, and clicks then do
        // nothing.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentAreaBinding binding = FragmentAreaBinding.inflate(inflater, container, false);
        // Missing arguments and a missing code both fall back to the empty string, which selects
        // the top level.
        String code = getArguments() == null ? "" : getArguments().getString(ARG_CODE, "");
        List<String> names = new ArrayList<>();
        for (AreaInfo area : queryAreas(code)) {
            mAreas.add(area);
            names.add(area.getAreaName());
        }
        binding.refreshListView.setAdapter(new ArrayAdapter<>(inflater.getContext(), R.layout.area_list_item, android.R.id.text1, names));
        binding.refreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mListener != null) {
                    mListener.onFragmentInteraction(mAreas.get(position));
                }
            }
        });
        return binding.getRoot();
    }

    private List<AreaInfo> queryAreas(String code) {
        try {
            Selector<AreaInfo> selector = DbHelper.getDao().selector(AreaInfo.class);
            // An empty code selects rows with AREA_LEVEL 1; any other code selects its direct
            // children by AREA_PARENT, both ordered by AREA_CODE.
            if (TextUtils.isEmpty(code)) {
                selector.where("AREA_LEVEL", "=", 1);
            } else {
                selector.where("AREA_PARENT", "=", code);
            }
            List<AreaInfo> list = selector.orderBy("AREA_CODE").findAll();
            if (list != null) {
                return list;
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        // A null result and a database error both yield an empty list, so the picker shows no rows
        // instead of failing.
        return new ArrayList<>();
    }
}
