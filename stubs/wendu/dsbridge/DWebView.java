/*
 * Stand-in for DSBridge (wendu.dsbridge.DWebView): written for this project from its callers,
 * not taken from the library.
 */
package wendu.dsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * A WebView whose page can call the methods of registered Java objects.
 *
 * <p>The page calls {@code _dsbridge.call(name, json)}: name is "namespace.method", or just
 * "method" for an object registered without a namespace; json is
 * {@code {"data": <argument>, "_dscbstub": "<name of a global function>"}}, both keys optional.
 * The method must be annotated {@link JavascriptInterface} and take (Object argument) or
 * (Object argument, CompletionHandler). The argument is the "data" value (a JSONObject, JSONArray,
 * String, number or boolean; JSONObject.NULL when absent).
 * <ul>
 * <li>call returns {@code {"code":0,"data":<return value>}}, or {@code {"code":-1}} when there is
 * no such method;</li>
 * <li>a method with a CompletionHandler runs on the main thread and answers later: complete(v)
 * calls the page's function named by "_dscbstub" with {@code {"code":0,"data":v}}.</li>
 * </ul>
 */
public class DWebView extends WebView {

    private final Map<String, Object> javascriptObjects = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DWebView(Context context) {
        super(context);
        init();
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Bridge(), "_dsbridge");
    }

    public static void setWebContentsDebuggingEnabled(boolean enabled) {
        WebView.setWebContentsDebuggingEnabled(enabled);
    }

    /**
     * Lets the page call the object's methods, as "namespace.method" (just "method" when the
     * namespace is null or empty).
     */
    public void addJavascriptObject(Object object, String namespace) {
        javascriptObjects.put(namespace == null ? "" : namespace, object);
    }

    /**
     * The object the page sees as _dsbridge.
     */
    public final class Bridge {

        @JavascriptInterface
        public String call(String name, String json) {
            int dot = name.lastIndexOf('.');
            Object target = javascriptObjects.get(dot < 0 ? "" : name.substring(0, dot));
            String methodName = name.substring(dot + 1);
            try {
                JSONObject request = json == null || json.isEmpty() ? new JSONObject() : new JSONObject(json);
                Object argument = request.has("data") ? request.get("data") : JSONObject.NULL;
                Method method = target == null ? null : find(target, methodName);
                if (method == null) {
                    return new JSONObject().put("code", -1).toString();
                }
                if (method.getParameterTypes().length == 2) {
                    callLater(target, method, argument, request.optString("_dscbstub", null));
                    return new JSONObject().put("code", 0).toString();
                }
                Object result = method.invoke(target, argument);
                return new JSONObject().put("code", 0).put("data", result == null ? JSONObject.NULL : result).toString();
            } catch (JSONException | IllegalAccessException e) {
                throw new IllegalArgumentException(e);
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e.getCause());
            }
        }

        private Method find(Object target, String methodName) {
            for (Method method : target.getClass().getMethods()) {
                Class<?>[] types = method.getParameterTypes();
                if (method.getName().equals(methodName)
                        && method.isAnnotationPresent(JavascriptInterface.class)
                        && (types.length == 1 || types.length == 2 && types[1] == CompletionHandler.class)) {
                    return method;
                }
            }
            return null;
        }

        private void callLater(final Object target, final Method method, final Object argument,
                               final String callback) {
            final CompletionHandler<Object> handler = new CompletionHandler<Object>() {
                @Override
                public void complete(final Object value) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            answer(callback, value);
                        }
                    });
                }
            };
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        method.invoke(target, argument, handler);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    } catch (InvocationTargetException e) {
                        throw new RuntimeException(e.getCause());
                    }
                }
            });
        }

        private void answer(String callback, Object value) {
            if (callback == null) {
                return;
            }
            try {
                String result = new JSONObject().put("code", 0)
                        .put("data", value == null ? JSONObject.NULL : value).toString();
                evaluateJavascript("(function(f){if(f){f(" + result + ");}})(window["
                        + JSONObject.quote(callback) + "]);", null);
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
        }
    }
}
