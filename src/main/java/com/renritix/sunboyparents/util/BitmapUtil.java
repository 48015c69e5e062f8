/*
 * Image file helpers. They turn a gallery Uri into a path, write bitmaps as JPEG under the crop
 * and upload folders from Constants, check the save folder for an existing copy, and shrink large
 * photos before writing them. Every write goes through write, which creates missing parent folders
 * and reports failure as null to callers instead of throwing.
 */
package com.renritix.sunboyparents.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片与文件：SD 卡、相册路径、保存与压缩
 */
public class BitmapUtil {

    public static boolean hasSdcard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** 相册返回的 Uri 对应的文件路径，取不到时为 null */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A file Uri already carries the path; any other Uri is resolved through the media store's
        // DATA column.
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            if (cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
            return null;
        } finally {
            cursor.close();
        }
    }

    /** 把裁剪后的头像存成 jpg（CROP_IMG_PATH 下），失败时为 null */
    public static File saveDisplayFile(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // The current time in the name gives each crop its own file instead of overwriting the
        // last one.
        File file = new File(Constants.CROP_IMG_PATH, "display_" + System.currentTimeMillis() + ".jpg");
        return write(bitmap, file, 100) ? file : null;
    }

    /** 这个图片地址的图片是否已保存过（SAVE_IMG_PATH 下同名 jpg） */
    public static boolean fileIsExisted(String url) {
        return new File(Constants.SAVE_IMG_PATH, CommonUtils.getImageFileName(url) + ".jpg").exists();
    }

    /** 删除目录里的文件 */
    public static void deleteDirFiles(String dir) {
        File[] files = new File(dir).listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isFile()) {
                f.delete();
            }
        }
    }

    /** 把图片缩到长边不超过 1280 并压成 jpg（UPLODING_IMG_PATH 下），失败时为 null */
    public static File compressImage(String path) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        int sample = 1;
        // Doubles the sample until the long edge fits. For a 4000 px wide photo, the long edge is
        // 2000 px at sample 2 and 1000 px at sample 4, so sample ends at 4.
        while (Math.max(opts.outWidth, opts.outHeight) / sample > 1280) {
            sample *= 2;
        }
        // A fresh Options object, so the bounds-only flag does not carry over into the real
        // decode.
        opts = new BitmapFactory.Options();
        opts.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
        if (bitmap == null) {
            return null;
        }
        // Drops the last extension and adds the time, e.g. IMG_1.png becomes IMG_1_<millis>.jpg.
        File file = new File(Constants.UPLODING_IMG_PATH, new File(path).getName().replaceAll("\\.[^.]*$", "") + "_" + System.currentTimeMillis() + ".jpg");
        boolean ok = write(bitmap, file, 80);
        // Recycled right after writing to free its pixel memory, since the caller receives the
        // file, not the bitmap.
        bitmap.recycle();
        return ok ? file : null;
    }

    private static boolean write(Bitmap bitmap, File file, int quality) {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
