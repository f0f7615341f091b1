package com.alrolix.supervise.gty.special201806.activity;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.bean.AreaInfo;
import com.alrolix.supervise.gty.special201806.fragment.AreaFragment;

import java.io.Serializable;

/**
 * Three-level area picker (province, city, district). Returns the chosen levels as a map under
 * "addressInfo" with RESULT_OK; a leaf ends the choice early.
 */
public class AreaSelectActivity extends AreaTwoSelectActivity {

	@Override
	public void onFragmentInteraction(AreaInfo data) {
		if (data == null) {
			return;
		}

		switch (data.getLevel()) {
			case 1:
				map.clear();
				if (select(data, "provId", "provName")) {
					twoFragment = showChildren(oneFragment, data);
				}
				break;
			case 2:
				if (select(data, "cityId", "cityName")) {
					showChildren(twoFragment, data);
				}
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

	private boolean select(AreaInfo data, String idKey, String nameKey) {
		map.put(idKey, data.getAreaCode());
		map.put(nameKey, data.getAreaName());
		if (data.isLeaf()) {
			finishWithResult();
			return false;
		}
		return true;
	}

	private Fragment showChildren(Fragment current, AreaInfo data) {
		Fragment children = AreaFragment.newInstance("" + data.getAreaCode());
		getSupportFragmentManager().beginTransaction().hide(current).add(R.id.content, children).addToBackStack(null).commit();
		return children;
	}

	private void finishWithResult() {
		Intent intent = new Intent();
		intent.putExtra("addressInfo", (Serializable) map);
		setResult(RESULT_OK, intent);
		finish();
	}
}
