/*
 * Base Fragment for business screens that hooks itself to the hosting activity when that activity
 * implements IFragmentHost. onCreate turns on option-menu callbacks, registers with the host, and
 * then reads the optional menu and title arguments, pushing a non-empty title to the host.
 * onDestroy unregisters the fragment again. Subclasses get helpers to fill a SingleSelectElement
 * from code lists and to delete an uploaded photo on the server. They also get hooks whose
 * defaults return null or false, for them to override.
 */
package com.alrolix.supervise.gty.special201806.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Menu;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.alrolix.supervise.gty.special201806.IBackKeyProcessor;
import com.alrolix.supervise.gty.special201806.bean.CommonCode;
import com.alrolix.supervise.gty.special201806.bean.Evidence;
import com.alrolix.supervise.gty.special201806.net.InvokeParams;
import com.alrolix.supervise.gty.special201806.net.ServiceType;
import com.alrolix.supervise.gty.special201806.utils.TimeHttpTask;
import com.alrolix.supervise.gty.special201806.view.SingleSelectElement;
import com.fenrito.android.platform.dialog.MessageDialog;
import com.fenrito.android.platform.http.ErrorResolverFactory;
import com.fenrito.android.platform.http.HttpTask;
import com.fenrito.android.platform.http.ResponseProcessor;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/***
 * 具体业务界面，若有需要页使用menu，请使用此类
 *
 */
public class BaseFragment extends Fragment implements IBackKeyProcessor {
    /***
     * 以下Key用于接收参数，换Fragment的操作
     * 参考此类，以便传参
     */
    public static final String P_OPTION_MENU = "menu";
    public static final String P_OPTION_TITLE = "title";


    /**
     * Stays null unless the arguments held a Serializable under P_OPTION_MENU that is also a Menu.
     */
    private Menu mReceiveMenu;
    /**
     * Last title set through the arguments or through setTitle; getTitle prefers it over the
     * host's title.
     */
    private String mTitle;
    /***
     * 此参数给出Fragment的附着对象，具体为界面切换控制对象
     */
    private IFragmentHost mFragmentHost;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Enables this fragment's options-menu callbacks.
        setHasOptionsMenu(true);
        if (getActivity() instanceof IFragmentHost) {
            mFragmentHost = (IFragmentHost) getActivity();
            // Registration comes before initArgument because that method needs mFragmentHost to
            // forward the title.
            mFragmentHost.addFragment(this);
        }
        initArgument();
    }

    /***
     * 此处，获取参数的时候，并不给出默认值
     * 无论是Menu还是Title，后续有设置界面的选项
     *
     * @see BaseFragment#P_OPTION_MENU
     * @see BaseFragment#P_OPTION_TITLE
     * {@link #P_OPTION_MENU},{@link #P_OPTION_TITLE}
     */
    private void initArgument() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            /*
              初始化时，取得启动时候，传入的Menu及Title
             */
            Serializable menu = bundle.getSerializable(P_OPTION_MENU);
            // The stored object is kept only if it also implements Menu; anything else is ignored.
            if (menu != null && menu instanceof Menu) {
                mReceiveMenu = (Menu) menu;
            }
            mTitle = bundle.getString(P_OPTION_TITLE);
            // An empty or missing title leaves the host's current title alone; without a host the
            // title is only stored.
            if (!TextUtils.isEmpty(mTitle)) {
                if (mFragmentHost != null) {
                    mFragmentHost.setTitle(mTitle);
                }
            }
        }

    }

    public Menu getMenu() {
        return mReceiveMenu;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Mirrors the registration in onCreate so the host drops this fragment.
        if (getActivity() instanceof IFragmentHost) {
            ((IFragmentHost) getActivity()).removeFragment(this);
        }
    }

    /***
     * 给定具体的Activity，寻找对应的Id,并给出自动转型的View引用
     *
     * @param view 给定的Activity对象或View对象
     * @param id   控件Id
     * @param <E>  控件范型
     * @return 控件对象，控件类型见范型结果
     */
    public <E> E findViewAutoConvert(View view, int id) {
        View v = view.findViewById(id);
        if (v == null) return null;
        // Unchecked cast: a wrong E fails with ClassCastException only where the caller stores the
        // result, and a missing id returns null.
        return (E) v;
    }

    /***
     * 返回宿主，没有则返回null
     */
    protected IFragmentHost getFragmentHost() {
        return mFragmentHost;
    }

    /***
     * 设置标题
     */
    protected void setTitle(String title) {
        if (getFragmentHost() != null) {
            // Without a host the call does nothing, so mTitle keeps its old value and getTitle
            // will not return the new one.
            mTitle = title;
            getFragmentHost().setTitle(title);
        }
    }

    /***
     * 取得标题
     */
    protected String getTitle() {
        if (!TextUtils.isEmpty(mTitle)) {
            return mTitle;
        }
        // Falls back to the host's current title via toString; the result is null only when
        // neither a title nor a host exists.
        if (getFragmentHost() != null) {
            return getFragmentHost().getHostTitle().toString();
        }
        return null;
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
     * Builds two parallel lists, display text and stored value at the same index, and then hands
     * them to the view. The type to match comes from view.getField() when typeCode is null and
     * from typeCode otherwise. A non-null fbh also requires an equal getFbh(), compared
     * null-safely. Example: codes (A, "1", "x") and (B, "2", "y") with typeCode "A" give values
     * ["1"] and texts ["x"].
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
                    String dmjbh = code.getDmjbh();
                    if (fbh == null) {
                        // Every code must have a non-null dmjbh, since equals is called on it.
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
            // Type code "01" ignores codes entirely and yields the fixed pair 是→"1" and 否→"0".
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

        // With no matches, the view still receives the two empty lists.
        view.setItemValues(bindValueList);
        view.bindAdapterData(bindTextList);
    }

    /***
     * 从服务器端获取的文件进行删除操作
     */
    protected void deletePicFromServer(Evidence e, boolean showDialog) {
        // The evidence id is sent as query parameter xh to the DELETE_PIC_ZX_NEW service.
        String xh = e.getEid();

        InvokeParams params = new InvokeParams(ServiceType.DELETE_PIC_ZX_NEW);
        params.addQueryStringParameter("xh", xh);

        HttpTask task = new TimeHttpTask(getActivity(), "删除照片中...");
        task.executePost(params, true, new ResponseProcessor<JSONObject>() {

            @Override
            public void onSuccessTyped(JSONObject result) {
                String message = result.optString("message");
                // optInt gives 0 when result is missing or not numeric; that counts as failure and
                // shows nothing.
                int res = result.optInt("result");
                if (res == 1 && showDialog) {
                    new MessageDialog(getActivity(), message).show();
                }
            }

            @Override
            public void onError(Throwable e, boolean isOnCallback) {
                // If ErrorResolverFactory has a resolver for this error, the default handling
                // runs; otherwise only the dialog from getDialog() is dismissed.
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
        // Passes showDialog true, so the server's message appears on success.
        deletePicFromServer(e, true);
    }

    /**
     * 生成对应的业务数据JSON
     */
    public JSONObject packRecord() {
        // This and the hooks below return null by default, so callers must accept null unless a
        // subclass overrides them.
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

    /***
     * 主要实在记录子Fragment在User输入过程中，记录的照片信息
     * 按照键值存储，每个键为一个Evidence的SparseArray
     */
    public Map<String, SparseArray<Evidence>> getEvidenceMap() {
        return null;
    }

    @Override
    public boolean onBackPress() {
        return false;
    }
}
