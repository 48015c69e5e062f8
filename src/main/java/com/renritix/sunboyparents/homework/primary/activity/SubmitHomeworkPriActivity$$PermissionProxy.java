/*
 * Routes permission results for SubmitHomeworkPriActivity. Request code 2 calls requestSDSucess
 * when granted and requestSDFailed when denied, and every other code is ignored. No rationale is
 * ever shown, because needShowRationale always returns false and rationale does nothing.
 */
package com.renritix.sunboyparents.homework.primary.activity;

import com.zhy.m.permission.PermissionProxy;

public class SubmitHomeworkPriActivity$$PermissionProxy implements PermissionProxy<SubmitHomeworkPriActivity> {
    @Override
    public void grant(SubmitHomeworkPriActivity source, int requestCode) {
        // Code 2 is the activity's REQUEST_READWRITE_EXTERNAL_STORAGE, the code it passes when
        // asking for storage access.
        switch (requestCode) {
            case 2:
                source.requestSDSucess();
                break;
            default:
                break;
        }
    }

    @Override
    public void denied(SubmitHomeworkPriActivity source, int requestCode) {
        switch (requestCode) {
            case 2:
                source.requestSDFailed();
                break;
            default:
                break;
        }
    }

    @Override
    public void rationale(SubmitHomeworkPriActivity source, int requestCode) {
        switch (requestCode) {
            default:
                break;
        }
    }

    @Override
    public boolean needShowRationale(int requestCode) {
        switch (requestCode) {
            default:
                return false;
        }
    }
}
