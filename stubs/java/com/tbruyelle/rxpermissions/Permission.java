/*
 * Stand-in for the com.tbruyelle.rxpermissions library (not served by any registry): the answer for
 * one permission, as RxPermissions.requestEach emits it.
 */
package com.tbruyelle.rxpermissions;

public class Permission {
    public final String name;
    public final boolean granted;

    public Permission(String name, boolean granted) {
        this.name = name;
        this.granted = granted;
    }
}
