package com.alrolix.supervise.gty.special201806.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alrolix.supervise.gty.special201806.IBackKeyProcessor;
import com.alrolix.supervise.gty.special201806.IOnResultHolder;
import com.alrolix.supervise.gty.special201806.IOnResultable;
import com.alrolix.supervise.gty.special201806.ImageBrowserFragment;
import com.alrolix.supervise.gty.special201806.databinding.ActivityFragmentContainerBinding;
import com.alrolix.supervise.gty.special201806.fragment.FragmentAction;
import com.alrolix.supervise.gty.special201806.fragment.IFragmentHost;
import com.alrolix.supervise.gty.special201806.fragment.LawManualFragment;
import com.alrolix.supervise.gty.special201806.fragment.LawManualListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts the fragment whose @FragmentAction names the intent's action; the intent's extras become
 * its arguments. Results go to the registered IOnResultable, Back to the fragments first.
 */
public class FragmentContainerActivity extends BaseActivity implements IFragmentHost, IOnResultHolder {

    // Qualified: in a class implementing IFragmentHost the simple name means the nested copy IFragmentHost.ImageBrowserFragment.
    private static final Class<?>[] FRAGMENTS = {
            com.alrolix.supervise.gty.special201806.ImageBrowserFragment.class, LawManualFragment.class, LawManualListFragment.class};

    private ActivityFragmentContainerBinding binding;
    private final List<Fragment> mFragments = new ArrayList<>();
    private final List<IOnResultable> mResponseors = new ArrayList<>();
    private String mTitle = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFragmentContainerBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        if (savedInstanceState == null) {
            Fragment fragment = createFragment(getIntent().getAction());
            if (fragment == null) {
                finish();
                return;
            }
            Bundle args = getIntent().getExtras();
            fragment.setArguments(args == null ? new Bundle() : args);
            getSupportFragmentManager().beginTransaction().replace(binding.fragmentContainer.getId(), fragment).commit();
        }
    }

    private Fragment createFragment(String action) {
        for (Class<?> clazz : FRAGMENTS) {
            for (String a : clazz.getAnnotation(FragmentAction.class).action()) {
                if (a.equals(action)) {
                    try {
                        return (Fragment) clazz.newInstance();
                    } catch (Exception e) {
                        e.printStackTrace();
                        return null;
                    }
                }
            }
        }
        return null;
    }

    @Override
    public void addFragment(Fragment fragment) {
        if (!mFragments.contains(fragment)) {
            mFragments.add(fragment);
        }
    }

    @Override
    public void removeFragment(Fragment fragment) {
        mFragments.remove(fragment);
    }

    @Override
    public CharSequence getHostTitle() {
        return mTitle;
    }

    @Override
    public void setTitle(String title) {
        mTitle = title == null ? "" : title;
        initActionBar(mTitle);
    }

    @Override
    public void registerResponseor(IOnResultable responseor) {
        if (!mResponseors.contains(responseor)) {
            mResponseors.add(responseor);
        }
    }

    @Override
    public void unregisterResponseor(IOnResultable responseor) {
        mResponseors.remove(responseor);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        for (IOnResultable responseor : new ArrayList<>(mResponseors)) {
            if (responseor.handleResult(requestCode, resultCode, data)) {
                return;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        for (int i = mFragments.size() - 1; i >= 0; i--) {
            Fragment fragment = mFragments.get(i);
            if (fragment instanceof IBackKeyProcessor && fragment.isResumed()
                    && ((IBackKeyProcessor) fragment).onBackPress()) {
                return;
            }
        }
        super.onBackPressed();
    }
}
