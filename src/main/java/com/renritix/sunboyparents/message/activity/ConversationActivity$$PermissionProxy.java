/*
 * Routes permission results for ConversationActivity by request code. Code 0 calls
 * requestSdcardSuccess when granted and requestSdcardFailed when denied. No code triggers a
 * rationale, and needShowRationale answers false for every code.
 */
package com.renritix.sunboyparents.message.activity;

import com.zhy.m.permission.PermissionProxy;

public class ConversationActivity$$PermissionProxy implements PermissionProxy<ConversationActivity> {
  @Override
  public void grant(ConversationActivity source, int requestCode) {
    switch (requestCode) {
      case 0:
        source.requestSdcardSuccess();
        break;
    }
  }

  @Override
  public void denied(ConversationActivity source, int requestCode) {
    switch (requestCode) {
      case 0:
        source.requestSdcardFailed();
        break;
    }
  }

  @Override
  public void rationale(ConversationActivity source, int requestCode) {
    switch (requestCode) {
    }
  }

  @Override
  public boolean needShowRationale(int requestCode) {
    switch (requestCode) {
      case 0:
        return false;
    }
    return false;
  }
}
