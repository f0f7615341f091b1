/*
 * Turns a Retrofit string body into the type argument that the concrete subclass declares. The
 * type argument is found by reflection on the subclass's generic superclass. A List or ArrayList
 * of a class uses GroupProtocol. JSONObject uses JsonProtocol, JSONArray uses ArrayProtocol,
 * String passes the raw text through, and any other class uses EntityProtocol. optKey can name a
 * data key for the protocol. Any dialog is dismissed first, and the result goes to onSuccessTyped
 * while every caught exception or call failure goes to onError. The subclass must extend this
 * class directly with a concrete type argument, or the reflective cast throws.
 */
package com.alrolix.supervise.gty.special201806.retrofit.net;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.fenrito.android.platform.dialog.CustomProgressDialog;
import com.fenrito.android.platform.http.ErrorResolverFactory;
import com.fenrito.android.platform.http.IDataProtocol;
import com.fenrito.android.platform.http.IErroResolver;
import com.fenrito.android.platform.http.impl.ArrayProtocol;
import com.fenrito.android.platform.http.impl.EntityProtocol;
import com.fenrito.android.platform.http.impl.GroupProtocol;
import com.fenrito.android.platform.http.impl.JsonProtocol;
import com.fenrito.android.platform.util.JsonUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 应答报文处理类
 */
public abstract class ResponseCallback<T> implements Callback<ResponseBody> {

    //上下文
    private Context mContext;
    //显示进度对话框
    private CustomProgressDialog mDialog = null;

    public Context getContext() {
        return mContext;
    }

    public void setContext(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * 设置请求的进度对话框
     *
     * @param pDialog 进度对话框
     */
    public void setDialog(CustomProgressDialog pDialog) {
        // Same field as setProgressDialog; RetrofitHelper passes its dialog here so this callback
        // can dismiss it.
        mDialog = pDialog;
    }

    public void setProgressDialog(CustomProgressDialog pDialog) {
        mDialog = pDialog;
    }

    public CustomProgressDialog getDialog() {
        return mDialog;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        //关闭等待对话框
        try {
            if (mDialog != null) {
                // The dialog is dismissed before any parsing, so it closes even if conversion
                // later throws.
                mDialog.dismiss();
            }

            //处理请求返回的数据
            if(response == null || response.body() == null){
                // An error status calls onError. With no body on a successful response, neither
                // onSuccessTyped nor onError is called.
                if (response != null && !response.isSuccessful()) {
                    // For example, a 404 produces "HTTP 404 " followed by the status message.
                    onError(new Exception("HTTP " + response.code() + " " + response.message()));
                }
                return;
            }
            // string() reads the whole body into memory, and an OkHttp body can be consumed only
            // once.
            String jsonStr = response.body().string();
            T resultObject = null;

            //返回类型。类似于List<User>类型和User类型
            Type responseType = null;

            //定义转换协议类，用于数据转换成实体对象。这里会根据子类声明的泛型进行动态处理。如是实体对象，则使用EntityProtocol。
            //如是List对象，则使用GroupProtocol
            IDataProtocol protocol = null;

            //读取子类声明的泛型参数类型
            Type[] typeArray = (((ParameterizedType) this.getClass().getGenericSuperclass()).getActualTypeArguments());

            //分情况处理
            if (typeArray[0] instanceof ParameterizedType) {
                //集合类型的泛型定义为List<User>，此时需要做不同处理
                ParameterizedType paramType = (ParameterizedType) typeArray[0];
                // Only List or ArrayList whose element type is a plain class gets GroupProtocol.
                // Anything else, such as a nested generic element, leaves protocol null.
                if (paramType.getRawType().equals(List.class) || paramType.getRawType().equals(ArrayList.class)) {
                    if(paramType.getActualTypeArguments()[0] instanceof Class<?>){
                        protocol = new GroupProtocol();
                        responseType = paramType;
                    }
                }
            } else {
                // The (Class) casts below throw for a type variable or generic array argument, and
                // the catch sends that exception to onError.
                responseType = typeArray[0];
                if(TextUtils.isEmpty(jsonStr)){
                    // An empty body is only logged here, so with protocol null the empty string
                    // itself is handed to onSuccessTyped.
                    Log.i(((Class) responseType).getName() ,"返回数据为空");
                }else{
                    //不同类型数据特殊处理
                    if (((Class) responseType).equals(JSONObject.class)) {
                        protocol = new JsonProtocol();
                    } else if (((Class) responseType).equals(JSONArray.class)) {
                        protocol = new ArrayProtocol();
                    } else if (((Class) responseType).equals(String.class)) {
                        //返回为字符串时，无需要处理
                    } else {
                        // Any other class, including user entity types, is converted as an entity.
                        protocol = new EntityProtocol();
                    }
                }
            }

            //添加报文数据起始KEY
            if(protocol != null && !TextUtils.isEmpty(optKey())){
                // The key is passed only when the subclass overrides optKey with a non-empty
                // value.
                protocol.dataKey(optKey());
            }
            //根据不同值进行转换
            if (protocol != null && protocol instanceof GroupProtocol) {
                // total_count is read from the top-level JSON object and stays -1 if parsing fails
                // or the key is absent.
                JSONObject json = JsonUtils.parseJsonObject(jsonStr);
                int total_count = -1;
                if (json != null) {
                    total_count = json.optInt("total_count", -1);
                }

                if (total_count != -1) {
                    resultObject = (protocol != null ? (T) protocol.convert(jsonStr, responseType) : (T) jsonStr);
                    // For example, a body with "total_count": 42 yields onSuccessTyped(list, 42).
                    // The two-argument default is empty, so a subclass must override it to receive
                    // paged results.
                    this.onSuccessTyped(resultObject, total_count);
                } else {
                    resultObject = (protocol != null ? (T) protocol.convert(jsonStr, responseType) : (T) jsonStr);
                    this.onSuccessTyped(resultObject);
                }
            } else {
                resultObject = (protocol != null ? (T) protocol.convert(jsonStr, responseType) : (T) jsonStr);
                this.onSuccessTyped(resultObject);
            }

        } catch (Exception e) {
            e.printStackTrace();

            // Exceptions thrown inside the subclass's onSuccessTyped are caught here too and also
            // reach onError.
            onError(e);
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        //关闭对话框
        if (mDialog != null) {
            mDialog.dismiss();
        }

        // String.valueOf turns a null message into "null" instead of throwing.
        Log.e("ResponseProcessor", String.valueOf(t.getMessage()));
        t.printStackTrace();

        //异常捕获
        IErroResolver erroResolver = ErrorResolverFactory.newResolver(mContext, t);
        if(erroResolver != null){
            erroResolver.resolve();
        }

        onError(t);
    }

    public abstract void onSuccessTyped(T result);

    /**
     * Called instead of the one-argument version when a list response carries total_count.
     */
    public void onSuccessTyped(T result, int total_count) {

    }

    public abstract void onError(Throwable ex);

    /**
     * An empty default means no data key is set on the protocol.
     */
    public String optKey() {
        return "";
    }

}
