/*
 * Shows the teachers of the current child's class in a grid and picks one of two server endpoints
 * by the user's child flag. initView reads the class id and the flag from userInfoManager: "0"
 * calls getData, "1" calls getTeacherList, and any other value fetches nothing. Both requests
 * clear the shared dataList and turn each teacher in the reply into a HashMap with the keys
 * teacherHeadimg and teacherName. They attach a new GridViewAdapter only when that list is not
 * empty. The adapter reads the same two keys back for each cell.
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
import com.renritix.sunboyparents.mine.bean.TeacherTeamBean;
import com.renritix.sunboyparents.mine.bean.TeachersListBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

public class TeacherTeamActivity extends BaseActivity {

    @BindView(R.id.commen_back)
    ImageView commenBack;
    @BindView(R.id.commen_title)
    TextView commenTitle;
    @BindView(R.id.gridview_id)
    GridView gridviewId;

    /**
     * Filled by whichever request runs. Each entry uses exactly the keys teacherHeadimg and
     * teacherName, which GridViewAdapter.getView looks up.
     */
    private List<HashMap<String,String>> dataList = new ArrayList<>();
    /**
     * Read once in initView and used only by getData. getTeacherList asks userInfoManager again.
     */
    private String classid;
    private GridViewAdapter adapter;
    @Override
    public int getLayoutId() {
        return R.layout.activity_teacher_team;
    }

    @Override
    public void initView() {
        commenBack.setVisibility(View.VISIBLE);
        commenTitle.setText("教师团队");
        classid = userInfoManager.getUserCurBabyClassId();
        // The two flag values pick different endpoints with different reply formats. Neither
        // branch runs for any other flag.
        if (userInfoManager.getChildFlag().equals("0")){
            getData();
        }else if (userInfoManager.getChildFlag().equals("1")){
            getTeacherList();
        }
    }
    /*
    孩子班级老师
     */
    private void getTeacherList(){
        String url = "http://school.example/api-root/api/user/selectClassTeacherList.do";
        OkHttpUtils.post()
                .url(url)
                .addParams("schoolId",""+userInfoManager.getCurSchoolId())
                .addParams("classId",""+userInfoManager.getUserCurBabyClassId())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ShowToast("暂无数据");
                        CloseProgressDialog();
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        ShowProgressDialog("");
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        CloseProgressDialog();
                        try {
                            TeachersListBean teachersListBean = new Gson().fromJson(response,TeachersListBean.class);
                            // This endpoint signals success with code "0". Any other code shows
                            // the no-data toast and leaves dataList untouched.
                            if (teachersListBean.getCode().equals("0")){
                                dataList.clear();
                                for (int i = 0;i<teachersListBean.getResult().getTeacherList().size();i++){
                                    HashMap<String,String> map = new HashMap<String, String>();
                                    // ""+ stores a missing head image as the text "null". Glide
                                    // then fails to load it, and getView falls back to the error
                                    // drawable.
                                    map.put("teacherHeadimg",""+teachersListBean.getResult().getTeacherList().get(i).getHeadimg());
                                    map.put("teacherName",""+teachersListBean.getResult().getTeacherList().get(i).getNickName());
                                    dataList.add(map);
                                }
                                // An empty teacher list attaches no adapter. A list with one or
                                // more teachers gets a new adapter over the same dataList.
                                if (dataList.size()>0) {
                                    adapter = new GridViewAdapter(TeacherTeamActivity.this,dataList);
                                    gridviewId.setAdapter(adapter);
                                }
                            }else{
                                ShowToast("暂无数据");
                            }
                        } catch (Exception e) {
                            ShowToast("暂无数据");

                        }

                    }
                });
    }

    /**
     * Uses the endpoint for flag "0". onError only closes the dialog, and a result other than
     * "success" shows no toast, so both of those cases leave the grid as it was.
     */
    private void getData(){

        String url = "http://manage.example/kindergarten/getTeacherListOfClass.action?";
        OkHttpUtils.post()
                .url(url)
                .addParams("classid",classid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        CloseProgressDialog();
                    }
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        ShowProgressDialog("正在加载...");
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        CloseProgressDialog();
                        try {
                            TeacherTeamBean bean = new Gson().fromJson(response,TeacherTeamBean.class);
                            // This endpoint signals success with the string "success" in result,
                            // not with a code as in getTeacherList.
                            if (bean.getResult().equals("success")){
                                dataList.clear();
                                for (int i = 0;i<bean.getMsg().size();i++){
                                    HashMap<String,String> map = new HashMap<String, String>();
                                    map.put("teacherHeadimg",""+bean.getMsg().get(i).getHeadimg());
                                    // This bean's getter is getNickname. The other bean's is
                                    // getNickName, but both end up under the same teacherName key.
                                    map.put("teacherName",""+bean.getMsg().get(i).getNickname());
                                    dataList.add(map);
                                }
                                if (dataList.size()>0) {
                                    adapter = new GridViewAdapter(TeacherTeamActivity.this,dataList);
                                    gridviewId.setAdapter(adapter);
                                }
                            }
                        } catch (Exception e) {
                            // A reply that is not JSON, or one with a null result or msg, lands
                            // here and only shows a toast.
                            ShowToast("暂无数据");
                        }
                    }
                });
    }


    @Override
    public void setListener() {

    }
    /**
     * Keeps a reference to the activity's list, not a copy. Each cell shows the two map values
     * stored under teacherHeadimg and teacherName.
     */
    class GridViewAdapter extends BaseAdapter{
        private Context context;
        private List<HashMap<String,String>> data;

        public GridViewAdapter(Context context, List<HashMap<String, String>> data) {
            this.context = context;
            this.data = data;
        }

        @Override
        public int getCount() {
            // A null list counts as zero cells rather than throwing.
            return data != null ? data.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, since the maps carry no id of their own.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MyViewHolder myViewHolder;
            // A cell is inflated and its holder tagged only when no recycled view is passed in.
            // Otherwise the holder is read back from the tag, which skips findViewById on reuse.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.teacherteamitem, parent, false);
                myViewHolder = new MyViewHolder();
                myViewHolder.headimg = (ImageView) convertView.findViewById(R.id.circleimageview_id);
                myViewHolder.name = (TextView) convertView.findViewById(R.id.name_id);
                convertView.setTag(myViewHolder);
            }else {
                myViewHolder = (MyViewHolder)convertView.getTag();
            }
            // The error drawable covers both failed loads and the "null" text stored for a missing
            // image.
            Glide.with(context).load(""+data.get(position).get("teacherHeadimg")).error(R.drawable.default_teacher_avator).into(myViewHolder.headimg);
            myViewHolder.name.setText(""+data.get(position).get("teacherName"));
            return convertView;
        }
        class MyViewHolder{
            ImageView headimg;
            TextView name;

        }
    }

    /**
     * Bound to the back arrow; it closes this screen.
     */
    @OnClick({R.id.commen_back})
    public void onClick() {
        TeacherTeamActivity.this.finish();
    }
}
