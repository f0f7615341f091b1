/*
 * Shows a dialog pinned to the bottom of the screen. It holds a tab bar and a pager with a
 * white-list page and an enterprise page. newInstance packs the top offset y, the
 * translucent-navigation flag and the caller's extras into one argument bundle. onCreate reads the
 * two values back, onCreateView sizes and places the window from them, and onViewCreated builds
 * both pages from that same bundle.
 */
package com.alrolix.supervise.gty.special201806.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.adapter.ViewPagerAdapter;
import com.google.android.material.tabs.TabLayout;
import com.fenrito.android.platform.util.DimensionUtils;

import java.util.ArrayList;
import java.util.List;

public class PopupFragment extends DialogFragment{

    /**
     * Distance in pixels taken off the screen height; the window height is the screen height minus
     * this value.
     */
    private int y;
    private boolean isTranslucentDecor;
    private static final String EXT_Y = "y value";
    private static final String EXT_TRANSLUCENT_DECOR = "isTranslucentDecor";


    public static PopupFragment newInstance(int y, Bundle bundle){
        return newInstance(y, bundle, false);
    }

    /**
     * The caller's extras are copied in after y and the flag, so an extra stored under either key
     * replaces the value passed here. A null bundle adds nothing.
     */
    public static PopupFragment newInstance(int y, Bundle bundle, boolean isTranslucentDecor){
        PopupFragment fragment = new PopupFragment();
        Bundle args = new Bundle();
        args.putInt(EXT_Y, y);
        args.putBoolean(EXT_TRANSLUCENT_DECOR, isTranslucentDecor);
        if(bundle != null){
            args.putAll(bundle);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run in onCreate, before the dialog is built, or the no-title style and
        // theme are not applied.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Theme_AppCompat_Dialog);
        Bundle bundle = getArguments();
        if(bundle != null){
            y = bundle.getInt(EXT_Y, 0);
            isTranslucentDecor = bundle.getBoolean(EXT_TRANSLUCENT_DECOR, false);
        }else{
            // Without arguments y is 0, so the window height equals the full screen height, and
            // the navigation flag stays off.
            y = 0;
            isTranslucentDecor = false;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container,@Nullable Bundle savedInstanceState) {
        getDialog().setCanceledOnTouchOutside(true);
        View root = inflater.inflate(R.layout.activity_pager, container, false);
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // The transparent background together with 8dp of left and right padding on the decor view
        // leaves a margin on each side of the full-width window.
        int padding = DimensionUtils.dip2Px(getContext(), 8);
        window.getDecorView().setPadding(padding, 0, padding, 0);
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Example: with a screen height of 1920 px and y of 300, the window is 1620 px tall and,
        // with bottom gravity, stops 300 px short of the top.
        windowParams.height= DimensionUtils.getScreenHeight(getContext()) - y;
        // Plain assignment drops any flags the window params already had before the translucent
        // flag is optionally added. Not-touch-modal passes touches outside the window to what lies
        // behind it.
        windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        if(isTranslucentDecor){
            windowParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
        }
        windowParams.gravity = Gravity.BOTTOM;
        window.setAttributes(windowParams);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TabLayout tabLayout = (TabLayout)view.findViewById(R.id.tabLayout);
        ViewPager viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        List<String> titles = new ArrayList<>();
        titles.add("白名单");
        titles.add("企业");
        for (String title : titles) {
            tabLayout.newTab().setText(title);
        }
        List<Fragment> fragmentList = new ArrayList<>();
        // Both pages receive this dialog's argument bundle, which carries y, the flag and the
        // caller's extras.
        Fragment whiteListFrag = WhiteListPageFragment.newInstance(getArguments());
        Fragment enterpriseFrag = EnterprisePageFragment.newInstance(getArguments());
        fragmentList.add(whiteListFrag);
        fragmentList.add(enterpriseFrag);
        viewPager.setAdapter(new ViewPagerAdapter(getChildFragmentManager(), fragmentList, titles));
        viewPager.setCurrentItem(0);
        // setupWithViewPager fills the tab bar from the pager's adapter, so it has to follow
        // setAdapter.
        tabLayout.setupWithViewPager(viewPager);
    }
}
