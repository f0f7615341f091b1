/*
 * Stand-in for RxPermissions (com.tbruyelle.rxpermissions2.Permission): written for this project
 * from its callers, not taken from the library.
 */
package com.tbruyelle.rxpermissions2;

/**
 * One permission's answer: its name, whether it is granted, and whether the system would show
 * a rationale for asking again.
 */
public class Permission {

    public final String name;
    public final boolean granted;
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }
}
