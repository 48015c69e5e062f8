/*
 * Loads the members of the current baby's class and shows each avatar and name in a grid. initView
 * picks one of two endpoints by the child flag: "0" calls getData, "1" calls getClassData, and any
 * other value loads nothing. Both loaders fill the shared dataList with maps keyed "childHeadimg"
 * and "childName". Each then sets a new GridviewAdapter over that list, so the adapter only reads
 * those two keys.
 */
package com.renritix.sunboyparents.mine.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jinanyouer.com.R;
import com.renritix.sunboyparents.base.BaseActivity;
import com.renritix.sunboyparents.mine.bean.BabyClassResultBean;
import com.renritix.sunboyparents.mine.bean.ClassInfoBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

//班级成员
public class ClassInfoActivity extends BaseActivity {
    @BindView(R.id.commen_back)
    ImageView commenBack;
    @BindView(R.id.commen_title)
    TextView commenTitle;
    @BindView(R.id.gridview_id)
    GridView gridviewId;
    /**
     * Shared by both loaders and cleared before each refill, so a reload replaces rows instead of
     * appending to them.
     */
    private List<HashMap<String, String>> dataList = new ArrayList<>();
    /**
     * Kept as a field only by getData; getClassData parses into a local bean of its own type.
     */
    private ClassInfoBean bean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_class_info;
    }

    @Override
    public void initView() {
        commenBack.setVisibility(View.VISIBLE);
        commenTitle.setText("班级成员");
        if (userInfoManager.getChildFlag().equals("0")) {
            getData();
        } else if (userInfoManager.getChildFlag().equals("1")) {
            getClassData();
        }


    }

    /**
     * Posts the class id as "classId", with the "" + prefix turning it into text; unlike getData,
     * it shows no progress dialog.
     */
    private void getClassData() {
        String url = "http://school.example/babyapp/api/classes/selectBabysByClass.do";
        OkHttpUtils.post()
                .url(url)
                .addParams("classId", ""+userInfoManager.getUserCurBabyClassId())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ShowToast("暂无数据");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            BabyClassResultBean bean = new Gson().fromJson(response,BabyClassResultBean.class);
                            // A code of "0" means the list arrived; any other code, a parse
                            // failure or a network error shows the same "no data" toast and leaves
                            // the grid unchanged.
                            if (bean.getCode().equals("0")){
                                dataList.clear();
                                for (int i= 0; i<bean.getResult().getBabyList().size();i++){
                                    HashMap<String, String> map = new HashMap<>();
                                    // The "" + prefix turns a null value into the text "null"
                                    // instead of storing null in the map.
                                    map.put("childHeadimg", "" + bean.getResult().getBabyList().get(i).getBabyHeadimg());
                                    map.put("childName", "" + bean.getResult().getBabyList().get(i).getChildName());
                                    dataList.add(map);
                                }
                                GridviewAdapter adapter = new GridviewAdapter(ClassInfoActivity.this,dataList);
                                gridviewId.setAdapter(adapter);
                            }else {
                                ShowToast("暂无数据");
                            }
                        }catch (Exception e){
                            ShowToast("暂无数据");
                        }

                    }
                });
    }

    /**
     * Posts the class id as "classid" and shows a progress dialog from onBefore until a response
     * or an error closes it.
     */
    private void getData() {
        String url = "http://manage.example/app/getParentListOfClass.action?";
        OkHttpUtils.post()
                .url(url)
                .addParams("classid", userInfoManager.getUserCurBabyClassId())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network error only closes the dialog and shows no toast, unlike
                        // getClassData.
                        CloseProgressDialog();
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        ShowProgressDialog("正在加载");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The dialog is closed before parsing, so a parse failure still leaves no
                        // dialog open.
                        CloseProgressDialog();
                        try {
                            bean = new Gson().fromJson(response,ClassInfoBean.class);
                            // On "success", msg entries are read through getBabyheadimg and
                            // getChildname and mapped to the same keys that getClassData uses.
                            if (bean.getResult().equals("success")){
                                dataList.clear();
                                for (int i= 0; i<bean.getMsg().size();i++){
                                    HashMap<String, String> map = new HashMap<>();
                                    map.put("childHeadimg", "" + bean.getMsg().get(i).getBabyheadimg());
                                    map.put("childName", "" + bean.getMsg().get(i).getChildname());
                                    dataList.add(map);
                                }
                                GridviewAdapter adapter = new GridviewAdapter(ClassInfoActivity.this,dataList);
                                gridviewId.setAdapter(adapter);
                            }else {
                                ShowToast("暂无数据");
                            }

                        }catch (Exception e){
                            ShowToast("暂无数据");
                        }

                    }
                });

    }

    @Override
    public void setListener() {

    }

    @OnClick(R.id.commen_back)
    public void onClick() {
        finish();
    }

    /**
     * Keeps the list reference it is given rather than a copy, so it shows whatever dataList holds
     * when a row is drawn.
     */
    private class GridviewAdapter extends BaseAdapter {
        private Context context;
        private List<HashMap<String, String>> data;

        public GridviewAdapter(Context context, List<HashMap<String, String>> data) {
            this.context = context;
            this.data = data;
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows instead of throwing.
            return data != null ? data.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder viewHolder;
            // Inflates the row and looks up its two views only for a new row; a recycled row
            // reuses the holder stored in its tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.classinfoadapteritem, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.imageView = (CircleImageView) convertView.findViewById(R.id.headimg_id);
                viewHolder.textView = (TextView) convertView.findViewById(R.id.name_id);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Glide shows default_avatar when the avatar fails to load.
            Glide.with(context).load(data.get(position).get("childHeadimg")).error(R.drawable.default_avatar).into(viewHolder.imageView);
            viewHolder.textView.setText(data.get(position).get("childName"));
            return convertView;
        }

        class ViewHolder {
            CircleImageView imageView;
            TextView textView;
        }
    }
}
