/*
 * Stand-in for RxPermissions (com.tbruyelle.rxpermissions2.RxPermissions): written for this
 * project from its callers, not taken from the library.
 */
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * Reports runtime permissions of an activity (a FragmentActivity is one too). The stand-in
 * shows no system dialog: it reports each permission's grant state as it stands.
 */
public class RxPermissions {

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    /**
     * One Permission per name, in order, read when subscribed; then completes.
     */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.defer(new Callable<Observable<Permission>>() {
            @Override
            public Observable<Permission> call() {
                return Observable.fromArray(permissions).map(new Function<String, Permission>() {
                    @Override
                    public Permission apply(String name) {
                        boolean granted = ContextCompat.checkSelfPermission(activity, name)
                                == PackageManager.PERMISSION_GRANTED;
                        return new Permission(name, granted,
                                ActivityCompat.shouldShowRequestPermissionRationale(activity, name));
                    }
                });
            }
        });
    }
}
