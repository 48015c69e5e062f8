/*
 * Routes the permission library's callbacks for the homework submit screen. A grant for request
 * code 2 calls requestSDSucess, a denial calls requestSDFailed, and any other code is ignored. No
 * rationale is ever shown, because needShowRationale returns false and rationale does nothing.
 */
package com.renritix.sunboyparents.homework.newkindergarten.activity;

import com.zhy.m.permission.PermissionProxy;

public class HomeworkSubmitActivity$$PermissionProxy
        implements PermissionProxy<HomeworkSubmitActivity> {
    @Override
    public void denied(HomeworkSubmitActivity source, int requestCode) {
        switch (requestCode) {
            case 2:
                source.requestSDFailed();
                break;
            default:
                break;
        }
    }

    @Override
    public void grant(HomeworkSubmitActivity source, int requestCode) {
        switch (requestCode) {
            case 2:
                source.requestSDSucess();
                break;
            default:
                break;
        }
    }

    @Override
    public void rationale(HomeworkSubmitActivity source, int requestCode) {
    }

    @Override
    public boolean needShowRationale(int requestCode) {
        return false;
    }
}
