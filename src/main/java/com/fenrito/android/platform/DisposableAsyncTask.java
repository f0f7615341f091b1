/*
 * Runs doInBackground on an RxJava io thread and hands its result to onPostExecute on the Android
 * main thread. An optional progress dialog is shown from the call to execute until a result or
 * error arrives. execute shapes the parameters into a Single according to how many there are.
 */
package com.fenrito.android.platform;

import android.content.Context;

import com.fenrito.android.platform.dialog.CustomProgressDialog;
import com.fenrito.android.platform.util.EmptyObject;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class DisposableAsyncTask<Params, Result> {
    private CustomProgressDialog indeterminateDialog;

    public DisposableAsyncTask() {
    }

    /**
     * Only this constructor creates the dialog; with the no-argument one, show and dismiss do
     * nothing.
     */
    public DisposableAsyncTask(Context context, String msg) {
        this.indeterminateDialog = new CustomProgressDialog(context, msg);
    }

    /**
     * RxJava 2 does not allow map to return null, so a null result is replaced by EmptyObject's
     * value.
     */
    private Result process(Params... params) throws Exception {
        Result result = doInBackground(params);
        if (result == null) {
            EmptyObject<Result> emptyObject = new EmptyObject<>();
            return emptyObject.get();
        }
        return result;
    }

    private void show() {
        if (indeterminateDialog != null && !indeterminateDialog.isShowing()) {
            indeterminateDialog.show();
        }
    }

    private void dismiss() {
        if (indeterminateDialog != null && indeterminateDialog.isShowing()) {
            indeterminateDialog.dismiss();
        }
    }

    /**
     * Returns as soon as the work is subscribed; the result arrives later on the main thread.
     * Disposing the returned subscription cancels the work.
     */
    public Disposable execute(final Params... params) throws Exception {
        show();
        Single<Result> single;
        // No parameters: EmptyObject's value is emitted and reaches process as a one-element
        // array.
        if (params == null || params.length == 0) {
            Params p = new EmptyObject<Params>().get();
            single = Single.just(p).map(new Function<Params, Result>() {
                @Override
                public Result apply(Params p) throws Exception {
                    return process(p);
                }
            });
        } else if (params.length == 1) {
            Params p = params[0];
            single = Single.just(p).map(new Function<Params, Result>() {
                @Override
                public Result apply(Params p) throws Exception {
                    return process(params);
                }
            });
        } else {
            List<Observable<Params>> paramsList = new ArrayList<>();
            for (int i = 0; i < params.length; i++) {
                paramsList.add(Observable.just(params[i]));
            }
            Observable<Params> observable = Observable.fromArray(params);
            single = observable.toList().map(new Function<List<Params>, Result>() {
                @Override
                public Result apply(List<Params> ps) throws Exception {
                    // Arrays.copyOf with params gives an array of the same runtime component type,
                    // so toArray yields a real Params[] rather than Object[].
                    return process(ps.toArray(Arrays.copyOf(params, ps.size())));
                }
            });
        }
        // doInBackground runs on an io thread and both callbacks run on the main thread. On error,
        // onPostExecute is skipped, the stack trace is printed and the dialog is closed.
        return single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Result>() {
                    @Override
                    public void accept(Result r) throws Exception {
                        onPostExecute(r);
                        dismiss();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        dismiss();
                    }
                });
    }

    public abstract Result doInBackground(Params... params);

    /**
     * Does nothing unless overridden; it runs before the dialog is dismissed.
     */
    public void onPostExecute(Result result) {
    }
}
