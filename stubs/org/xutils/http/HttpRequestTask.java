/*
 * Stand-in for xUtils 3 (request task behind HttpManager): written for this project from its
 * callers, not taken from the library.
 */
package org.xutils.http;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.ex.HttpException;
import org.xutils.http.annotation.HttpResponse;
import org.xutils.http.app.HttpRetryHandler;
import org.xutils.http.app.InputStreamResponseParser;
import org.xutils.http.app.RequestTracker;
import org.xutils.http.body.ProgressHandler;
import org.xutils.http.request.UriRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runs one request on a worker thread and reports to its callback on the main thread:
 * onWaiting, onStarted, onLoading (ProgressCallback only), then onSuccess, onError or
 * onCancelled, then onFinished.
 * <p>
 * The result type is the callback's type argument: String, JSONObject, JSONArray, byte[], a
 * type marked with {@link HttpResponse}, or File (also whenever a save path is set: the reply
 * is then written to that file). A status outside 2xx fails with {@link HttpException}.
 */
public class HttpRequestTask<T> implements Callback.Cancelable, Runnable {

    /**
     * Runs each request on an unbounded pool of daemon threads, adding a thread whenever none is
     * free. xUtils itself queues HTTP requests on a priority executor with a limited number of
     * threads, so there extra requests wait instead of all running at once.
     */
    private static final Executor DEFAULT_EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "xutils-http");
        thread.setDaemon(true);
        return thread;
    });

    private final HttpMethod method;
    private final RequestParams params;
    private final Type resultType;
    private final Callback.CommonCallback<T> callback;
    private final Callback.ProgressCallback<T> progressCallback;

    private volatile boolean cancelled = false;
    private volatile boolean started = false;
    private final AtomicBoolean finished = new AtomicBoolean(false);
    private volatile UriRequest request;
    /* a request whose body stream was handed to an InputStreamResponseParser result */
    private UriRequest keptRequest;
    private long lastLoadingTime = 0;
    private long lastLoadingCurrent = -1;

    public HttpRequestTask(HttpMethod method, RequestParams params, Type resultType, Callback.CommonCallback<T> callback) {
        this.method = method;
        this.params = params;
        this.resultType = resultType;
        this.callback = callback;
        // Only ProgressCallback is told apart here. In this stub a Callback.PrepareCallback gets
        // no prepare step and a Callback.CacheCallback never gets onCache. xUtils' own request
        // task converts the raw result through prepare before onSuccess, and offers a cached reply
        // to onCache.
        this.progressCallback = callback instanceof Callback.ProgressCallback
                ? (Callback.ProgressCallback<T>) callback : null;
    }

    // ---------------------------------------------------------------- running

    /**
     * Queues the request on the params' executor, or the shared one.
     */
    public void start() {
        if (progressCallback != null) {
            post(progressCallback::onWaiting);
        }
        Executor executor = params.getExecutor() != null ? params.getExecutor() : DEFAULT_EXECUTOR;
        executor.execute(this);
    }

    /**
     * Runs the request on the calling thread, without callbacks.
     */
    public Object executeSync() throws Throwable {
        return execute();
    }

    @Override
    public void run() {
        if (cancelled) {
            return;
        }
        started = true;
        if (progressCallback != null) {
            post(progressCallback::onStarted);
        }
        try {
            Object result = execute();
            deliverSuccess(result);
        } catch (final Throwable ex) {
            if (cancelled) {
                deliverCancelled();
            } else if (finished.compareAndSet(false, true)) {
                post(() -> {
                    callback.onError(ex, false);
                    callback.onFinished();
                });
            }
        }
    }

    @Override
    public void cancel() {
        if (cancelled) {
            return;
        }
        cancelled = true;
        final UriRequest r = request;
        if (r != null) {
            // disconnecting may touch the socket: not on the main thread
            DEFAULT_EXECUTOR.execute(r::close);
        }
        if (params.isCancelFast() || !started) {
            deliverCancelled();
        }
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    private void checkCancelled() {
        if (cancelled) {
            throw new Callback.CancelledException("cancelled by user");
        }
    }

    // ---------------------------------------------------------------- delivering

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    @SuppressWarnings("unchecked")
    private void deliverSuccess(final Object result) {
        final UriRequest kept = keptRequest;
        if (!finished.compareAndSet(false, true)) {
            if (kept != null) {
                kept.close();
            }
            return;
        }
        post(() -> {
            try {
                callback.onSuccess((T) result);
            } catch (Throwable ex) {
                callback.onError(ex, true);
            }
            callback.onFinished();
            if (kept != null) {
                kept.close();
            }
        });
    }

    private void deliverCancelled() {
        if (finished.compareAndSet(false, true)) {
            post(() -> {
                callback.onCancelled(new Callback.CancelledException("cancelled by user"));
                callback.onFinished();
            });
        }
    }

    private void loading(final long total, final long current, final boolean downloading, boolean force) {
        if (progressCallback == null || cancelled) {
            return;
        }
        long now = System.nanoTime() / 1000000L;
        if (force ? current == lastLoadingCurrent
                : current != total && now - lastLoadingTime < params.getLoadingUpdateMaxTimeSpan()) {
            return;
        }
        lastLoadingTime = now;
        lastLoadingCurrent = current;
        post(() -> progressCallback.onLoading(total, current, downloading));
    }

    // ---------------------------------------------------------------- the exchange

    private Object execute() throws Throwable {
        RequestTracker tracker = params.getRequestTracker();
        if (tracker != null) {
            tracker.onStart(params);
        }
        try {
            Object result = exchange();
            if (tracker != null) {
                tracker.onSuccess(request, result);
            }
            return result;
        } catch (Throwable ex) {
            if (tracker != null) {
                if (cancelled) {
                    tracker.onCancelled(request);
                } else {
                    tracker.onError(request, ex);
                }
            }
            throw ex;
        }
    }

    /**
     * Sends the request, following a RedirectHandler and retrying as the HttpRetryHandler allows.
     */
    private Object exchange() throws Throwable {
        HttpRetryHandler retryHandler = params.getHttpRetryHandler() != null
                ? params.getHttpRetryHandler() : new HttpRetryHandler();
        retryHandler.setMaxRetryCount(params.getMaxRetryCount());
        ProgressHandler uploadProgress = (total, current) -> {
            checkCancelled();
            loading(total, current, false, false);
        };

        RequestParams current = params;
        int failures = 0;
        while (true) {
            checkCancelled();
            UriRequest req = new UriRequest(current, method);
            request = req;
            boolean keepOpen = false;
            try {
                File temp = null;
                if (current.getSaveFilePath() != null || rawClass(resultType) == File.class) {
                    temp = prepareTempFile(current, req);
                }
                req.sendRequest(uploadProgress);
                checkCancelled();

                int code = req.getResponseCode();
                if (code >= 300 && code < 400 && current.getRedirectHandler() != null) {
                    RequestParams next = current.getRedirectHandler().getRedirectParams(req);
                    if (next != null) {
                        current = next;
                        continue;
                    }
                }
                if (code < 200 || code >= 300) {
                    throw new HttpException(code, req.getResponseMessage());
                }

                if (temp != null) {
                    return saveToFile(current, req, temp);
                }
                Object result = readResult(req, current);
                keepOpen = keptRequest == req;
                return result;
            } catch (Throwable ex) {
                if (cancelled) {
                    throw new Callback.CancelledException("cancelled by user");
                }
                if (!retryHandler.canRetry(req, ex, ++failures)) {
                    throw ex;
                }
            } finally {
                if (!keepOpen) {
                    req.close();
                }
            }
        }
    }

    private Object readResult(UriRequest req, RequestParams p) throws Throwable {
        Class<?> cls = rawClass(resultType);
        HttpResponse annotation = cls.getAnnotation(HttpResponse.class);
        if (annotation != null) {
            InputStreamResponseParser parser = annotation.parser().newInstance();
            parser.checkResponse(req);
            keptRequest = req;
            return parser.parse(resultType, cls, req.getInputStream());
        }

        byte[] data = readAll(req.getInputStream());
        if (cls == byte[].class) {
            return data;
        }
        String text = new String(data, responseCharset(req, p));
        if (cls == JSONObject.class) {
            return new JSONObject(text);
        } else if (cls == JSONArray.class) {
            return new JSONArray(text);
        } else if (cls == String.class || cls == Object.class) {
            return text;
        }
        throw new IllegalArgumentException("result type not supported: " + resultType);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (in == null) {
            return out.toByteArray();
        }
        try {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } finally {
            in.close();
        }
        return out.toByteArray();
    }

    private static String responseCharset(UriRequest req, RequestParams p) {
        String contentType = req.getResponseHeader("Content-Type");
        if (contentType != null) {
            for (String part : contentType.split(";")) {
                part = part.trim();
                if (part.toLowerCase(Locale.ROOT).startsWith("charset=")) {
                    return part.substring("charset=".length()).replace("\"", "").trim();
                }
            }
        }
        return p.getCharset();
    }

    // ---------------------------------------------------------------- download to a file

    private static boolean isFolder(String path) {
        return path.endsWith("/") || path.endsWith(File.separator) || new File(path).isDirectory();
    }

    /**
     * The partial file the reply is written to: "target.tmp", or a name from the address inside a
     * target folder. With autoResume an existing partial file is continued.
     */
    private File prepareTempFile(RequestParams p, UriRequest req) {
        String path = p.getSaveFilePath();
        // Without a save path, a File result fails here in this stub. xUtils instead writes the
        // download into its disk cache and returns that cache file.
        if (path == null) {
            throw new IllegalArgumentException("saveFilePath is not set");
        }
        File temp = isFolder(path)
                ? new File(path, "download_" + Integer.toHexString(req.getRequestUri().hashCode()) + ".tmp")
                : new File(path + ".tmp");
        File dir = temp.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        if (p.isAutoResume() && temp.length() > 0) {
            req.setRangeStart(temp.length());
        } else {
            temp.delete();
        }
        return temp;
    }

    private File saveToFile(RequestParams p, UriRequest req, File temp) throws Throwable {
        long offset = req.getResponseCode() == 206 ? temp.length() : 0;
        long length = req.getContentLength();
        long total = length < 0 ? -1 : offset + length;
        long current = offset;
        InputStream in = req.getInputStream();
        OutputStream out = new FileOutputStream(temp, offset > 0);
        try {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                checkCancelled();
                out.write(buffer, 0, len);
                current += len;
                loading(total, current, true, false);
            }
        } finally {
            out.close();
            in.close();
        }
        loading(total, current, true, true);

        File target = targetFile(p, req, temp);
        if (!target.equals(temp)) {
            target.delete();
            if (!temp.renameTo(target)) {
                throw new IOException("cannot rename " + temp + " to " + target);
            }
        }
        return target;
    }

    /**
     * The save path; inside a folder the reply's file name (else the last segment of the
     * address); with autoRename the reply's file name beside the save path.
     */
    private static File targetFile(RequestParams p, UriRequest req, File temp) {
        String path = p.getSaveFilePath();
        String replyName = fileNameFromDisposition(req.getResponseHeader("Content-Disposition"), p.getCharset());
        if (isFolder(path)) {
            String name = replyName != null ? replyName : fileNameFromUrl(p.getUri(), p.getCharset());
            if (name == null) {
                name = temp.getName().substring(0, temp.getName().length() - ".tmp".length());
            }
            return new File(path, name);
        }
        File target = new File(path);
        if (p.isAutoRename() && replyName != null) {
            return new File(target.getParentFile(), replyName);
        }
        return target;
    }

    static String fileNameFromDisposition(String disposition, String charset) {
        if (disposition == null) {
            return null;
        }
        String name = null;
        for (String part : disposition.split(";")) {
            int eq = part.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String key = part.substring(0, eq).trim().toLowerCase(Locale.ROOT);
            String value = part.substring(eq + 1).trim();
            if (value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                value = value.substring(1, value.length() - 1);
            }
            if ("filename*".equals(key)) {
                // RFC 5987: charset'language'percent-encoded
                int quote = value.indexOf("''");
                String cs = quote > 0 ? value.substring(0, quote) : charset;
                name = decode(quote >= 0 ? value.substring(quote + 2) : value, cs);
                break;
            } else if ("filename".equals(key)) {
                name = value.contains("%") ? decode(value, charset) : value;
            }
        }
        if (name == null || name.trim().isEmpty()) {
            return null;
        }
        return new File(name.replace('\\', '/')).getName();
    }

    private static String fileNameFromUrl(String uri, String charset) {
        if (uri == null) {
            return null;
        }
        String path = uri;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        String name = decode(path.substring(path.lastIndexOf('/') + 1), charset);
        return name.isEmpty() ? null : name;
    }

    private static String decode(String value, String charset) {
        try {
            return URLDecoder.decode(value, charset);
        } catch (Exception e) {
            return value;
        }
    }

    // ---------------------------------------------------------------- result type

    private static Class<?> rawClass(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        } else if (type instanceof ParameterizedType) {
            return (Class<?>) ((ParameterizedType) type).getRawType();
        } else if (type instanceof GenericArrayType) {
            return Object[].class;
        }
        return Object.class;
    }

    /**
     * The ResultType that the callback's class gives to Callback.CommonCallback; String when it
     * can't be told (a raw callback).
     */
    public static Type callbackResultType(Callback.CommonCallback<?> callback) {
        Type type = callback == null ? null : findResultType(callback.getClass(), new HashMap<>());
        return type == null || type instanceof TypeVariable ? String.class : type;
    }

    private static Type findResultType(Type type, Map<TypeVariable<?>, Type> outer) {
        Class<?> raw;
        Map<TypeVariable<?>, Type> bindings = new HashMap<>();
        if (type instanceof ParameterizedType) {
            ParameterizedType pt = (ParameterizedType) type;
            raw = (Class<?>) pt.getRawType();
            Type[] args = pt.getActualTypeArguments();
            TypeVariable<?>[] vars = raw.getTypeParameters();
            for (int i = 0; i < vars.length && i < args.length; i++) {
                Type arg = args[i];
                if (arg instanceof TypeVariable && outer.containsKey(arg)) {
                    arg = outer.get(arg);
                }
                bindings.put(vars[i], arg);
            }
        } else if (type instanceof Class) {
            raw = (Class<?>) type;
        } else {
            return null;
        }
        if (raw == Callback.CommonCallback.class) {
            return bindings.get(raw.getTypeParameters()[0]);
        }
        for (Type itf : raw.getGenericInterfaces()) {
            Type found = findResultType(itf, bindings);
            if (found != null && !(found instanceof TypeVariable)) {
                return found;
            }
        }
        Type superType = raw.getGenericSuperclass();
        return superType == null ? null : findResultType(superType, bindings);
    }
}
