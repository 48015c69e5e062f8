/*
 * Pages through a list of image URLs, one inflated view per page, and lets the user save the shown
 * image to local storage. instantiateItem loads the URL with Glide, tags the image view with its
 * position, and hooks up the caller's click listener and this adapter's long-press handler. A long
 * press opens a confirm dialog. Confirming either toasts that the file is already there, or
 * downloads it with OkHttpUtils into Constants.SAVE_IMG_PATH while a progress dialog shows, then
 * asks the media scanner to index the result.
 */
package com.renritix.sunboyparents.homework.newkindergarten.adapter;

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

public class ImageDetailAdapter extends PagerAdapter implements View.OnLongClickListener{

    /**
     * The caller's list itself is kept, so later changes to it show through getCount and the save
     * dialog.
     */
    private List<String> mDatas;
    private Context context;
    private View.OnClickListener clickListener;

    public ImageDetailAdapter(List<String> datas, View.OnClickListener clickListener, Context context){
        mDatas = datas;
        this.context = context;
        this.clickListener = clickListener;

    }

    @Override
    public int getCount() {
        return mDatas == null? 0 :mDatas.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key returned by instantiateItem is the page view itself, so an identity comparison
        // is enough.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_image_detail,container,false);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_content);

        Glide.with(context).load(mDatas.get(position))
                .error(R.drawable.img_photo_normal)
                .into(imageView);
        // A plain Integer tag, which onLongClick unboxes and the outside click listener can read
        // to learn the page.
        imageView.setTag(position);
        imageView.setOnLongClickListener(this);
        imageView.setOnClickListener(clickListener);
        container.addView(view);
        return view;
    }

    @Override
    public boolean onLongClick(View v) {
        if(v!=null){
            int posiiton = (int) v.getTag();
            dialog(posiiton);
        }
        // Returning true consumes the long press, so the ordinary click listener does not also
        // fire for it.
        return true;
    }

    /**
     * The URL at posiiton is looked up again inside each callback rather than captured once.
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
                // The existence check is given the URL itself; when BitmapUtil reports it present,
                // no request is made.
                if(BitmapUtil.fileIsExisted(mDatas.get(posiiton))) {
                    Toast.makeText(context,"图片已存在，无需重复保存",Toast.LENGTH_SHORT).show();
                }else {
                    // The target file is named by CommonUtils.getImageFileName of the URL with
                    // .jpg appended, inside Constants.SAVE_IMG_PATH.
                    OkHttpUtils.get().url(mDatas.get(posiiton))
                            .build()
                            .execute(new FileCallBack(Constants.SAVE_IMG_PATH, CommonUtils.getImageFileName(mDatas.get(posiiton)) + ".jpg") {
                                @Override
                                public void onBefore(Request request, int id) {
                                    super.onBefore(request, id);
                                    // The progress dialog opens before the request and onAfter
                                    // closes it; onError also closes it before showing its failure
                                    // toast.
                                    ProgressDialogUtil.getInstance().showProgressDialog(context, false);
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
                                    Log.d("ImageDetailAdapter", mDatas.get(posiiton));
                                    Toast.makeText(context, "成功存储图片到：" + Constants.SAVE_IMG_PATH, Toast.LENGTH_SHORT).show();
                                    // The scan request is sent for the single saved file.
                                    Uri uri = Uri.fromFile(response);
                                    // Without this broadcast the new file may not appear in
                                    // gallery apps until the next full media scan.
                                    context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                                }
                            });
                }
            }
        });
        builder.create().show();
    }
}
