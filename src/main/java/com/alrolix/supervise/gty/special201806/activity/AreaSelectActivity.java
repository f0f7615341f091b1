package com.alrolix.supervise.gty.special201806.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.bean.AreaInfo;
import com.alrolix.supervise.gty.special201806.fragment.AreaFragment;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Three-level area picker (province, city, district). Returns the chosen levels as a map under
 * "addressInfo" with RESULT_OK; a leaf ends the choice early.
 */
public class AreaSelectActivity extends BaseActivity implements AreaFragment.OnFragmentInteractionListener {
	private Fragment oneFragment;
	private Fragment twoFragment;

	private Map map = new HashMap();

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_area_select);
		initActionBar("选择地区");

		oneFragment = AreaFragment.newInstance("");
		getSupportFragmentManager().beginTransaction().replace(R.id.content, oneFragment).commit();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			FragmentManager fm = getSupportFragmentManager();
			if (fm.getBackStackEntryCount() > 0) {
				fm.popBackStack();
			} else {
				finish();
			}
		}
		return true;
	}

	@Override
	public void onFragmentInteraction(AreaInfo data) {
		if (data == null) {
			return;
		}

		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		switch (data.getLevel()) {
			case 1:
				map.clear();
				map.put("provId", data.getAreaCode());
				map.put("provName", data.getAreaName());
				if (data.isLeaf()) {
					finishWithResult();
					return;
				}
				ft.hide(oneFragment);
				twoFragment = AreaFragment.newInstance("" + data.getAreaCode());
				ft.add(R.id.content, twoFragment).addToBackStack(null).commit();
				break;
			case 2:
				map.put("cityId", data.getAreaCode());
				map.put("cityName", data.getAreaName());
				if (data.isLeaf()) {
					finishWithResult();
					return;
				}
				ft.hide(twoFragment);
				ft.add(R.id.content, AreaFragment.newInstance("" + data.getAreaCode())).addToBackStack(null).commit();
				break;
			case 3:
				map.put("districtId", data.getAreaCode());
				map.put("districtName", data.getAreaName());
				finishWithResult();
				break;
			default:
				break;
		}
	}

	private void finishWithResult() {
		Intent intent = new Intent();
		intent.putExtra("addressInfo", (Serializable) map);
		setResult(RESULT_OK, intent);
		finish();
	}
}
