/*
 * Shows one day's meal plan for the user's current school. onCreate formats today's date as
 * yyyy-MM-dd, binds the back button and five meal text views, then sends an asynchronous GET
 * carrying the school id and that date. The response is parsed by Gson into BabyFoodBean. Only the
 * first msg entry is displayed, and each meal view is overwritten only when its field is
 * non-empty, so the layout's own text stays otherwise. Network and parse failures are only
 * printed.
 */
package com.renritix.sunboyparents.schoolbabyfood.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jinanyouer.com.R;
import com.renritix.sunboyparents.schoolbabyfood.bean.BabyFoodBean;
import com.renritix.sunboyparents.util.UserInfoManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;

public class BabyFoodActivity extends Activity implements View.OnClickListener {
    private TextView breakfast;
    private TextView breakfastAdd;
    private TextView lunch;
    private TextView lunchAdd;
    private TextView dinner;
    private ImageView backbutton;
    private String curDate = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baby_food);
        // Must be set before getBabyFood, which appends it as the date query value, so today's
        // plan is requested.
        curDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // Views are bound before the request starts so the callback never writes into unassigned
        // fields.
        bindViews();
        getBabyFood();
    }

    private void bindViews() {
        backbutton = (ImageView) findViewById(R.id.backbutton);
        backbutton.setOnClickListener(this);
        breakfast = (TextView) findViewById(R.id.breakfast);
        breakfastAdd = (TextView) findViewById(R.id.breakfastAdd);
        lunch = (TextView) findViewById(R.id.lunch);
        lunchAdd = (TextView) findViewById(R.id.lunchAdd);
        dinner = (TextView) findViewById(R.id.dinner);
    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener, and its single action is to close
        // the screen.
        switch (v.getId()) {
            case R.id.backbutton:
                finish();
                break;

        }
    }

    private void getBabyFood() {
        // The school id comes from UserInfoManager for this context and the date from curDate.
        String getFoodUrl = "http://manage.kindergarten.example/service/getFoodPlanList.action?schoolid="
                + UserInfoManager.getInstance(this).getCurSchoolId() + "&date=" + curDate;
        OkHttpUtils
                .get()
                .url(getFoodUrl)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure nothing is shown; every meal view keeps the text it already
                        // had.
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Malformed JSON, a missing result or a missing msg list all throw inside
                        // this block and end in the catch below.
                        try {
                            BabyFoodBean babyFoodBean = new Gson().fromJson(response, BabyFoodBean.class);
                            // Requires result to be exactly "success" and at least one entry; only
                            // index 0 is read, so any later entries are ignored.
                            if (babyFoodBean.getResult().equals("success") && babyFoodBean.getMsg().size() > 0) {
                                String breakfastStr = babyFoodBean.getMsg().get(0).getBreakfast();
                                String breakfastAddStr = babyFoodBean.getMsg().get(0).getBreakfastAdd();
                                String lunchStr = babyFoodBean.getMsg().get(0).getLunch();
                                String lunchAddStr = babyFoodBean.getMsg().get(0).getLunchAdd();
                                String dinnerStr = babyFoodBean.getMsg().get(0).getDinner();
                                // Each field is checked separately, so one null or empty meal
                                // leaves just that view unchanged while the others update.
                                if (breakfastStr != null && !breakfastStr.isEmpty()){
                                    breakfast.setText(breakfastStr);
                                }
                                if (breakfastAddStr != null && !breakfastAddStr.isEmpty()){
                                    breakfastAdd.setText(breakfastAddStr);
                                }
                                if (lunchStr != null && !lunchStr.isEmpty()){
                                    lunch.setText(lunchStr);
                                }
                                if (lunchAddStr != null && !lunchAddStr.isEmpty()){
                                    lunchAdd.setText(lunchAddStr);
                                }
                                if (dinnerStr != null && !dinnerStr.isEmpty()){
                                    dinner.setText(dinnerStr);
                                }
                            }
                        } catch (Exception e) {
                            // Parse errors are only printed, leaving the screen as it was.
                            e.printStackTrace();
                        }
                    }
                });
    }
}
