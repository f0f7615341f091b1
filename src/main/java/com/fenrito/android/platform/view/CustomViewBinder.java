/*
 * Walks a view tree depth-first to copy values between bindable views and a JSONObject. Fetching
 * asks each IBindableView's handler to append its value to the JSON, and binding asks it to set
 * its value from the JSON. While fetching, a non-empty handler result from a visible view that has
 * a field is kept as a message keyed by field, so callers can show the joined messages and the
 * views behind them. A view that implements IBindableView is handled as a leaf and never descended
 * into; only ViewGroups that are not bindable are recursed.
 */
package com.fenrito.android.platform.view;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 *
 * 类描述：业务专用（请注意）：控件与数据的绑定器，应用子Activity父Fragment(对数据清理有需求的)
 * 注意：XML中控件的命名空间 = ViewBinder.NAMESPACE + packageName
 */
public class CustomViewBinder {

	public final static String NAMESPACE = "http://schemas.android.com/apk/res/";
	public final static String NAMESPACE_AUTO = "http://schemas.android.com/apk/res-auto";
	private View rootView;
	/**
	 * 无内容绑定的View提示
	 */
	private Map<String,String> notEmptyMsgs = new LinkedHashMap<String, String>();
	/** 内容为空的view */
	private List<View> valueIsEmptyViews = new ArrayList<View>();
	/** 不允许为空的Views **/
	private List<View> mEmptyUnableViews = new ArrayList<View>();
	
	public CustomViewBinder() {
	}

	/**
	 * With the no-argument constructor rootView stays null, so the root-based fetch and bind find
	 * nothing and findEmptyUnableViews returns an empty list.
	 */
	public CustomViewBinder(View root) {
		rootView = root;
	}
	
	/**
	 * 递归从Root控件中获取Json的值
	 * 
	 * @param json
	 */
	public void recursiveFetchJson(JSONObject json){
		// Only this root overload clears earlier messages; the view-based overloads add to
		// whatever was already collected.
		clearNotEmptyMsg();
		recursiveFetchJson(rootView,json);
	}

	/**
	 * 递归从某控件中获取Json的值
	 * 
	 * @param view
	 * @param json
	 */
	public void recursiveFetchJson(View view,JSONObject json){
		recursiveFetchJson(view,json,null);
	}

	public void recursiveFetchJson(View view,JSONObject json,CustomViewBinder.IKeyConvertor convertor){
		if(view instanceof ViewGroup){
			ViewGroup vg = (ViewGroup)view;
			// Only children are examined, so a starting view that is itself bindable is not read.
			for(int i = 0; i<vg.getChildCount(); i++) {
				
				View childView = vg.getChildAt(i);
				if(childView instanceof IBindableView) {
					
					BindableViewHandler handler = ((IBindableView)childView).getBindHandler();
					// The convertor, which is null from the shorter overloads, replaces any
					// convertor the handler held before.
					handler.setKeyConvert(convertor);
					String result = handler.appendValue(json);
					if(!TextUtils.isEmpty(result)) {
						String field = handler.getField();
						// Visibility is checked only on the view and its direct parent, not on
						// higher ancestors. A repeated field overwrites its message but keeps its
						// first position, while the view is added to valueIsEmptyViews every time.
						if(!TextUtils.isEmpty(field) 
								&& childView.getVisibility() == View.VISIBLE 
								&& vg.getVisibility() == View.VISIBLE) {
							notEmptyMsgs.put(field, result);
							valueIsEmptyViews.add(childView);
						}
					}
				} else if(childView instanceof ViewGroup) {
					recursiveFetchJson(childView,json,convertor);
				}
			}
		}
			
	}

	/**
	 * 递归将json值绑定到Root控件中
	 * 
	 * @param json
	 * @param emptyToUnknow
	 */
	public void recursiveBindData(JSONObject json,boolean emptyToUnknow){
		recursiveBindData(rootView,json,emptyToUnknow);
	}

	/**
	 * 递归将json值绑定到某控件中
	 * 
	 * @param view
	 * @param json
	 * @param emptyToUnknow
	 */
	public  void recursiveBindData(View view,JSONObject json,boolean emptyToUnknow){
		recursiveBindData(view,json,emptyToUnknow,null);
	}

	public  void recursiveBindData(View view,JSONObject json,boolean emptyToUnknow,CustomViewBinder.IKeyConvertor convertor){
		if(view instanceof ViewGroup) {
			
			ViewGroup vg = (ViewGroup)view;
			for(int i = 0; i<vg.getChildCount(); i++){
				View childView = vg.getChildAt(i);
				if(childView instanceof IBindableView){
					BindableViewHandler handler = ((IBindableView)childView).getBindHandler();
					handler.setKeyConvert(convertor);
					handler.bindValue(json, emptyToUnknow);
				} else if(childView instanceof ViewGroup){
					recursiveBindData(childView,json,emptyToUnknow,convertor);
				}
			}
		}
	}

	/**
	 * 清空未绑定的消息
	 */
	public void clearNotEmptyMsg(){
		this.notEmptyMsgs.clear();
		this.valueIsEmptyViews.clear();
	}

	/**
	 * 获取未绑定的消息信息
	 */
	public String getNotEmptyMsg(){
		String msg = "";
		if(this.notEmptyMsgs.size() > 0){
			Set<String> keys = this.notEmptyMsgs.keySet();
			for(String key: keys){
				msg = msg + "\n" + this.notEmptyMsgs.get(key);
			}
		}
		// Messages are joined in first-insertion order: {a:"X", b:"Y"} builds "\nX\nY" and returns
		// "X\nY". No messages give "".
		return msg.startsWith("\n") ? msg.substring(1) : msg;
	}

	/**
	 * Returns the live list, which clearNotEmptyMsg and the root fetch empty.
	 */
	public List<View> getValueIsEmptyViews() {
		return valueIsEmptyViews;
	}

	/**
	 * 查找不允许为空的View
	 * @return
	 */
	public List<View> findEmptyUnableViews(){
		// The same list object is reused, so a list returned earlier is emptied and refilled on
		// each call.
		mEmptyUnableViews.clear();
		if(this.rootView != null) {
			recursiveEmptyUnableViews(rootView,mEmptyUnableViews);
		}
		return mEmptyUnableViews;
	}

	/**
	 * 递归查找不允许为空的View
	 * @param view
	 * @param emptyViews
	 */
	private void recursiveEmptyUnableViews(View view,List<View> emptyViews){
		if(view instanceof ViewGroup){
			ViewGroup vg = (ViewGroup)view;
			for(int i = 0; i<vg.getChildCount(); i++){
				View childView = vg.getChildAt(i);
				if(childView instanceof IBindableView){
					BindableViewHandler handler = ((IBindableView)childView).getBindHandler();
					String emptyMsg = handler.getEmptyMsg();
					// A view counts as required whenever its handler's empty message is non-empty,
					// whatever its visibility or current value.
					if(!TextUtils.isEmpty(emptyMsg)){
						emptyViews.add(childView);
					}
				} else if(childView instanceof ViewGroup){
					recursiveEmptyUnableViews(childView,emptyViews);
				}
			}
		}
	}

	/**
	 * key转换接口器
	 */
	public interface IKeyConvertable{
		public String acceptConvert(CustomViewBinder.IKeyConvertor convertor);
	}

	/**
	 * key转换器
	 */
	public interface IKeyConvertor{
		public String convertKey(CustomViewBinder.IKeyConvertable convertable);
	}
	
}
