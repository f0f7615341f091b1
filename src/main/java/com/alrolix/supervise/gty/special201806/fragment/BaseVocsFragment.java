/*
 * Plain base Fragment for business screens. It has the same code-list, photo-deletion and
 * null-returning hook helpers as BaseFragment, but no host registration, menu or title handling.
 * It adds getNotEmptyMessageArray as a list-valued validation hook, and clearHint, which walks a
 * view tree and blanks the hints on known custom input views.
 */
package com.alrolix.supervise.gty.special201806.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.alrolix.supervise.gty.special201806.bean.CommonCode;
import com.alrolix.supervise.gty.special201806.bean.Evidence;
import com.alrolix.supervise.gty.special201806.net.InvokeParams;
import com.alrolix.supervise.gty.special201806.net.ServiceType;
import com.alrolix.supervise.gty.special201806.utils.TimeHttpTask;
import com.alrolix.supervise.gty.special201806.view.ButtonLabelView;
import com.alrolix.supervise.gty.special201806.view.LabelBindableEdit;
import com.alrolix.supervise.gty.special201806.view.PropertyView;
import com.alrolix.supervise.gty.special201806.view.SingleSelectElement;
import com.fenrito.android.platform.dialog.MessageDialog;
import com.fenrito.android.platform.http.ErrorResolverFactory;
import com.fenrito.android.platform.http.HttpTask;
import com.fenrito.android.platform.http.ResponseProcessor;
import com.fenrito.android.platform.view.BindableTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/***
 * 具体业务界面
 *
 */
public class BaseVocsFragment extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 对指定自定义下拉控件赋值SYSTEM_CODE_TABLE
     * 取出指定类型的码表内容
     */
    protected void initSingleSelectElement(SingleSelectElement view, List<CommonCode> codes) {
        initSingleSelectElement(view, codes, null);
    }

    protected void initSingleSelectElement(SingleSelectElement view, List<CommonCode> codes, String typeCode) {
        initSingleSelectElement(view, codes, typeCode, null);
    }

    /**
     * Text and value lists grow together, so the selector's index i maps each text to its code.
     * The filter key is view.getField() when typeCode is null and typeCode otherwise; a non-null
     * fbh must also equal code.getFbh(). Example: with typeCode null, a view whose field is B, and
     * codes (A, 1, x), (B, 2, y), (B, 3, z), the selector gets texts [y, z] and values [2, 3].
     */
    protected void initSingleSelectElement(SingleSelectElement view, List<CommonCode> codes, String typeCode, String fbh) {
        ArrayList<String> bindTextList = new ArrayList<>();
        ArrayList<String> bindValueList = new ArrayList<>();
        if (typeCode == null) {
            if (codes != null && codes.size() > 0) {
                for (int i = 0; i < codes.size(); i++) {
                    CommonCode code = codes.get(i);
                    String c = code.getCode();
                    String content = code.getContent();
                    // Requires every code to have a non-null dmjbh, since the comparisons below
                    // call equals on it.
                    String dmjbh = code.getDmjbh();
                    if (fbh == null) {
                        if (dmjbh.equals(view.getField())) {
                            bindTextList.add(content);
                            bindValueList.add(c);
                        }
                    } else {
                        if (dmjbh.equals(view.getField()) && TextUtils.equals(fbh, code.getFbh())) {
                            bindTextList.add(content);
                            bindValueList.add(c);
                        }
                    }

                }
            }
        } else if (typeCode.equals("01")) {// 是/否
            // This branch never reads codes, so codes may be null or empty here.
            bindTextList.add("是");
            bindTextList.add("否");
            bindValueList.add("1");
            bindValueList.add("0");
        } else {
            if (codes != null && codes.size() > 0) {
                for (int i = 0; i < codes.size(); i++) {
                    CommonCode code = codes.get(i);
                    String c = code.getCode();
                    String content = code.getContent();
                    String dmjbh = code.getDmjbh();
                    if (fbh == null) {
                        if (dmjbh.equals(typeCode)) {
                            bindTextList.add(content);
                            bindValueList.add(c);
                        }
                    } else {
                        if (dmjbh.equals(typeCode) && TextUtils.equals(fbh, code.getFbh())) {
                            bindTextList.add(content);
                            bindValueList.add(c);
                        }
                    }
                }
            }
        }

        view.setItemValues(bindValueList);
        view.bindAdapterData(bindTextList);
    }

    /***
     * 从服务器端获取的文件进行删除操作
     */
    protected void deletePicFromServer(Evidence e, boolean showDialog) {
        // getEid() becomes the xh query parameter, so e must be non-null.
        String xh = e.getEid();

        InvokeParams params = new InvokeParams(ServiceType.DELETE_PIC_ZX_NEW);
        params.addQueryStringParameter("xh", xh);

        HttpTask task = new TimeHttpTask(getActivity(), "删除照片中...");
        task.executePost(params, true, new ResponseProcessor<JSONObject>() {

            @Override
            public void onSuccessTyped(JSONObject result) {
                String message = result.optString("message");
                int res = result.optInt("result");
                // The message dialog appears only for result 1 and only when showDialog is set;
                // failure replies stay silent.
                if (res == 1 && showDialog) {
                    new MessageDialog(getActivity(), message).show();
                }
            }

            @Override
            public void onError(Throwable e, boolean isOnCallback) {
                // The default error handling runs only when a resolver exists for this error;
                // otherwise the processor's dialog is simply closed.
                if (ErrorResolverFactory.newResolver(getActivity(), e) != null) {
                    super.onError(e, isOnCallback);
                } else {
                    this.getDialog().dismiss();
                }
            }
        });
    }

    /***
     * 从服务器端获取的文件进行删除操作
     */
    protected void deletePicFromServer(Evidence e) {
        // Calls the full version with showDialog set to true.
        deletePicFromServer(e, true);
    }

    /**
     * 生成对应的业务数据JSON
     */
    public JSONObject packRecord() {
        // These defaults return null; callers must handle null unless a subclass overrides them.
        return null;
    }

    /**
     * 生成对应的附件信息
     */
    public JSONArray generateFjxx() {
        return null;
    }

    /**
     * 进行必填项校验
     */
    public String getNotEmptyMessage() {
        return null;
    }

    /**
     * 进行必填项校验
     */
    public List<String> getNotEmptyMessageArray() {
        // List-valued counterpart of getNotEmptyMessage; returns null by default.
        return null;
    }

    /***
     * 主要实在记录子Fragment在User输入过程中，记录的照片信息
     * 按照键值存储，每个键为一个Evidence的SparseArray
     */
    public Map<String, SparseArray<Evidence>> getEvidenceMap() {
        return null;
    }

    /***
     * 清除给定View中的Hint属性
     */
    protected void clearHint(View v) {
        // A null root or null child ends that branch of the walk at once.
        if (v == null) return;
        // Specific view types are matched before ViewGroup, so a matched custom view's children
        // are never visited, even if it is a ViewGroup.
        if (v instanceof PropertyView) {
            PropertyView pv = (PropertyView) v;
            pv.setHint("");
        } else if (v instanceof SingleSelectElement) {
            SingleSelectElement pv = (SingleSelectElement) v;
            // 清除掉Select选项
            if (TextUtils.isEmpty(pv.getBindValue())) {
                pv.setBindValueEmpty();
            }
        } else if (v instanceof BindableTextView) {
            BindableTextView bv = (BindableTextView) v;
            bv.setHint("");
        } else if (v instanceof LabelBindableEdit) {
            LabelBindableEdit lbe = (LabelBindableEdit) v;
            lbe.setHint("");
        } else if (v instanceof ButtonLabelView) {
            ButtonLabelView blv = (ButtonLabelView) v;
            blv.setHint("");
        } else if (v instanceof ViewGroup) {
            // Any other container is walked depth-first; leaf views that match none of these types
            // are left untouched.
            ViewGroup vg = (ViewGroup) v;
            int count = vg.getChildCount();
            for (int i = 0; i < count; i++) {
                View sv = vg.getChildAt(i);
                clearHint(sv);
            }
        }


    }
}
