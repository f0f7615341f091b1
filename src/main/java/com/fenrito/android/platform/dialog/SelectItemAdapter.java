/*
 * A base list adapter for choosing items from grouped data with a checkbox-and-title row.
 * Subclasses supply the groups, each group's items, row titles, keyword matching and the callback
 * for chosen items. mData holds the rows shown, mOriginalData holds the whole current group, and
 * mCheckStates is a Boolean list parallel to mData that is rebuilt all false whenever mData
 * changes. In single mode, a tap reports one item right away. In multi mode, taps toggle states,
 * and the positive button reports every checked row with position -1.
 */
package com.fenrito.android.platform.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.fenrito.android.platform.R;
import com.fenrito.android.platform.view.UniversalAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class SelectItemAdapter<T> extends UniversalAdapter<T> {

	/**
	 * 储存checkbox的选中状态,下标为所对应项的position
	 */
	private List<Boolean> mCheckStates = new ArrayList<Boolean>();
	/**
	 * 过滤后的数据列表
	 */
	private List<T> mFiltedData = null;
	
	private List<T> mOriginalData = new ArrayList<T>();
	
	protected boolean isSingleCheck = false;/*用于标识是否进行单选操作*/
	
	public abstract String[] getGroupTitles();
	public abstract List<T> getDataAtGroupPosition(int groupPosition);
	public abstract void onItemChecked(int checkedPosition,List<T> allCheckedItems);
	public SelectItemAdapter(Context context) {
		// The data passed to super is null, and mData is replaced right after. initData then calls
		// getDataAtGroupPosition from this constructor, before any subclass fields are assigned,
		// so an override must not depend on them.
		super(context, null, R.layout.platform_singleline_select_item);
		mData = new ArrayList<T>();
		initData(0);
	}
	/**
	 * @param isSingle 单选/多选
	 */
	public SelectItemAdapter(Context context,boolean isSingle){
		this(context);
		this.isSingleCheck = isSingle;
	}
	/**
	 * Reloading a group clears every check, so a group switch drops earlier selections.
	 */
	void initData(int groupPosition){
		mData.clear();
		mData.addAll(getDataAtGroupPosition(groupPosition));
		mOriginalData.clear();
		mOriginalData.addAll(mData);
		refreshCheckStates();
	}
	public boolean isSingleCheck() {
		return isSingleCheck;
	}
	public void setSingleCheck(boolean isSingleCheck) {
		this.isSingleCheck = isSingleCheck;
	}
	@Override
	public void bindViewsData(int position,View view,T item) {
		CheckBox multiCheckBtn = (CheckBox) view.findViewById(R.id.multi_check_btn);
		// position indexes mCheckStates, which always has one entry per row in mData.
		multiCheckBtn.setChecked(mCheckStates.get(position));
		// INVISIBLE rather than GONE keeps the checkbox space, so titles line up in both modes.
		multiCheckBtn.setVisibility(isSingleCheck ? View.INVISIBLE : View.VISIBLE);
		bindItemTitle((TextView)view.findViewById(R.id.item_name), item);
	}
	
	public abstract void bindItemTitle(TextView nameView,T item);
	
	/**
	 * Single mode leaves mCheckStates untouched and passes just the tapped item.
	 */
	public void onSingleItemCheck(int position) {
		List<T> list = new ArrayList<T>();
		list.add(mData.get(position));
		onItemChecked(position, list);
	}
	public void onMultiItemCheck(int position) {
		mCheckStates.set(position, !mCheckStates.get(position));
		notifyDataSetChanged();
	}
	public void onPositiveBtnClick(){
		List<T> list = new ArrayList<T>();
		int index = 0;
		// index walks mData in step with the states. For example, states [false, true, true]
		// report the items at positions 1 and 2.
		for(Boolean item :mCheckStates){//转变选择项
			if(item){
				list.add(mData.get(index));
			}
			index++;
		}
		onItemChecked(-1, list);
	}
	/**
	 * 按关键字进行检索
	 */
	public void filteWithKeyword(String keyword){
		// The filter always starts from the full group, not from the previous filter result, and
		// clears all checks.
		mData.clear();
		if(!TextUtils.isEmpty(keyword)){
			if(mFiltedData == null)
				mFiltedData = new ArrayList<T>();
			mFiltedData.clear();
			for(T item :mOriginalData){
				if(isItemMatchKeyword(keyword, item)){
					mFiltedData.add(item);
				}
			}
			mData.addAll(mFiltedData);
		}else
			mData.addAll(mOriginalData);
		refreshCheckStates();
		notifyDataSetChanged();
	}
	
	/**
	 * 用于判断此项是否包含有目标关键字
	 */
	public  boolean isItemMatchKeyword(String keyword,T item){
		// By default nothing matches, so a non-empty keyword empties the list unless a subclass
		// overrides this.
		return false;
	}
	private void refreshCheckStates(){
		mCheckStates.clear();
		for(int i=0;i<mData.size();i++){
			mCheckStates.add(false);
		}
	}
	/**
	 * 切换分组
	 */
	public void onGroupSelectChange(int groupPosition){
		// The group data is reloaded and the list redrawn, which also clears any active filter and
		// all checks.
		initData(groupPosition);
		notifyDataSetChanged();
	}

}
