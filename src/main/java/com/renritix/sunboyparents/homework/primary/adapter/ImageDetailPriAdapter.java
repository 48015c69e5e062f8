/*
 * Pages through a list of image addresses in a ViewPager, with one inflated ImageView per page
 * loaded through Glide. A tap goes to the listener supplied by the caller. A long press opens a
 * confirmation dialog that downloads the image into Constants.SAVE_IMG_PATH with OkHttpUtils,
 * unless BitmapUtil reports it as already present. A successful download triggers a toast and a
 * media-scanner broadcast for the new file.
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
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

public class ImageDetailPriAdapter extends PagerAdapter implements View.OnLongClickListener {
    /**
     * Each string is used both as the Glide source and as the download URL, so entries must work
     * for both.
     */
    private List<String> mDatas;
    /**
     * Attached to every page's image, so page taps are handled outside this adapter.
     */
    private View.OnClickListener clickListener;
    private Context context;

    public ImageDetailPriAdapter(List<String> datas, View.OnClickListener clickListener, Context context) {
        this.mDatas = datas;
        this.context = context;
        this.clickListener = clickListener;
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so identity comparison is
        // enough here.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key object is the page view, so it can be removed from the container directly.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflating with attachToRoot false and calling addView below keeps the page from being
        // added twice.
        View view = LayoutInflater.from(context).inflate(R.layout.item_image_detail_pri, container, false);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_content);
        Glide.with(context)
                .load(mDatas.get(position))
                .error(R.drawable.img_photo_normal)
                .into(imageView);
        // The position is kept on the view so onLongClick knows which entry to save.
        imageView.setTag(position);
        imageView.setOnLongClickListener(this);
        imageView.setOnClickListener(clickListener);
        container.addView(view);
        return view;
    }

    /**
     * Cancelling only dismisses the dialog. Confirming either reports an existing copy or starts
     * an asynchronous download of that entry.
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
                // The download is skipped when BitmapUtil.fileIsExisted reports this entry as
                // already saved.
                if (BitmapUtil.fileIsExisted(mDatas.get(posiiton))) {
                    Toast.makeText(context, "图片已存在，无需重复保存", Toast.LENGTH_SHORT).show();
                } else {
                    OkHttpUtils
                            .get()
                            .url(mDatas.get(posiiton))
                            .build()
                            .execute(new FileCallBack(Constants.SAVE_IMG_PATH, CommonUtils.getImageFileName(mDatas.get(posiiton)) + ".jpg") {
                                @Override
                                public void onBefore(Request request, int id) {
                                    super.onBefore(request, id);
                                    // The progress dialog opens before the request and is closed
                                    // in onAfter. onError also closes it.
                                    ProgressDialogUtil.getInstance().showProgressDialog(context, true);
                                }

                                @Override
                                public void onAfter(int id) {
                                    super.onAfter(id);
                                    ProgressDialogUtil.getInstance().closeProgressDialog();
                                }

                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    ProgressDialogUtil.getInstance().closeProgressDialog();
                                    Toast.makeText(context, "图片存储失败，请重试", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onResponse(File response, int id) {
                                    Log.d("ImageDetailPriAdapter", mDatas.get(posiiton));
                                    Toast.makeText(context, "成功存储图片到：" + Constants.SAVE_IMG_PATH, Toast.LENGTH_SHORT).show();
                                    // The file passed in is the saved download, and its Uri is
                                    // what the scanner broadcast receives.
                                    Uri uri = Uri.fromFile(response);
                                    // Asks the media scanner to index the saved file so other apps
                                    // can see the image.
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
            // The tag set in instantiateItem is unboxed back to the page index.
            int position = (int) v.getTag();
            dialog(position);
        }
        // Returning true consumes the long press, so the short-click listener is not also
        // triggered.
        return true;
    }
}
