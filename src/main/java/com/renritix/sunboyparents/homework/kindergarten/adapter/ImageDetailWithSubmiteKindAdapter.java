/*
 * Shows an array of image URLs in a pager, one page per element, and lets the user save the shown
 * image to the device. Each page is inflated in instantiateItem and filled by Glide, and its image
 * is tagged with its index. A tap is passed on to the listener given to the constructor, and a
 * long press opens a confirmation dialog. When confirmed, the URL is downloaded with OkHttpUtils
 * into Constants.SAVE_IMG_PATH, unless BitmapUtil.fileIsExisted returns true for it. A progress
 * dialog is shown while the request runs, and a media scan is requested for the new file.
 */
package com.renritix.sunboyparents.homework.kindergarten.adapter;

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

public class ImageDetailWithSubmiteKindAdapter extends PagerAdapter implements View.OnLongClickListener {
    private String[] datas;
    private Context context;
    private View.OnClickListener clickListener;

    /**
     * Keeps the array as given; a null array makes getCount return zero, so no page is built.
     */
    public ImageDetailWithSubmiteKindAdapter(String[] datas, View.OnClickListener clickListener, Context context) {
        this.datas = datas;
        this.context = context;
        this.clickListener = clickListener;
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view as its own key, so a reference comparison is
        // enough to pair a view with its key.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Detaches the page view that instantiateItem attached, once the pager no longer needs it.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_image_detail_kind, container, false);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_content);
        Glide.with(context).load(datas[position]).error(R.drawable.img_photo_normal).into(imageView);
        // Stores the array index so onLongClick can tell the dialog which URL to save.
        imageView.setTag(position);
        imageView.setOnLongClickListener(this);
        imageView.setOnClickListener(clickListener);
        container.addView(view);
        return view;
    }


    /**
     * posiiton is an index into datas; the URL is read from the array again at each use inside the
     * callbacks.
     */
    private void dialog(int posiiton) {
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
                if (BitmapUtil.fileIsExisted(datas[posiiton])) {
                    Toast.makeText(context, "图片已存在，无需重复保存", Toast.LENGTH_SHORT).show();
                } else {
                    OkHttpUtils
                            .get()
                            .url(datas[posiiton])
                            .build()
                            .execute(new FileCallBack(Constants.SAVE_IMG_PATH, CommonUtils.getImageFileName(datas[posiiton])+".jpg")
                            {
                                @Override
                                public void onBefore(Request request, int id) {
                                    super.onBefore(request, id);
                                    // Opened before the request and closed in onAfter, so the
                                    // progress dialog stays up for the whole download.
                                    ProgressDialogUtil.getInstance().showProgressDialog(context,true);
                                }

                                @Override
                                public void onAfter(int id) {
                                    super.onAfter(id);
                                    ProgressDialogUtil.getInstance().closeProgressDialog();
                                }

                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    // The progress dialog is also closed here, before the failure
                                    // toast appears.
                                    ProgressDialogUtil.getInstance().closeProgressDialog();
                                    Toast.makeText(context, "图片存储失败，请重试", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onResponse(File response, int id) {
                                    Log.d("ImageDetailWithSubmiteKindAdapter", datas[posiiton]);
                                    Toast.makeText(context, "成功存储图片到：" + Constants.SAVE_IMG_PATH, Toast.LENGTH_SHORT).show();
                                    // The media scan is requested for the saved file.
                                    Uri uri = Uri.fromFile(response);
                                    context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                                }
                            });
                }

            }
        });
        builder.create().show();
    }

    @Override
    public boolean onLongClick(View v) {
        if (v != null) {
            int position = (int) v.getTag();
            dialog(position);
        }
        // Returning true marks the long press as handled, so Android does not follow it with a
        // click on the image.
        return true;
    }


}
