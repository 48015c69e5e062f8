/*
 * Replacement of MPermissions (not served by Maven Central): the interface the generated *$$PermissionProxy classes
 * implement.
 */
package com.zhy.m.permission;

public interface PermissionProxy<T> {

    void grant(T source, int requestCode);

    void denied(T source, int requestCode);

    void rationale(T source, int requestCode);

    boolean needShowRationale(int requestCode);
}
