/*
 * Shows a selectable list from a SelectItemAdapter inside a ViewDialog, with a row of radio
 * buttons for switching groups and a keyword box for filtering. The adapter must be set before the
 * dialog is shown, because onCreateDialog and initViews read it directly. In single-check mode,
 * tapping an item closes the dialog and reports the position. In multi-check mode, taps go to the
 * adapter and confirm and cancel buttons are added. The radio states are saved to a JSON cache in
 * onDestroyView and bound again on the next onCreateDialog, so the chosen group survives view
 * recreation.
 */
package com.fenrito.android.platform.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.fenrito.android.platform.R;
import com.fenrito.android.platform.util.DimensionUtils;
import com.fenrito.android.platform.view.BindableRadioButton;
import com.fenrito.android.platform.view.CustomViewBinder;

import org.json.JSONObject;

/**
 * 通用列表选择弹出框
 */
public class UniversalSelectItemDialog extends DialogFragment {
	
	private ListView mListView;		
	private String dialogTitle;
	private EditText editQueryKeyWord;
	
	/**
	 * Every item, group and button event is passed to this adapter, so it must be non-null before
	 * show is called.
	 */
	private SelectItemAdapter<?> mListAdapter = null;
	private boolean isSingleCheck = false;
	private String splitSign = ";";
	
	// 控件绑定工具类
	private CustomViewBinder mBinder;
	/**
	 * Stays null until the first onDestroyView, and after that holds the radio values fetched by
	 * the binder.
	 */
	private JSONObject categoryCache = null;
	
	private String positiveBtnText = "确定";
	private String negativeBtnText = "取消";
	
	/**
	 * A null or empty hint leaves the layout's own hint in place.
	 */
	private String mKeywordHint = null;

	public void setTitle(String title) {
		this.dialogTitle = title;
	}
	
	// 分类选中状态是否发生变化的标志，仅在变化后点击时才切换分组
	boolean hasCheckChangeOccur = false; 
	
	// 分类选中状态变化时的处理
	CompoundButton.OnCheckedChangeListener typeChangeListener = new CompoundButton.OnCheckedChangeListener() {
		
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// Fires for both the newly checked radio and the one being unchecked; either way it
			// only raises the flag.
			hasCheckChangeOccur = true;			
		}
	};
	
	// 分类按钮点击时切换列表分组
	View.OnClickListener typeClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			// Tapping an unchecked radio checks it first, which raises the flag before this click
			// handler runs. Tapping the radio that is already checked raises nothing, so the group
			// is not switched again.
			if (hasCheckChangeOccur) {
				// Radio ids are index plus one, so for example id 2 selects group 1.
				int groupIndex = v.getId() -1;
				mListAdapter.onGroupSelectChange(groupIndex);
				hasCheckChangeOccur = false;
			}
			
		}
	};
	
	// 列表项点击处理
	AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			
			// The mode is read from the adapter, not from this class's isSingleCheck field.
			if (mListAdapter.isSingleCheck()) {
				// 单选
				dismiss();
				mListAdapter.onSingleItemCheck(position);
			} else {
				mListAdapter.onMultiItemCheck(position);
			}
			
		}
	};
		
	// 是否是单选模式
	public boolean isSingleCheck() {
		return isSingleCheck;
	}

	public void setSingleCheck(boolean isSingleCheck) {
		this.isSingleCheck = isSingleCheck;
	}
	
	// 多选模式下的分隔符，默认使用分号(;)
	public String getSplitSign() {
		return splitSign;
	}

	public void setSplitSign(String splitSign) {
		this.splitSign = splitSign;
	}
	
	// 设置适配器
	public void setAdapter(SelectItemAdapter<?> adapter) {
		this.mListAdapter = adapter;
	}
	
	public void setPositiveText(String positiveText) {
		this.positiveBtnText = positiveText;
	}
	
	public void setNegativeText(String negativeText) {
		this.negativeBtnText = negativeText;
	}
	
	// 设置关键字搜索的提示语
	public void setKeywordHint(String hint) {
		this.mKeywordHint = hint;
	}
	
	
	BaseDialog.OnDialogButtonClickListener positiveListener = new BaseDialog.OnDialogButtonClickListener() {

		@Override
		public void onClick(Dialog dialog, View which) {
			// 调用适配器的接口，让其负责编写处理逻辑
			mListAdapter.onPositiveBtnClick();
		}
	};
	
	BaseDialog.OnDialogButtonClickListener negativeListener = new BaseDialog.OnDialogButtonClickListener() {

		@Override
		public void onClick(Dialog dialog, View which) {
			dismiss();
		}
	};	
		
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		ViewDialog selectItemDialog = new ViewDialog(getActivity());
		
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.platform_premium_select_dialog, null);
		initViews(view);		
		
		// 多选模式下需要点击确定/取消按钮
		if (!mListAdapter.isSingleCheck()) {
			// Only multi-check mode gets buttons. Single-check mode closes through the item click
			// instead.
			selectItemDialog.setPositiveButton(positiveBtnText, positiveListener);
			selectItemDialog.setNegativeButton(negativeBtnText, negativeListener);			
		}				
		
		mBinder = new CustomViewBinder(view);
		mListView.setAdapter(mListAdapter);
		// Restores the radio states saved on the previous onDestroyView, keyed by the TYPE_ fields
		// set in initSelectRadios.
		if (categoryCache != null) {
			mBinder.recursiveBindData(categoryCache, true);
		}
			
		selectItemDialog.setTitle(dialogTitle);		
		selectItemDialog.setView(view);
		
		return selectItemDialog;
	}
	
	
	@Override
	public void show(FragmentManager manager, String tag) {
		super.show(manager, tag);			
	}
	
	@Override
	public void onDestroyView() {
		// A fresh object is used on each destroy, so it holds only the values the binder fetches
		// now.
		categoryCache = new JSONObject();
		mBinder.recursiveFetchJson(categoryCache);
		
		super.onDestroyView();
	}
	
	/**
	 * 初始化视图
	 * 
	 * @param rootView
	 */
	void initViews(View rootView) {
		RadioGroup categoryGroup = (RadioGroup) rootView.findViewById(R.id.category_select_group);
		
		initSelectRadios(categoryGroup);
		
		// 如果只有一个分类时，不显示单选按钮
		String[] groupTitles = mListAdapter.getGroupTitles();
		// With a single group the radio is still created and checked, but it is hidden.
		if (groupTitles.length == 1) {
			categoryGroup.setVisibility(View.GONE);
		}
		
		mListView = (ListView) rootView.findViewById(R.id.factor_list_view);
		mListView.setOnItemClickListener(itemClickListener);
		mListView.setAdapter(mListAdapter);		
		
		editQueryKeyWord = (EditText) rootView.findViewById(R.id.key_word_input);
		editQueryKeyWord.addTextChangedListener(keyWordChangeWatcher);
		if (!TextUtils.isEmpty(mKeywordHint)) {
			editQueryKeyWord.setHint(mKeywordHint);
		}
		// The count is taken once, when the views are built. For example, 9 items hide the search
		// box and 10 show it.
		if (mListAdapter.getCount() < 10) {
			// 对于较少的项，不显示 搜索框
			editQueryKeyWord.setVisibility(View.GONE);
		} else {
			editQueryKeyWord.setVisibility(View.VISIBLE);
		}
	}	
	
	void initSelectRadios(RadioGroup radioGroup) {
		
		String[] groupTitles = mListAdapter.getGroupTitles();
		
		int i = 0;
		for (String title : groupTitles) {
			BindableRadioButton radio = new BindableRadioButton(getActivity());			
			
			radio.setText(title);			
			// typeClickListener subtracts one from this id to get the group index.
			int viewId = i + 1;
			radio.setId(viewId);
			radio.setField("TYPE_" + i);
			radio.setFieldValue("1");			
			
			LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			
			// Checking happens before typeChangeListener is attached, so the initial check does
			// not raise hasCheckChangeOccur.
			if (i == 0) {
				// 第一个设为选中
				radio.setChecked(true);
			} else {
				layoutParam.rightMargin = DimensionUtils.dip2Px(getActivity(), 5);
			}
			radio.setLayoutParams(layoutParam);
			
			radio.setOnCheckedChangeListener(typeChangeListener);
			radio.setOnClickListener(typeClickListener);
			
			// Inserts at index i, so the radios keep the order of the group titles.
			radioGroup.addView(radio, i);
			i++;
		}
	}
	
	public SelectItemAdapter<?> getAdapter() {
		return mListAdapter;
	}
	
	Runnable refreshFilteTask = new Runnable() {
		
		@Override
		public void run() {
			// Reads the text when the task runs, not when it was posted.
			String keyWord = editQueryKeyWord.getText().toString();
			mListAdapter.filteWithKeyword(keyWord);
		}
	};
	
	Handler mFilterHandler = new Handler();
	
	TextWatcher keyWordChangeWatcher = new TextWatcher() {
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// Each change posts another run 100 ms later, and earlier pending runs stay queued.
			// Each run filters with whatever text is present when it executes.
			mFilterHandler.postDelayed(refreshFilteTask, 100);
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {		
			
		}
		
		@Override
		public void afterTextChanged(Editable s) {		
			
		}
	};
}
