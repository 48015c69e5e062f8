/*
 * Shows a menu of five video-resource categories. Each one opens BabyResourceActivity with a fixed
 * web address under the key "url", and the back button closes the screen. getLayoutId supplies the
 * layout. initView sets the title and builds one shared click listener, and setListener attaches
 * that listener to the five rows and the back button. setListener must run after initView:
 * clickListener is null until initView assigns it, and attaching null would leave every row
 * without a handler.
 */
package com.renritix.sunboyparents.parenting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jinanyouer.com.R;
import com.renritix.sunboyparents.base.BaseActivity;

public class VadioResourceActivity extends BaseActivity {

  @BindView(R.id.commen_back)
  ImageView commenBack;
  @BindView(R.id.commen_title)
  TextView commenTitle;
  @BindView(R.id.commen_right)
  ImageView commenRight;
  @BindView(R.id.layout_vadioresource_babysong)
  LinearLayout layoutVadioresourceBabysong;
  @BindView(R.id.layout_vadioresource_babystory)
  LinearLayout layoutVadioresourceBabystory;
  @BindView(R.id.layout_vadioresource_babyanimation)
  LinearLayout layoutVadioresourceBabyanimation;
  @BindView(R.id.layout_vadioresource_babyeducation)
  LinearLayout layoutVadioresourceBabyeducation;
  @BindView(R.id.layout_vadioresource_babyidiom)
  LinearLayout layoutVadioresourceBabyidiom;

  @Override
  public int getLayoutId() {
    return R.layout.activity_vadio_resource;
  }

  @Override
  public void initView() {
    commenBack.setVisibility(View.VISIBLE);
    commenTitle.setText("视频资源");
    // One listener serves all six views; the switch on the clicked view's id tells them apart.
    clickListener = new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // A null view is ignored instead of failing on getId.
        if (v == null) return;
        // A fresh Intent and Bundle are built on each click, so extras from an earlier choice
        // never carry over.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // Each row case differs only in the address it puts under "url". commen_back finishes the
        // activity instead, and an id with no case does nothing.
        switch (v.getId()) {
          case R.id.layout_vadioresource_babysong:
            intent.setClass(VadioResourceActivity.this, BabyResourceActivity.class);
            bundle.putString("url", "http://m.4399er.com/erge/");
            intent.putExtras(bundle);
            startActivity(intent);
            break;
          case R.id.layout_vadioresource_babystory:
            intent.setClass(VadioResourceActivity.this, BabyResourceActivity.class);
            bundle.putString("url", "http://m.4399er.com/gushi/");
            intent.putExtras(bundle);
            startActivity(intent);
            break;
          case R.id.layout_vadioresource_babyanimation:
            intent.setClass(VadioResourceActivity.this, BabyResourceActivity.class);
            bundle.putString("url", "http://m.4399er.com/setd");
            intent.putExtras(bundle);
            startActivity(intent);
            break;
          case R.id.layout_vadioresource_babyeducation:
            intent.setClass(VadioResourceActivity.this, BabyResourceActivity.class);
            bundle.putString("url", "http://s.61ertong.com/list.php?tid=5");
            intent.putExtras(bundle);
            startActivity(intent);
            break;
          case R.id.layout_vadioresource_babyidiom:
            intent.setClass(VadioResourceActivity.this, BabyResourceActivity.class);
            bundle.putString("url", "http://s.61ertong.com/list.php?tid=23");
            intent.putExtras(bundle);
            startActivity(intent);
            break;
          // The back button is routed through the same listener, so closing the screen goes
          // through this switch too.
          case R.id.commen_back:
            finish();
            break;
        }
      }
    };
  }

  @Override
  public void setListener() {
    // Only these six views get the listener; commenRight is bound but gets no handler here.
    layoutVadioresourceBabysong.setOnClickListener(clickListener);
    layoutVadioresourceBabystory.setOnClickListener(clickListener);
    layoutVadioresourceBabyanimation.setOnClickListener(clickListener);
    layoutVadioresourceBabyeducation.setOnClickListener(clickListener);
    layoutVadioresourceBabyidiom.setOnClickListener(clickListener);
    commenBack.setOnClickListener(clickListener);
  }

  /**
   * Assigned in initView and read in setListener, so its value depends on that call order.
   */
  View.OnClickListener clickListener;
}
