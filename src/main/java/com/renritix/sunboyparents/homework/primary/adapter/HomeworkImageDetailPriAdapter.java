/*
 * Pages through an array of image URLs in a ViewPager, one inflated ImageView per page loaded with
 * Glide. A tap on an image goes to the listener passed in the constructor. A long press reads the
 * page index from the image's tag and asks whether to save that image. On confirm, an image that
 * BitmapUtil reports as existing only gets a toast. Otherwise OkHttpUtils downloads it into
 * Constants.SAVE_IMG_PATH as a .jpg named by CommonUtils, shows a progress dialog meanwhile, and
 * on success asks the media scanner to index the file.
 */
package com.renritix.sunboyparents.homework.primary.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.jinanyouer.com.R;
import com.renritix.sunboyparents.util.BitmapUtil;
import com.renritix.sunboyparents.util.CommonUtils;
import com.renritix.sunboyparents.util.Constants;
import com.renritix.sunboyparents.util.ProgressDialogUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

import okhttp3.Call;
import okhttp3.Request;

/**
 * ViewPager适配器
 */
public class HomeworkImageDetailPriAdapter extends PagerAdapter implements View.OnLongClickListener {
    /**
     * Supplied by the caller and attached to every page's image for plain taps.
     */
    private View.OnClickListener clickListener;
    private String[] datas;
    private Context context;

    public HomeworkImageDetailPriAdapter(String[] datas, View.OnClickListener clickListener, Context context) {
        this.datas = datas;
        this.context = context;
        this.clickListener = clickListener;
    }

    @Override
    public int getCount() {
        // A null array gives zero pages.
        return datas == null ? 0 : datas.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by their root view: instantiateItem returns the very view it adds, so an
        // identity check is all the pager needs.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem added for this page.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_homework_image_detail_pri, container, false);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_content);
        // A failed load shows the placeholder drawable instead.
        Glide.with(context).load(datas[position]).error(R.drawable.img_photo_normal).into(imageView);
        // The page index travels on the tag, so the single shared long-click listener knows which
        // URL to save.
        imageView.setTag(position);
        imageView.setOnLongClickListener(this);
        imageView.setOnClickListener(clickListener);
        container.addView(view);
        return view;
    }

    /**
     * posiiton is the index into datas taken from the long-pressed image's tag.
     */
    private void dialog(final int posiiton) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("你确定要保存图片吗？");
        builder.setNeutralButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int witch) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                //下载并保存图片
                if (BitmapUtil.fileIsExisted(datas[posiiton])) {
                    Toast.makeText(context, "图片已存在，无需重复保存", Toast.LENGTH_SHORT).show();
                } else {
                    // The file name is derived from the URL with .jpg appended, inside the fixed
                    // save directory.
                    OkHttpUtils.get().url(datas[posiiton]).build().execute(new FileCallBack(Constants.SAVE_IMG_PATH, CommonUtils.getImageFileName(datas[posiiton]) + ".jpg") {
                        @Override
                        public void onBefore(Request request, int id) {
                            super.onBefore(request, id);
                            ProgressDialogUtil.getInstance().showProgressDialog(context, true);
                        }

                        @Override
                        public void onAfter(int id) {
                            super.onAfter(id);
                            ProgressDialogUtil.getInstance().closeProgressDialog();
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Closes the progress dialog opened in onBefore and tells the user the
                            // save failed.
                            ProgressDialogUtil.getInstance().closeProgressDialog();
                            Toast.makeText(context, "图片存储失败，请重试", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onResponse(File response, int id) {
                            Log.d("HomeworkImageDetail", datas[posiiton]);
                            Toast.makeText(context, "成功存储图片到：" + Constants.SAVE_IMG_PATH, Toast.LENGTH_SHORT).show();
                            // Turns the saved File into a file URI for the scanner broadcast
                            // below.
                            Uri uri = Uri.fromFile(response);
                            // Asks the media scanner to scan the saved file.
                            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                        }
                    });
                }
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    public boolean onLongClick(View v) {
        if (v != null) {
            int position = (int) v.getTag();
            dialog(position);
        }

        // Returning true consumes the long press, so the same gesture does not also deliver a
        // click.
        return true;
    }
}
