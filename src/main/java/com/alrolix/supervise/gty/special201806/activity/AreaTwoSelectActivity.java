/*
 * Lets the user pick a province and then a city from AreaFragment lists, and returns the choice
 * with RESULT_OK as a Serializable map under the addressInfo extra. The province list is shown at
 * start. Picking a province that has children adds a second list on the back stack, which the home
 * button pops.
 */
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

public class AreaTwoSelectActivity extends BaseActivity implements AreaFragment.OnFragmentInteractionListener {
	protected Fragment oneFragment;
	protected Fragment twoFragment;

	/**
	 * Holds provId and provName, plus cityId and cityName after the second pick; it is cleared on
	 * every province pick so an earlier choice never carries over.
	 */
	protected Map map = new HashMap();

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
		// Returns true for every item, so no menu item reaches the default handling.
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
				// Returns at once with only the province keys when the area is a leaf or one of
				// the three listed codes.
				if (data.isLeaf() || "110000".equals(data.getAreaCode()) || "120000".equals(data.getAreaCode()) || "310000".equals(data.getAreaCode())) {
					// 当前已经到最后一级
					Intent intent = new Intent();
					intent.putExtra("addressInfo", (Serializable) map);
					setResult(RESULT_OK, intent);
					finish();
					return;
				}

				// Hiding the province list instead of replacing it keeps it alive, so popping the
				// back stack shows it again.
				ft.hide(oneFragment);
				twoFragment = AreaFragment.newInstance("" + data.getAreaCode());
				ft.add(R.id.content, twoFragment).addToBackStack(null).commit();
				break;
			case 2:
				map.put("cityId", data.getAreaCode());
				map.put("cityName", data.getAreaName());
				Intent intent = new Intent();
				intent.putExtra("addressInfo", (Serializable) map);
				setResult(RESULT_OK, intent);
				finish();
				break;
			default:
				break;
		}
	}
}
