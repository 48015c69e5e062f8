/*
 * Compares the installed version code with the one the server reports, and offers a dialog leading
 * to the download page if the server's code is higher. checkForDialog first reads the local
 * version code and silently gives up if it cannot, then posts the check request. The dialog
 * appears only when the reply's code is "0", a result object exists, the server's code is higher,
 * and the activity is not finishing. Network errors and malformed replies end the check with
 * nothing shown.
 */
package com.renritix.sunboyparents.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONObject;

import okhttp3.Call;

/**
 * 检查更新：服务器上的最新版本号大于已装版本时弹框，可去下载页
 */
public class UpdateChecker {

    public static void checkForDialog(final Activity activity) {
        final int installed;
        try {
            installed = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        OkHttpUtils.post()
                .url("http://school.example/sunshinebaby/api/version/checkVersion.do")
                .addParams("clientType", "01")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject json = new JSONObject(response);
                            JSONObject result = json.optJSONObject("result");
                            // A missing versionCode reads as 0 through optInt, so an incomplete
                            // reply does not raise the dialog. The finishing check avoids showing
                            // a dialog on an activity that is closing.
                            if (json.optString("code").equals("0") && result != null
                                    && result.optInt("versionCode") > installed && !activity.isFinishing()) {
                                showDialog(activity, result);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private static void showDialog(final Activity activity, final JSONObject version) {
        new AlertDialog.Builder(activity)
                .setTitle("发现新版本 " + version.optString("versionName"))
                .setMessage(version.optString("content"))
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens the downloadUrl with whichever app handles ACTION_VIEW for it.
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(version.optString("downloadUrl"))));
                    }
                })
                .setNegativeButton("以后再说", null)
                .show();
    }
}
