/*
 * Base screen that subclasses inherit. It fixes the layout to portrait with the soft keyboard
 * hidden at start, and sets up a themed action bar with either a centred title or a left/right
 * two-tab indicator. Both action-bar setups end in setTranslucentStatus, which tints the status
 * bar and pads the content frame by the system insets. It also offers form helpers: typed view
 * lookup, filling single- and multi-select controls from CommonCode lists, blanking empty JSON
 * values, deleting an evidence picture on the server and clearing hints across a view tree.
 */
package com.alrolix.supervise.gty.special201806.activity;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.SystemBarTint;
import com.alrolix.supervise.gty.special201806.bean.CommonCode;
import com.alrolix.supervise.gty.special201806.bean.Evidence;
import com.alrolix.supervise.gty.special201806.net.InvokeParams;
import com.alrolix.supervise.gty.special201806.net.ServiceType;
import com.alrolix.supervise.gty.special201806.trace.bd.LocationHelper;
import com.alrolix.supervise.gty.special201806.trace.gd.ALocationHelper;
import com.alrolix.supervise.gty.special201806.utils.TimeHttpTask;
import com.alrolix.supervise.gty.special201806.view.ButtonLabelView;
import com.alrolix.supervise.gty.special201806.view.LabelBindableEdit;
import com.alrolix.supervise.gty.special201806.view.MultiSelectElement;
import com.alrolix.supervise.gty.special201806.view.PropertyView;
import com.alrolix.supervise.gty.special201806.view.SingleSelectElement;
import com.fenrito.android.platform.dialog.MessageDialog;
import com.fenrito.android.platform.http.ErrorResolverFactory;
import com.fenrito.android.platform.http.ResponseProcessor;
import com.fenrito.android.platform.util.JsonUtils;
import com.fenrito.android.platform.view.BindableTextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class BaseActivity extends AppCompatActivity {
	/**
	 * Simple name of the runtime subclass, so a log tag names the concrete screen rather than
	 * BaseActivity.
	 */
	public final String TAG = this.getClass().getSimpleName();

	private TextView indicatorLeft, incidatorRight;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Locks every subclass to portrait and keeps the keyboard hidden when the window first
		// appears.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Casts the found view to whatever type the caller assigns it to. A wrong type throws
	 * ClassCastException at the caller's assignment, not here, and an unknown id gives null.
	 */
	@SuppressWarnings("unchecked")
	public <E> E findViewAutoConvert(int resourceId) {
		View result = findViewById(resourceId);
		if (result == null) {
			return null;
		}
		return (E) result;
	}

	/**
	 * Same lookup and cast, but it searches only under root.
	 */
	@SuppressWarnings("unchecked")
	public <E> E findViewAutoConvert(View root, int resourceId) {
		View result = root.findViewById(resourceId);
		if (result == null) {
			return null;
		}
		return (E) result;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The up arrow closes the screen; every other item goes to the default handling.
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Shows the action bar again on each resume, so it is visible even if it was hidden
		// earlier.
		ActionBar ab = getSupportActionBar();
		if (ab != null) {
			ab.show();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	protected void initActionBar(String title) {
		ActionBar ab = getSupportActionBar();
		if (ab != null) {
			ab.setBackgroundDrawable(new ColorDrawable(
					getResources().getColor(R.color.theme_color)));
			// The built-in title is set to blank spaces, so the visible text comes only from the
			// centred custom TextView added below.
			ab.setTitle("       ");
			TextView tv = new TextView(this);
			tv.setTextColor(Color.WHITE);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
			tv.setText(title);

			ActionBar.LayoutParams lp = new ActionBar.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			lp.gravity = Gravity.CENTER;
			ab.setCustomView(tv, lp);
			ab.setDisplayShowCustomEnabled(true);
			ab.setHomeAsUpIndicator(R.drawable.navi_up);
			ab.setDisplayUseLogoEnabled(false);
			// Enables the up arrow, whose clicks onOptionsItemSelected turns into finish().
			ab.setDisplayHomeAsUpEnabled(true);
		}

		setTranslucentStatus(true);
	}

	protected void initIndicatorActionBar() {
		final ActionBar ab = getSupportActionBar();
		if (ab != null) {
			ab.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.theme_color)));
			ab.setIcon(R.drawable.navi_up);
			ab.setDisplayUseLogoEnabled(false);
			ab.setHomeButtonEnabled(true);
			ab.setTitle("       ");

			// The inflated layout must contain TextViews with the ids indicator_left and
			// indicator_right.
			View v = LayoutInflater.from(this).inflate(R.layout.indicator_bar, null);
			indicatorLeft = v.findViewById(R.id.indicator_left);
			indicatorLeft.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A tag of '1' marks the selected tab, and tapping it again does nothing, so
					// the hooks fire only on a switch. Both tags start as null, so the first tap
					// on either side always fires.
					if ("1".equals(v.getTag())) {
						return;
					}
					v.setTag("1");
					// Marks the other side as unselected so that its next tap switches back.
					incidatorRight.setTag("0");
					onLeftClick(v);
				}
			});

			incidatorRight = v.findViewById(R.id.indicator_right);
			incidatorRight.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if ("1".equals(v.getTag())) {
						return;
					}
					v.setTag("1");
					indicatorLeft.setTag("0");
					onRightClick(v);
				}
			});

			ActionBar.LayoutParams lp = new ActionBar.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			lp.gravity = Gravity.CENTER;
			ab.setCustomView(v, lp);
			ab.setDisplayShowCustomEnabled(true);
		}

		setTranslucentStatus(true);
	}

	/**
	 * Empty hooks for subclasses, called only from the indicator bar's click listeners.
	 */
	public void onLeftClick(View v) {

	}

	public void onRightClick(View v) {

	}

	/**
	 * 设置Status透明和沉浸
	 *
	 * @param on 是否开启状态栏透明
	 */
	protected void setTranslucentStatus(boolean on) {

		Window win = getWindow();

		WindowManager.LayoutParams winParams = win.getAttributes();

		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;

		// Sets or clears only the translucent-status bit and leaves the other window flags as they
		// are.
		if (on) {

			winParams.flags |= bits;

		} else {

			winParams.flags &= ~bits;

		}

		win.setAttributes(winParams);
		// A translucent status bar lays the window out under the bars. The content frame takes the
		// insets that the action bar hands down as padding, so each screen starts below the bar.
		ViewCompat.setOnApplyWindowInsetsListener(findViewById(android.R.id.content), (v, insets) -> {
			v.setPadding(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(),
					insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
			return insets.consumeSystemWindowInsets();
		});
		// The tint is enabled in the theme colour whether on is true or false.
		SystemBarTint tintManager = new SystemBarTint(this);
		tintManager.setStatusBarTintEnabled(true);

		// set a custom tint color for the status bar
		tintManager.setStatusBarTintResource(R.color.theme_color);
	}

	public ALocationHelper getALocationPinner() {
		return ALocationHelper.getInstance();
	}

	public LocationHelper getLocationPinner() {
		return LocationHelper.getInstance();
	}

	//去除JSON中的null
	protected void clearJsonNull(JSONObject json) {
		// Keys are gathered first and changed after the loop, so the object is not modified while
		// its key iterator is live.
		Iterator<String> i = json.keys();
		List<String> emptyKeys = new ArrayList<>();
		while (i.hasNext()) {
			String key = i.next();
			String v = json.optString(key, "");
			// optString gives the text 'null' for a JSON null, so both cases match. For example,
			// {a:'', b:null, c:'NULL', d:'x'} keeps d and sets a, b and c to a single space.
			if (TextUtils.isEmpty(v) || "null".equalsIgnoreCase(v)) {
				emptyKeys.add(key);
			}
		}

		for (String s : emptyKeys) {
			JsonUtils.put(json, s, " ");
		}
	}

	/**
	 * Delegates with no code-set number and no parent filter.
	 */
	protected void initSingleSelectElement(SingleSelectElement elementValue,
										   List<CommonCode> commonCode) {
		initSingleSelectElement(elementValue, commonCode, null);
	}

	protected void initSingleSelectElement(SingleSelectElement elementValue,
										   List<CommonCode> commonCode, String dmjbh) {
		initSingleSelectElement(elementValue, commonCode, dmjbh, null);
	}

	protected void initSingleSelectElement(SingleSelectElement elementValue,
										   List<CommonCode> commonCode, String dmjbh, String fbh) {
		// Parallel lists: the label and the value at the same index belong to the same option.
		ArrayList<String> dataSelect = new ArrayList<String>();
		ArrayList<String> itemValue = new ArrayList<String>();

		// 如果有传dmjbh编号
		if (dmjbh != null) {
			// '01' gives fixed 是/否 options with the values '1' and '0'. 'all' takes every code in
			// list order, so commonCode must not be null. Any other non-null value adds nothing in
			// this pass.
			if (dmjbh.equals("01")) {
				dataSelect.add("是");
				dataSelect.add("否");
				itemValue.add("1");
				itemValue.add("0");
			} else if (dmjbh.equals("all")) {
				for (int i = 0; i < commonCode.size(); i++) {
					CommonCode code = commonCode.get(i);
					String codeValue = code.getCode();
					String content = code.getContent();
					dataSelect.add(content);
					itemValue.add(codeValue);
				}
			}
		} else if (commonCode != null && commonCode.size() > 0) {
			// 未传编号时按控件字段匹配
			for (int i = 0; i < commonCode.size(); i++) {
				CommonCode code = commonCode.get(i);
				String codeValue = code.getCode();
				String content = code.getContent();
				String dm = code.getDmjbh();
				boolean isCode = false;
				if (fbh != null) {
					// When fbh is given, a code must match both the control's field and that
					// parent number.
					isCode = dm.equals(elementValue.getField()) && TextUtils.equals(fbh, code.getFbh());
				} else {
					isCode = dm.equals(elementValue.getField());
				}
				if (isCode) {
					dataSelect.add(content);
					itemValue.add(codeValue);
				}
			}
		}
		// The second pass appends codes whose dmjbh equals the argument. With null it adds
		// nothing, with '05' only this pass fills the lists, and with '01' matching codes follow
		// 是/否.
		if (commonCode != null && commonCode.size() > 0) {
			for (int i = 0; i < commonCode.size(); i++) {
				CommonCode code = commonCode.get(i);
				String codeValue = code.getCode();
				String content = code.getContent();
				String dm = code.getDmjbh();
				boolean isCode = false;
				if (fbh != null) {
					isCode = dm.equals(dmjbh) && TextUtils.equals(fbh, code.getFbh());
				} else {
					isCode = dm.equals(dmjbh);
				}
				if (isCode) {
					dataSelect.add(content);
					itemValue.add(codeValue);
				}
			}
		}
		elementValue.setItemValues(itemValue);
		elementValue.bindAdapterData(dataSelect);
	}


	/**
	 * Single pass: a code matches on dmjbh when it is given, otherwise on the control's field, and
	 * also on fbh when fbh is not null; labels and values stay index-aligned.
	 */
	protected void initMultiSelectElement(MultiSelectElement elementValue,
										  List<CommonCode> commonCode, String dmjbh, String fbh) {
		ArrayList<String> dataSelect = new ArrayList<String>();
		ArrayList<String> itemValue = new ArrayList<String>();

		if (dmjbh != null) {
			if (commonCode != null && commonCode.size() > 0) {
				for (int i = 0; i < commonCode.size(); i++) {
					CommonCode code = commonCode.get(i);
					String codeValue = code.getCode();
					String content = code.getContent();
					String dm = code.getDmjbh();
					boolean isCode = false;
					if (fbh != null) {
						isCode = dm.equals(dmjbh) && TextUtils.equals(fbh, code.getFbh());
					} else {
						isCode = dm.equals(dmjbh);
					}
					if (isCode) {
						dataSelect.add(content);
						itemValue.add(codeValue);
					}
				}
			}
		} else {
			if (commonCode != null && commonCode.size() > 0) {
				for (int i = 0; i < commonCode.size(); i++) {
					CommonCode code = commonCode.get(i);
					String codeValue = code.getCode();
					String content = code.getContent();
					String dm = code.getDmjbh();
					boolean isCode = false;
					if (fbh != null) {
						isCode = dm.equals(elementValue.getField()) && TextUtils.equals(fbh, code.getFbh());
					} else {
						isCode = dm.equals(elementValue.getField());
					}
					if (isCode) {
						dataSelect.add(content);
						itemValue.add(codeValue);
					}
				}
			}
		}
		elementValue.setItemValues(itemValue);
		elementValue.bindAdapterData(dataSelect);
	}


	protected void deletePicFromServer(Evidence ev, boolean tip) {
		// The evidence id is sent as the query parameter xh to the delete-picture service.
		final String xh = ev.getEid();
		// 从服务器端删除
		InvokeParams params = new InvokeParams(ServiceType.DELETE_PIC_ZX_NEW);
		params.addQueryStringParameter("xh", xh);
		new TimeHttpTask(this, "删除照片中...")
				.executePost(params, true,
						new ResponseProcessor<JSONObject>() {

							@Override
							public void onSuccessTyped(JSONObject t) {
								String msg = t.optString("message");
								// The server's message is shown only when result is 1 and tip is
								// true; any other response is dropped silently.
								if (t.optInt("result") == 1 && tip) {
									new MessageDialog(BaseActivity.this, msg)
											.show();
								}
							}

							@Override
							public void onError(Throwable ex,
									boolean isOnCallback) {
								// With no resolver for this error, the dialog from getDialog() is
								// just dismissed; otherwise the default error handling runs.
								if (ErrorResolverFactory.newResolver(
										BaseActivity.this, ex) == null) {
									getDialog().dismiss();
								} else {
									super.onError(ex, isOnCallback);
								}
							}

						});
	}

	/**
	 * Shows the server's message after a successful delete.
	 */
	protected void deletePicFromServer(Evidence ev) {
		deletePicFromServer(ev, true);
	}

	/**
	 * Walks a view tree and blanks the hints on known input views. The specific types are tested
	 * before ViewGroup, so a matching custom view is handled as a whole and its children are not
	 * visited.
	 */
	public void clearHint(View v) {
		if (v == null) {
			return;
		}

		if (v instanceof PropertyView) {
			PropertyView pv = (PropertyView) v;
			pv.setHint("");
		} else if (v instanceof SingleSelectElement) {
			SingleSelectElement sse = (SingleSelectElement) v;
			// A select control is reset only when nothing is bound, so a value already chosen is
			// kept.
			if (TextUtils.isEmpty(sse.getBindValue())) {
				sse.setBindValueEmpty();
			}
		} else if (v instanceof BindableTextView) {
			((BindableTextView) v).setHint("");
		} else if (v instanceof LabelBindableEdit) {
			((LabelBindableEdit) v).setHint("");
		} else if (v instanceof ButtonLabelView) {
			((ButtonLabelView) v).setHint("");
		} else if (v instanceof ViewGroup) {
			ViewGroup vp = (ViewGroup) v;
			int count = vp.getChildCount();
			for (int i = 0; i < count; i++) {
				View child = vp.getChildAt(i);
				clearHint(child);
			}
		}
	}

}
