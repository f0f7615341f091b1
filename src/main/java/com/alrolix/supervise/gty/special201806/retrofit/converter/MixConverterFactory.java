/*
 * Retrofit converter factory that turns a RequestParams body into a form-encoded request body
 * built from its name and value map. For any other parameter type it returns null, so Retrofit
 * asks the next registered factory.
 */
package com.alrolix.supervise.gty.special201806.retrofit.converter;

import com.alrolix.supervise.gty.special201806.retrofit.param.RequestParams;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 把 {@link RequestParams} 转成表单请求体（application/x-www-form-urlencoded）；
 * 其他类型不处理，交给后面的转换器（Gson）
 */
public class MixConverterFactory extends Converter.Factory {

    public static MixConverterFactory create() {
        return new MixConverterFactory();
    }

    private MixConverterFactory() {
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        // This is an exact class match, so a subclass of RequestParams is not handled here.
        if (type != RequestParams.class) {
            return null;
        }
        return new Converter<RequestParams, RequestBody>() {
            @Override
            public RequestBody convert(RequestParams params) {
                FormBody.Builder builder = new FormBody.Builder();
                for (Map.Entry<String, String> entry : params.getBodyParams().entrySet()) {
                    // Entries whose value is null are left out of the body, so
                    // addBodyParameter(name, null) sends nothing for that name; fields follow the
                    // map's insertion order.
                    if (entry.getValue() != null) {
                        builder.add(entry.getKey(), entry.getValue());
                    }
                }
                return builder.build();
            }
        };
    }
}
