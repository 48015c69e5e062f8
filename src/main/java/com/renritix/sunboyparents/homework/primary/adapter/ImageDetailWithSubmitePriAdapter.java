/*
 * Works like a picture pager over a fixed String array rather than a List. Each page inflates the
 * same image layout, loads datas[position] with Glide and forwards taps to the caller's listener.
 * A long press asks for confirmation and then fetches the address with OkHttpUtils into
 * Constants.SAVE_IMG_PATH. An existing copy, as judged by BitmapUtil, is not fetched again. When
 * saving succeeds, a toast shows the folder and a media-scanner broadcast names the file.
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

public class ImageDetailWithSubmitePriAdapter extends PagerAdapter implements View.OnLongClickListener {
    /**
     * The array is indexed directly, so each position passed in must be below datas.length.
     * getCount keeps ViewPager within that range.
     */
    private String[] datas;
    private Context context;
    /**
     * Given by the caller and set on every page image to handle single taps.
     */
    private View.OnClickListener clickListener;

    public ImageDetailWithSubmitePriAdapter(String[] datas, View.OnClickListener clickListener, Context context) {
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
        // Each page's key is the view returned from instantiateItem, so reference equality matches
        // them.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Casting works because the key object is always the page view.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The layout is inflated detached and then added explicitly, the usual PagerAdapter
        // contract.
        View view = LayoutInflater.from(context).inflate(R.layout.item_image_detail_pri, container, false);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_content);
        Glide.with(context)
                .load(datas[position])
                .error(R.drawable.img_photo_normal)
                .into(imageView);
        // Storing the index lets the shared long-click handler find which array entry was pressed.
        imageView.setTag(position);
        imageView.setOnLongClickListener(this);
        imageView.setOnClickListener(clickListener);
        container.addView(view);
        return view;
    }

    /**
     * Builds a two-button dialog. The neutral button only closes it, and the positive button does
     * the existence check and then the download.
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
                // If BitmapUtil.fileIsExisted reports the address as already saved, only a toast
                // is shown and no request is made.
                if (BitmapUtil.fileIsExisted(datas[posiiton])) {
                    Toast.makeText(context, "图片已存在，无需重复保存", Toast.LENGTH_SHORT).show();
                } else {
                    OkHttpUtils
                            .get()
                            .url(datas[posiiton])
                            .build()
                            .execute(new FileCallBack(Constants.SAVE_IMG_PATH, CommonUtils.getImageFileName(datas[posiiton]) + ".jpg") {
                                @Override
                                public void onBefore(Request request, int id) {
                                    super.onBefore(request, id);
                                    // onBefore shows the shared progress dialog, and onAfter or
                                    // onError hides it again.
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
                                    Log.d("ImageDetailWithSubmitePriAdapter", datas[posiiton]);
                                    Toast.makeText(context, "成功存储图片到：" + Constants.SAVE_IMG_PATH, Toast.LENGTH_SHORT).show();
                                    // The Uri comes from the downloaded file handed to onResponse,
                                    // so the scan targets exactly that file.
                                    Uri uri = Uri.fromFile(response);
                                    // The media-scanner broadcast on the saved file lets other apps
                                    // find the stored image.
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
            // The page index comes back from the tag set when the page was created.
            int position = (int) v.getTag();
            dialog(position);
        }
        // Always reports the long press as handled, even for a null view, so no click follows it.
        return true;
    }
}
