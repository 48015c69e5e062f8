/*
 * Runs the school home tab for a logged-in account. It loads the account's children (kindergarten
 * babies, school students, or both, by login type) into allStudentList, lets the user switch the
 * current child in a horizontal strip, and shows a grid of feature tiles for that child. Each
 * child map's "flag" entry ("0" baby, "1" student) picks the tile set initSchoolItemData builds
 * and which permission endpoint is queried. Permission and VIP results live in int fields that
 * start at -1 and are filled from server responses; baby tile taps re-fetch rules, the watch end
 * time and server time before launching a screen. Tapping the avatar runs camera or gallery, then
 * the system crop, then an upload whose target depends on the child flag.
 */
package com.renritix.sunboyparents.main.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jinanyouer.com.R;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.renritix.sunboyparents.base.BaseFragment;
import com.renritix.sunboyparents.homework.newkindergarten.activity.HomeworkActivity;
import com.renritix.sunboyparents.homework.primary.activity.HomeworkPriActivity;
import com.renritix.sunboyparents.main.adapter.ChooseStudentAdapter;
import com.renritix.sunboyparents.main.bean.ListStudentBean;
import com.renritix.sunboyparents.main.bean.RuleBean;
import com.renritix.sunboyparents.main.bean.ServerTimeBean;
import com.renritix.sunboyparents.main.bean.StudentListBean;
import com.renritix.sunboyparents.main.bean.UserPermissionBean;
import com.renritix.sunboyparents.main.bean.WatchTimeRange;
import com.renritix.sunboyparents.mine.bean.BabyResultBean;
import com.renritix.sunboyparents.mine.bean.ChangeChildMessageBean;
import com.renritix.sunboyparents.school.adapter.SchoolItemAdapter;
import com.renritix.sunboyparents.school.bean.SchoolItemBean;
import com.renritix.sunboyparents.schooldynamicbaby.activity.SchoolDynamicActivity;
import com.renritix.sunboyparents.schoollivebaby.activity.LivingActivity;
import com.renritix.sunboyparents.schoollivebaby.activity.LivingListOnceBabyActivity;
import com.renritix.sunboyparents.schoolmovement.activity.SchoolMovementActivity;
import com.renritix.sunboyparents.schoolnotice.activity.NoticeActivity;
import com.renritix.sunboyparents.schoolphoto.activity.SchoolPhotoActivity;
import com.renritix.sunboyparents.studentcomments.activity.CommentListActivity;
import com.renritix.sunboyparents.util.BitmapUtil;
import com.renritix.sunboyparents.util.CommonUtils;
import com.renritix.sunboyparents.util.Constants;
import com.renritix.sunboyparents.util.LoginUtils;
import com.renritix.sunboyparents.util.MyDialog;
import com.renritix.sunboyparents.util.QiNiuUploadUtil;
import com.renritix.sunboyparents.util.ToastUtil;
import com.renritix.sunboyparents.util.UserInfoManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.m.permission.MPermissions;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelector;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements SchoolItemAdapter.OnBabyItemClick, so the tile grid reports baby, student and video
 * taps back through OnBabyItemClick, OnStudentItemClick and OnVideoItemClick below.
 */
public class FragmentSchool extends BaseFragment implements SchoolItemAdapter.OnBabyItemClick {

    @BindView(R.id.commen_title)
    TextView mCommenTitle;
    @BindView(R.id.child_flag_icon)
    ImageView mChildFlagIcon;
    /**
     * Holds the VIP or normal badge for baby children. It is set INVISIBLE for students, which
     * keeps its space in the header layout.
     */
    @BindView(R.id.vip_flag)
    ImageView vipFlag;
    @BindView(R.id.parentavatar_id)
    CircleImageView mParentavatarId;
    @BindView(R.id.parentname_id)
    TextView mParentnameId;
    @BindView(R.id.studentage_id)
    TextView mStudentageId;
    /**
     * Tile grid driven by schoolItemAdapter, three columns wide, and refilled by every
     * initSchoolItemData call.
     */
    @BindView(R.id.school_item)
    RecyclerView schoolItem;
    @BindView(R.id.fragment_school_id)
    LinearLayout mFragmentSchoolId;
    @BindView(R.id.childlayout_id)
    LinearLayout mChildlayoutId;
    /**
     * Strip of children, filled by mChooseStudentAdapter from allStudentList.
     */
    @BindView(R.id.childrecyclervew_id)
    RecyclerView mChildrecyclervewId;
    /**
     * Created in initView before any response can arrive, because the student-data callback calls
     * setData on it.
     */
    private ChooseStudentAdapter mChooseStudentAdapter;
    /**
     * Shown only while a child switch waits its one-second delay in setListener.
     */
    private MyDialog mMyDialog;//加载对话框
    /**
     * Read from the fragment arguments. "0" loads babies only, "1" loads students only, and any
     * other value loads both (see getData).
     */
    private String mLogintype;//登陆身份
    /**
     * Sent as the user-name parameter by getChildList and getSudentData.
     */
    private String mUsername;
    /**
     * Optional host callback. It gets the parenting-column permission for babies and students as
     * those values arrive.
     */
    private ParentingCanEnterInterface parentingCanEnterInterface;//园管家权限Interface

    /**
     * The base fragment inflates this layout, and onCreateView binds views on the result.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_school;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Sets up both lists and starts the asynchronous data load. Network responses arrive after
     * this returns, so every adapter they feed is created here first.
     */
    @Override
    public void initView() {
        // Kept for the daily one-time video check; checkVideoCanEnterCompareServerTime formats
        // today's date with it.
        simpleDateFormatToday = new SimpleDateFormat("yyyyMMdd");
        // The caller must pass arguments with "logintype" and "username"; a fragment created
        // without arguments throws on the next line.
        Bundle bundle = getArguments();
        mLogintype = bundle.getString("logintype");
        mUsername = bundle.getString("username");
        // Tiles are laid out three per row.
        schoolItem.setLayoutManager(new GridLayoutManager(context, 3));
        schoolItemAdapter = new SchoolItemAdapter();
        // Registers this fragment so tile taps come back to OnBabyItemClick, OnStudentItemClick or
        // OnVideoItemClick.
        schoolItemAdapter.setOnBabyItemClick(this);
        schoolItem.setAdapter(schoolItemAdapter);
        // Only starts the requests. The child list, the grid and the permissions are all filled
        // later from callbacks.
        getData(mLogintype);

        //----孩子列表------
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context) {
            //禁止滑动
            @Override
            public boolean canScrollHorizontally() {
                // Returning false keeps the horizontal child strip from scrolling by touch.
                return false;
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mChildrecyclervewId.setLayoutManager(linearLayoutManager);
        mChooseStudentAdapter = new ChooseStudentAdapter(context);
        // The adapter starts with no data; getSudentData hands it allStudentList once the lists
        // have loaded.
        mChildrecyclervewId.setAdapter(mChooseStudentAdapter);
        //刷新宝贝信息
        refreshBabyInfo();
    }

    /**
     * Attaches the child-switch handler. It relies on initView having created
     * mChooseStudentAdapter; if the adapter is null, no handler is attached.
     */
    @Override
    public void setListener() {
        if (mChooseStudentAdapter != null) {
            mChooseStudentAdapter.setOnItemClickListener(new ChooseStudentAdapter.OnItemClickListener() {
                @Override
                public void onItemChoose(View view, final int position) {
                    // Runs before the already-chosen check, so tapping the current child also
                    // resets every permission flag to -1 until the next permission response sets
                    // it again.
                    reSetPermission();
                    // Selection is stored as the strings "true"/"false" in each map. Only a tap on
                    // an unselected child starts a switch.
                    if (!allStudentList.get(position).get("isChoose").equals("true")) {
                        mMyDialog = MyDialog.showDialog(context);
                        // Pairs dismissing this dialog instance with the static
                        // MyDialog.dismissDialog call.
                        mMyDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                MyDialog.dismissDialog();
                            }
                        });
                        mMyDialog.show();
                        // Rewrites every entry so that exactly one map, the tapped one, is marked
                        // "true". The adapter draws the highlight from these flags.
                        for (int i = 0; i < allStudentList.size(); i++) {
                            if (i == position) {
                                allStudentList.get(i).put("isChoose", "true");
                            } else {
                                allStudentList.get(i).put("isChoose", "false");
                            }
                        }
                        // Persists the new child and its index before anything reads them.
                        // refreshBabyInfo, the permission URLs and the avatar update methods all
                        // read the current child and position from userInfoManager.
                        userInfoManager.SaveFirstStudent(allStudentList.get(position));
                        userInfoManager.setChildPosition(position);
                        // The notice screens use the selected child's "userid" entry.
                        UserInfoManager.getInstance(context).setNoticeUserId(allStudentList.get(position).get("userid"));
                        // The host is told right away, while the grid is still showing the
                        // previous child's tiles.
                        if (onChangeStudentClick != null) {
                            onChangeStudentClick.onChangeStudentClicked();
                        }
                        // The Handler is created on the UI thread, so the rebuild runs there one
                        // second (1000 ms) later. The captured position still indexes the same
                        // map, because the list is only appended to elsewhere.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                //execute the task
                                if (allStudentList.get(position).get("flag").equals("0")) {
                                    initSchoolItemData(0);
                                } else if (allStudentList.get(position).get("flag").equals("1")) {
                                    initSchoolItemData(1);
                                }
                                // Besides redrawing the header, this starts a new permission
                                // fetch. Its response rebuilds the grid again with real flags,
                                // which replaces the -1 values set by reSetPermission.
                                refreshBabyInfo();

                                // Dismissing also fires the OnDismissListener set above.
                                mMyDialog.dismiss();
                            }
                        }, 1000);

                    }
                }
            });
        }
    }

    /**
     * Puts every baby and student permission back to its not-loaded value. After this,
     * initSchoolItemData leaves out both mailbox tiles (they need exactly 1 or "1"), and
     * OnStudentItemClick treats -1 as not allowed.
     */
    private void reSetPermission() {
        babyPhotoCanEnter = -1;
        babyDynamicCanEnter = -1;
        babyMailCanEnter = -1;
        babyParentingCanEnter = -1;
        babyCommentCanEnter  = -1;
        babyJobCanEnter  = -1;

        studentMobilePayFlag  = -1;
        studentNoticeFlag  = -1;
        studentPhotoFlag  = -1;
        studentDynamicFlag  = -1;
        studentJobFlag  = -1;
        studentParentingFlag  = -1;
        studentDayreviewFlag = -1;
        studentMailFlag = "";
    }

    @Override
    public void onResume() {
        // Only defers to the base class. Data is refreshed from initView, onHiddenChanged and
        // child switching, not here.
        super.onResume();
    }

    //Fragment隐藏和恢复显示时接口调用
    @Override
    public void onHiddenChanged(boolean hidden) {
        // The hosting activity shows and hides this tab rather than recreating it. When the tab
        // becomes visible again, permissions for the stored child kind are re-fetched, and each
        // response rebuilds the grid.
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (userInfoManager.getChildFlag().equals("0")) {
                getUserRule();
            } else {
                getStudentPermission();
            }
        }
    }

    /**
     * "0" and unknown types both start with getChildList, which chains into getSudentData. Only
     * "1" skips the baby list. For "0", getSudentData adds no students, so the list holds babies
     * only; for other types it holds the babies followed by the students.
     */
    private void getData(String mLogintype) {
        if (mLogintype.equals("0")) {    //0---宝贝
            getChildList();
        } else if (mLogintype.equals("1")) {    //1---学生
            getSudentData();
        } else {
            getChildList();
        }
    }


    /**
     * Loads the account's student children and then picks the first child as current. It is also
     * the final step after getChildList, so the header, the grid, the permissions and the VIP
     * lookup all start from here.
     */
    private void getSudentData() {
        String url = "http://primary.example/sunshinebaby/api/user/userInfoByIndex.do ";

        // Form parameters for the POST: the user name and a fixed client type.
        Map<String, String> params = new HashMap<>();
        params.put("userName", "" + mUsername);
        params.put("clientType", "01");
        OkHttpUtils.post().url(url).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                //接口调不同就是报错
                e.printStackTrace();
                ToastUtil.ShowToast(context, "网络连接不可用");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // Any parse error or null field in the response lands in the catch below,
                    // which shows the network-unavailable toast.
                    ListStudentBean bean = new Gson().fromJson(response, ListStudentBean.class);
                    // Nothing on screen changes unless the message is exactly "success".
                    if (bean.getMessage().equals("success")) {
                        // For login type "0" the student entries are not added, so the list keeps
                        // only the babies from getChildList.
                        if (!mLogintype.equals("0")) {
                            // Each student becomes a map with the same keys as a baby map, plus
                            // gradeid, with "flag" "1" and "stuCount" "0". The "" + prefix turns a
                            // null getter result into the text "null" rather than a null value.
                            for (int i = 0; i < bean.getResult().getBabysList().size(); i++) {
                                HashMap<String, String> map = new HashMap<String, String>();
                                map.put("babyheadimg", "" + bean.getResult().getBabysList().get(i).getBabyHeadimg());
                                map.put("babyid", "" + bean.getResult().getBabysList().get(i).getBabyid());
                                map.put("babysex", "" + bean.getResult().getBabysList().get(i).getBabySex());
                                map.put("childname", "" + bean.getResult().getBabysList().get(i).getChildname());
                                map.put("classid", "" + bean.getResult().getBabysList().get(i).getClassid());
                                map.put("classname", "" + bean.getResult().getBabysList().get(i).getClassname());
                                map.put("schoolid", "" + bean.getResult().getBabysList().get(i).getSchoolid());
                                map.put("schoolname", "" + bean.getResult().getBabysList().get(i).getSchoolname());
                                map.put("userid", "" + bean.getResult().getBabysList().get(i).getUserid());
                                map.put("babybirthday", "" + bean.getResult().getBabysList().get(i).getBabyBirthday());
                                map.put("babyheight", "" + bean.getResult().getBabysList().get(i).getBabyHeight());
                                map.put("gradeid", "" + bean.getResult().getBabysList().get(i).getGradeId());
                                map.put("gradename", "" + bean.getResult().getBabysList().get(i).getGradeName());
                                map.put("stuCount", "0");
                                map.put("flag" ,"1");
                                map.put("isChoose", "false");
                                allStudentList.add(map);
                            }
                        }
                        // The first entry (a baby if any were loaded, otherwise the first student)
                        // becomes current at position 0. If no children were loaded, get(0) throws
                        // and the catch shows the network-unavailable toast.
                        userInfoManager.SaveFirstStudent(allStudentList.get(0));
                        userInfoManager.setChildPosition(0);
                        // Marks the entry chosen so the strip highlights it. It is the only "true"
                        // at this point, since every map was added as "false".
                        allStudentList.get(0).put("isChoose", "true");
                        // Builds the tile set for the first child's kind. The mailbox tile appears
                        // only once its permission response arrives and rebuilds the grid.
                        if (allStudentList.get(0).get("flag").equals("0")) {
                            initSchoolItemData(0);
                        } else if (allStudentList.get(0).get("flag").equals("1")) {
                            initSchoolItemData(1);
                        }
                        UserInfoManager.getInstance(context).setNoticeUserId(allStudentList.get(0).get("userid"));
                        // The adapter is handed the shared list, so later notifyDataSetChanged
                        // calls in refreshBabyInfo redraw from the same maps.
                        mChooseStudentAdapter.setData(allStudentList);
                        mCommenTitle.setText(userInfoManager.getCurSchoolName());
                        // Glide loads the current child's image and falls back to default_avatar
                        // when the load fails.
                        Glide.with(context).load(userInfoManager.getUserCurBabyImage()).error(R.drawable.default_avatar).into(mParentavatarId);
                        if (userInfoManager.getChildFlag().equals("0")) {
                            mChildFlagIcon.setImageResource(R.drawable.baby_flag_big);
                        } else if (userInfoManager.getChildFlag().equals("1")) {
                            mChildFlagIcon.setImageResource(R.drawable.student_flag_big);
                        }
                        mParentnameId.setText(userInfoManager.getCurBabyName());
                        if (!userInfoManager.getUserCurBabyBirth().isEmpty()) {
                            // LoginUtils.getAge returns years at index 0 and months at index 1.
                            // For ["3", "5"] with grade "G" and class "C", the label reads
                            // 年龄3岁5个月(GC).
                            List<String> ageList = LoginUtils.getAge(userInfoManager.getUserCurBabyBirth());
                            if (ageList.size() > 0) {
                                mStudentageId.setText("年龄" + ageList.get(0) + "岁" + ageList.get(1) + "个月(" + userInfoManager.getGradeNmae() + userInfoManager.getUserCurBabyClassName()+")");
                            }
                        }
                        // The permission source depends on the child kind. getVideoRange then runs
                        // for both kinds and sets the VIP badge and vipMark.
                        if (userInfoManager.getChildFlag().equals("0")) {
                            getUserRule();
                        } else {
                            getStudentPermission();
                        }
                        getVideoRange();   //    获取时间段
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.ShowToast(context, "网络连接不可用");
                }
            }
        });
    }

    /**
     * Loads the column switches for the current child's school on the student side. On any failure
     * the student flags keep their previous values, which are -1 after a reset.
     */
    private void getStudentPermission(){
        // The school id comes from the child saved in UserInfoManager, so this must run after
        // SaveFirstStudent.
        String getUrl = "http://primary.example/sunshinebaby/api/school/listSchoolIdAll.do?schoolId=" + userInfoManager.getCurSchoolId();
        System.out.println(getUrl);
        OkHttpUtils.post().url(getUrl).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                try{
                    UserPermissionBean userPermissionBean = new Gson().fromJson(response, UserPermissionBean.class);
                    // Flags are copied only when the code is "0" and the result block is present;
                    // any other response is ignored.
                    if (userPermissionBean.getCode().equals("0") && userPermissionBean.getResult().getListSchoolIdAll()!=null){
                        studentMobilePayFlag = userPermissionBean.getResult().getListSchoolIdAll().getMobilePayFlag();
                        studentNoticeFlag = userPermissionBean.getResult().getListSchoolIdAll().getNoticeFlag();
                        studentPhotoFlag = userPermissionBean.getResult().getListSchoolIdAll().getPhotoFlag();
                        studentDynamicFlag = userPermissionBean.getResult().getListSchoolIdAll().getDynamicFlag();
                        studentJobFlag = userPermissionBean.getResult().getListSchoolIdAll().getJobFlag();
                        studentParentingFlag = userPermissionBean.getResult().getListSchoolIdAll().getParentingFlag();
                        studentDayreviewFlag = userPermissionBean.getResult().getListSchoolIdAll().getDayreviewFlag();
                        // The mail switch is kept as a string and compared with "1" when the
                        // student grid is built.
                        studentMailFlag = userPermissionBean.getResult().getListSchoolIdAll().getMailFlag();
                        // Rebuilds the student grid, so the mailbox tile now reflects the fetched
                        // mail flag.
                        initSchoolItemData(1);
                        if (parentingCanEnterInterface != null) {
                            // The host receives the parenting flag exactly as the server returned
                            // it.
                            parentingCanEnterInterface.StudentCanEnter(studentParentingFlag);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 刷新宝贝信息
     */
    public void refreshBabyInfo() {
        // Redraws both lists from their current data, so changed selection marks or a new head
        // image show up without resetting the adapters.
        schoolItemAdapter.notifyDataSetChanged();
        mChooseStudentAdapter.notifyDataSetChanged();
        // Reads everything from the current child in UserInfoManager, so it shows whichever child
        // was saved last.
        mCommenTitle.setText(userInfoManager.getCurSchoolName());
        Glide.with(context).load(userInfoManager.getUserCurBabyImage()).error(R.drawable.default_avatar).into(mParentavatarId);
        if (userInfoManager.getChildFlag().equals("0")) {
            mChildFlagIcon.setImageResource(R.drawable.baby_flag_big);
        } else if (userInfoManager.getChildFlag().equals("1")) {
            mChildFlagIcon.setImageResource(R.drawable.student_flag_big);
        }
        mParentnameId.setText("" + userInfoManager.getCurBabyName());
        // With no stored birthday, the age label keeps its previous text instead of being cleared.
        if (!userInfoManager.getUserCurBabyBirth().isEmpty()) {
            List<String> ageList = LoginUtils.getAge(userInfoManager.getUserCurBabyBirth());
            if (ageList.size() > 0) {
                mStudentageId.setText("年龄" + ageList.get(0) + "岁" + ageList.get(1) + "个月(" + userInfoManager.getGradeNmae() + userInfoManager.getUserCurBabyClassName()+")");
            }
        }
        // Each branch fetches permissions asynchronously, and its response rebuilds the grid.
        if (userInfoManager.getChildFlag().equals("0")) {
            getUserRule();
        } else {
            getStudentPermission();
        }
        // The badge is hidden for students and shown for babies. getServerTime or checkVipFlag
        // then chooses its image.
        if (userInfoManager.getChildFlag().equals("1")) {
            vipFlag.setVisibility(View.INVISIBLE);
        } else {
            vipFlag.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 获取用户栏目权限
     */
    private void getUserRule() {
        // Fetches the baby-side column switches for the current school. Failures in onError are
        // ignored, so the flags keep their old values.
        String ruleUrl = "http://manage.example/portal/getSchoolManager.action?schoolid=" + userInfoManager.getCurSchoolId();
        System.out.println(ruleUrl);
        OkHttpUtils.get().url(ruleUrl).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    RuleBean ruleBean = new Gson().fromJson(response, RuleBean.class);
                    // A column reads as 1 only when the field is exactly "1"; any other text gives
                    // 0. A null field throws part-way through, so flags assigned before the throw
                    // keep their new values and the rest keep their old ones.
                    babyPhotoCanEnter = (ruleBean.getMsg().getPhoto().equals("1")) ? 1 : 0;
                    babyDynamicCanEnter = (ruleBean.getMsg().getDynamic().equals("1")) ? 1 : 0;
                    babyCommentCanEnter = (ruleBean.getMsg().getDayreview().equals("1")) ? 1 : 0;
                    babyJobCanEnter = (ruleBean.getMsg().getJob().equals("1")) ? 1 : 0;
                    babyMailCanEnter = (ruleBean.getMsg().getMail().equals("1")) ? 1 : 0;
                    babyParentingCanEnter = (ruleBean.getMsg().getParenting().equals("1")) ? 1 : 0;
                    // Rebuilds the baby grid so the mailbox tile follows babyMailCanEnter.
                    initSchoolItemData(0);
                    // Chains the VIP lookup, so after each rules load the badge and vipMark are
                    // refreshed as well.
                    getVideoRange();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取vip时间节点
     */
    private String watchendtime;//视频结束时间
    /**
     * First step of the badge refresh: fetch the current child's watch end time, keep it in
     * watchendtime, then compare it against server time in getServerTime.
     */
    private void getVideoRange() {
        String getUrl = "http://manage.example/portal/portal/getUserVideoTime.action?username=" + userInfoManager.getUserName() + "&" + "babyid=" + userInfoManager.getCurBabyId();
        OkHttpUtils.get().url(getUrl).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    WatchTimeRange watchTimeRange = new Gson().fromJson(response, WatchTimeRange.class);
                    watchendtime = watchTimeRange.getMsg().getWatchendtime();
                    // The end time is passed on directly, so the comparison uses this response's
                    // value and not the shared field.
                    getServerTime(watchTimeRange.getMsg().getWatchendtime());  //vip服务结束时间
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取服务器当前时间
     */
    private void getServerTime(final String endTime) {
        // Compares the end time with the server's current time, not the device clock, and sets
        // vipMark, the badge and the stored VIP flag to match.
        String serverTimeUrl = "http://manage.example/portal/getServiceTime.action";
        OkHttpUtils.get().url(serverTimeUrl).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    ServerTimeBean serverTimeBean = new Gson().fromJson(response, ServerTimeBean.class);
                    // Only a return of 1 from CommonUtils.compare_date counts as VIP; any other
                    // result takes the normal branch.
                    if (CommonUtils.compare_date(endTime, serverTimeBean.getServiceTimeStr1()) == 1) {
                        // testCanEnter reads vipMark to launch VIP-only columns without a second
                        // lookup.
                        vipMark = true;
                        if (userInfoManager.getChildFlag().equals("1")){
                            vipFlag.setVisibility(View.INVISIBLE);
                        }else {
                            vipFlag.setVisibility(View.VISIBLE);
                        }
                        vipFlag.setImageResource(R.drawable.vip_icon);
                        // The VIP state is also stored per child in UserInfoManager.
                        userInfoManager.setUserCurBabyVipFlag(true);
                        if (parentingCanEnterInterface != null) {
                            // Both branches pass babyParentingCanEnter to the host. It can still
                            // be -1 if the rules response has not arrived yet.
                            parentingCanEnterInterface.BabyCanEnter(babyParentingCanEnter);
                        }
                    } else {
                        vipMark = false;
                        if (userInfoManager.getChildFlag().equals("1")){
                            vipFlag.setVisibility(View.INVISIBLE);
                        }else {
                            vipFlag.setVisibility(View.VISIBLE);
                        }
                        vipFlag.setImageResource(R.drawable.nomal_icon);
                        userInfoManager.setUserCurBabyVipFlag(false);
                        if (parentingCanEnterInterface != null) {
                            parentingCanEnterInterface.BabyCanEnter(babyParentingCanEnter);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //----家长模块--------
    private int babyPhotoCanEnter = -1; //栏目宝贝照片是否能进入
    /**
     * Like babyPhotoCanEnter above, each of these is 1 when the school marks the column VIP-only,
     * 0 when it is open to everyone, and -1 before rules load or after reSetPermission.
     */
    private int babyDynamicCanEnter = -1;//栏目相册动态是否能进入
    private int babyMailCanEnter = -1;//栏目信箱是否能进入
    private int babyParentingCanEnter = -1;//栏目园关家是否能进入
    private int babyCommentCanEnter = -1;//栏目每日评论是否能进入
    private int babyJobCanEnter = -1;//栏目每日作业是否能进入

    /**
     * Handles a baby tile tap. It re-fetches the school rules on every tap, so the decision uses
     * the current switches, then rebuilds the grid, notifies the host and routes the tap. Types
     * other than "photo", "dynamic", "comment" and "job" only refresh the flags here and open
     * nothing.
     */
    private void testCanEnter(final String type) {
        String ruleUrl = "http://manage.example/portal/getSchoolManager.action?schoolid=" + userInfoManager.getCurSchoolId();
        OkHttpUtils.get().url(ruleUrl).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed request shows the network-unavailable toast and the tap opens nothing.
                ToastUtil.ShowToast(context, "网络连接不可用");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    RuleBean ruleBean = new Gson().fromJson(response, RuleBean.class);
                    // The same parsing as getUserRule: exactly "1" gives 1, and anything else
                    // gives 0.
                    babyPhotoCanEnter = (ruleBean.getMsg().getPhoto().equals("1")) ? 1 : 0;
                    babyDynamicCanEnter = (ruleBean.getMsg().getDynamic().equals("1")) ? 1 : 0;
                    babyCommentCanEnter = (ruleBean.getMsg().getDayreview().equals("1")) ? 1 : 0;
                    babyJobCanEnter = (ruleBean.getMsg().getJob().equals("1")) ? 1 : 0;
                    babyMailCanEnter = (ruleBean.getMsg().getMail().equals("1")) ? 1 : 0;
                    babyParentingCanEnter = (ruleBean.getMsg().getParenting().equals("1")) ? 1 : 0;
                    initSchoolItemData(0);
                    if (parentingCanEnterInterface != null) {
                        parentingCanEnterInterface.BabyCanEnter(babyParentingCanEnter);
                    }
                    // A flag of 1 means VIP-only. If vipMark is already true the screen opens at
                    // once; otherwise testVipCanEnter re-checks VIP before deciding. A flag of 0
                    // opens the screen for everyone. Example: photo set to "1" with vipMark false
                    // leads to testVipCanEnter("photo"), then checkVipFlag, then either
                    // SchoolPhotoActivity or the renewal toast.
                    if (type.equals("photo")) {
                        if (babyPhotoCanEnter == 1) {
                            if (vipMark) {
                                Intent intent = new Intent(context, SchoolPhotoActivity.class);
                                startActivity(intent);
                            } else {
                                testVipCanEnter(type);
                            }
                        } else if (babyPhotoCanEnter == 0) {
                            Intent intent = new Intent(context, SchoolPhotoActivity.class);
                            startActivity(intent);
                        }
                    }
                    // The same rule applied to the dynamic column, which opens
                    // SchoolMovementActivity.
                    if (type.equals("dynamic")) {
                        if (babyDynamicCanEnter == 1) {
                            if (vipMark) {
                                Intent intent = new Intent(context, SchoolMovementActivity.class);
                                startActivity(intent);
                            } else {
                                testVipCanEnter(type);
                            }
                        } else if (babyDynamicCanEnter == 0) {
                            Intent intent = new Intent(context, SchoolMovementActivity.class);
                            startActivity(intent);
                        }
                    }
                    // The same rule applied to the daily-comment column, which opens
                    // CommentListActivity.
                    if (type.equals("comment")) {
                        if (babyCommentCanEnter == 1) {
                            if (vipMark) {
                                Intent intent = new Intent(context, CommentListActivity.class);
                                startActivity(intent);
                            } else {
                                testVipCanEnter(type);
                            }
                        } else if (babyCommentCanEnter == 0) {
                            Intent intent = new Intent(context, CommentListActivity.class);
                            startActivity(intent);
                        }
                    }
                    // The same rule applied to the homework column. The baby side opens
                    // HomeworkActivity, while student homework in OnStudentItemClick opens
                    // HomeworkPriActivity.
                    if (type.equals("job")) {
                        if (babyJobCanEnter == 1) {
                            if (vipMark) {
                                Intent intent = new Intent(context, HomeworkActivity.class);
                                startActivity(intent);
                            } else {
                                testVipCanEnter(type);
                            }
                        } else if (babyJobCanEnter == 0) {
                            Intent intent = new Intent(context, HomeworkActivity.class);
                            startActivity(intent);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.ShowToast(context, "网络连接不可用");
                }
            }
        });
    }

    /**
     * 栏目权限接口测试
     *
     * @param type
     */
    private void testVipCanEnter(final String type) {
        // Second step for a VIP-only column when vipMark is false: fetch the watch end time fresh
        // and hand it, with the tapped type, to checkVipFlag.
        String getUrl = "http://manage.example/portal/portal/getUserVideoTime.action?username=" + userInfoManager.getUserName() + "&" + "babyid=" + userInfoManager.getCurBabyId();
        OkHttpUtils.get().url(getUrl).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                ToastUtil.ShowToast(context, "网络连接不可用");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    WatchTimeRange watchTimeRange = new Gson().fromJson(response, WatchTimeRange.class);
                    // Passes along the type so checkVipFlag can open the matching screen after
                    // comparing dates.
                    checkVipFlag(watchTimeRange.getMsg().getWatchendtime(), type);//传进去判断是否是vip还是正常栏目
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.ShowToast(context, "网络连接不可用");
                }
            }
        });
    }

    /**
     * Starts false, so VIP-only columns always go through testVipCanEnter until getServerTime or
     * checkVipFlag has set this field.
     */
    private boolean vipMark = false;

    /**
     * 判断是否是vip
     *
     * @param endtime
     */
    private void checkVipFlag(final String endtime, final String type) {
        // Final step for a VIP-only column. It runs the same server-time comparison as
        // getServerTime and updates vipMark, the badge and the stored flag. Then it opens the
        // screen for the tapped type if VIP, and shows the renewal toast otherwise.
        String serverTimeUrl = "http://manage.example/portal/getServiceTime.action";
        OkHttpUtils.get().url(serverTimeUrl).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.ShowToast(context, "网络连接不可用");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    ServerTimeBean serverTimeBean = new Gson().fromJson(response, ServerTimeBean.class);
                    // The same rule as getServerTime: only a compare_date result of 1 counts as
                    // VIP.
                    if (CommonUtils.compare_date(endtime, serverTimeBean.getServiceTimeStr1()) == 1) {
                        vipMark = true;
                        if (userInfoManager.getChildFlag().equals("1")){
                            vipFlag.setVisibility(View.INVISIBLE);
                        }else {
                            vipFlag.setVisibility(View.VISIBLE);
                        }
                        vipFlag.setImageResource(R.drawable.vip_icon);
                        userInfoManager.setUserCurBabyVipFlag(true);
                        if (parentingCanEnterInterface != null) {
                            parentingCanEnterInterface.BabyCanEnter(babyParentingCanEnter);
                        }
                    } else {
                        vipMark = false;
                        if (userInfoManager.getChildFlag().equals("1")){
                            vipFlag.setVisibility(View.INVISIBLE);
                        }else {
                            vipFlag.setVisibility(View.VISIBLE);
                        }
                        vipFlag.setImageResource(R.drawable.nomal_icon);
                        userInfoManager.setUserCurBabyVipFlag(false);
                    }
                    // When VIP, the type picks the screen. An unrecognised type opens nothing and
                    // shows no toast.
                    if (vipMark) {
                        if (type.equals("photo")) {
                            Intent intent = new Intent(context, SchoolPhotoActivity.class);
                            startActivity(intent);
                        } else if (type.equals("dynamic")) {
                            Intent intent = new Intent(context, SchoolMovementActivity.class);
                            startActivity(intent);
                        } else if (type.equals("comment")) {
                            Intent intent = new Intent(context, CommentListActivity.class);
                            startActivity(intent);
                        } else if (type.equals("job")) {
                            Intent intent = new Intent(context, HomeworkActivity.class);
                            startActivity(intent);
                        }
                    } else {
                        Toast.makeText(context, "栏目权限提示： 抱歉，您还未续费哦~", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.ShowToast(context, "网络连接不可用");
                }
            }
        });

    }


    /**
     * 查询视频是否可以播放
     */
    private SimpleDateFormat simpleDateFormatToday;

    /**
     * Handles the live-video tile. It fetches the watch end time, refreshes the shared
     * watchendtime, then decides in checkVideoCanEnterCompareServerTime.
     */
    private void checkVideoCanEnter() {
        String getUrl = "http://manage.example/portal/portal/getUserVideoTime.action?username=" + userInfoManager.getUserName() + "&" + "babyid=" + userInfoManager.getCurBabyId();
        OkHttpUtils.get().url(getUrl).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                ToastUtil.ShowToast(context, "网络连接不可用");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    WatchTimeRange watchTimeRange = new Gson().fromJson(response, WatchTimeRange.class);
                    watchendtime = watchTimeRange.getMsg().getWatchendtime();
                    // The fetched value is passed on directly rather than read back from the
                    // field.
                    checkVideoCanEnterCompareServerTime(watchTimeRange.getMsg().getWatchendtime());
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.ShowToast(context, "网络连接不可用");
                }
            }
        });
    }

    /**
     * The parameter hides the watchendtime field, so this comparison uses the value from the fetch
     * that just completed.
     */
    private void checkVideoCanEnterCompareServerTime(final String watchendtime) {
        String serverTimeUrl = "http://manage.example/portal/getServiceTime.action";
        OkHttpUtils.get().url(serverTimeUrl).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.ShowToast(context, "网络连接不可用");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    ServerTimeBean serverTimeBean = new Gson().fromJson(response, ServerTimeBean.class);
                    // A VIP child opens LivingActivity on every tap, and the VIP flag is stored
                    // for that screen.
                    if (CommonUtils.compare_date(watchendtime, serverTimeBean.getServiceTimeStr1()) == 1) {
                        userInfoManager.setUserCurBabyVipFlag(true);
                        Intent intent = new Intent(context, LivingActivity.class);
                        context.startActivity(intent);
                    } else {
                        // A non-VIP child gets one trial view per day, tracked by today's yyyyMMdd
                        // string from the device clock. The first tap stores that string and opens
                        // LivingListOnceBabyActivity. A second tap on the same day finds a match
                        // and shows the renewal toast. The next day the strings differ, so another
                        // trial is allowed.
                        String todayOnceVideoDate = simpleDateFormatToday.format(System.currentTimeMillis());
                        if (userInfoManager.getUserOnceVideoDate().equals(todayOnceVideoDate)) {
                            Toast.makeText(context, "栏目权限提示： 抱歉，您还未续费哦~", Toast.LENGTH_SHORT).show();
                        } else {
                            userInfoManager.setUserOnceVideoDate(todayOnceVideoDate);
                            Intent intent = new Intent(context, LivingListOnceBabyActivity.class);
                            context.startActivity(intent);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.ShowToast(context, "网络连接不可用");
                }
            }
        });

    }


    /**
     * All children in display order. Each map holds string values keyed "babyid", "childname",
     * "schoolid", "flag", "isChoose" and so on. The index saved by setChildPosition points into
     * this list; the avatar update methods use it to write the new head image back.
     */
    private List<HashMap<String, String>> allStudentList = new ArrayList<HashMap<String, String>>();
    /**
     * Stored by setOnStudentAvatarChange.
     */
    private OnStudentAvatarChange onStudentAvatarChange;
    /**
     * Student-side column switches copied from getStudentPermission. A value of 1 allows entry; -1
     * means not loaded.
     */
    private int studentMobilePayFlag = -1;
    private int studentNoticeFlag = -1;
    private int studentPhotoFlag = -1;
    private int studentDynamicFlag = -1;
    private int studentJobFlag = -1;
    private int studentParentingFlag = -1;
    private int studentDayreviewFlag = -1;
    /**
     * Empty after a reset, so the student mailbox tile stays hidden until a response sets it to
     * "1".
     */
    private String studentMailFlag = "";
    /**
     * Host callback fired from onItemChoose after a new child has been saved.
     */
    private OnChangeStudentClick onChangeStudentClick;

    /**
     * 获取孩子列表
     */
    private void getChildList() {

        // Loads the account's kindergarten babies with a GET keyed by user name. getData calls it
        // for every login type except "1".
        String getUrl = "http://manage.example/portal/getBabyInfo.action?username=" + mUsername;
        Log.d("FragmentSchool", "孩子信息列表：" + getUrl);
        OkHttpUtils.get().url(getUrl).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                ToastUtil.ShowToast(context, "网络连接不可用");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    StudentListBean studentListBean = new Gson().fromJson(response, StudentListBean.class);

                    // Each baby becomes a map with "flag" "0", an empty "gradename", no "gradeid"
                    // entry, and "stuCount" from the server. Null getter results become the text
                    // "null" through the "" + prefix.
                    for (int i = 0; i < studentListBean.getMsg().size(); i++) {
                        HashMap<String, String> map = new HashMap<String, String>();
                        map.put("babyheadimg", "" + studentListBean.getMsg().get(i).getBabyheadimg());//宝贝头像
                        map.put("babyid", "" + studentListBean.getMsg().get(i).getBabyid());//宝贝的id
                        map.put("babysex", "" + studentListBean.getMsg().get(i).getBabysex());//宝贝的性别
                        map.put("childname", "" + studentListBean.getMsg().get(i).getChildname());//宝贝的名字
                        map.put("classid", "" + studentListBean.getMsg().get(i).getClassid());//宝贝的班级ID
                        map.put("classname", "" + studentListBean.getMsg().get(i).getClassname());//宝贝班级名字
                        map.put("schoolid", "" + studentListBean.getMsg().get(i).getSchoolid());//宝贝幼儿园ID
                        map.put("schoolname", "" + studentListBean.getMsg().get(i).getSchoolname());//宝贝的幼儿园名字
                        map.put("userid", "" + studentListBean.getMsg().get(i).getUserid());//用户ID
                        map.put("babybirthday", "" + studentListBean.getMsg().get(i).getBabybirthday());//宝贝的生日
                        map.put("babyheight", "" + studentListBean.getMsg().get(i).getBabyheight());//宝贝的身高
                        map.put("stuCount", "" + studentListBean.getMsg().get(i).getStuCount());
                        map.put("gradename", "");//年级
                        map.put("flag","0");//0表示家长身份   1表示学生身份
                        map.put("isChoose","false");//是否选中
                        allStudentList.add(map);

                    }
                    // The chain continues only after the babies are appended, so babies always
                    // come before students in the list. If parsing fails, getSudentData is never
                    // called and no child is selected.
                    getSudentData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The avatar is the only view routed here; tapping it opens the photo menu.
     */
    @OnClick({R.id.parentavatar_id})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.parentavatar_id:
                initUserIconPopWindow();
                break;
        }
    }

    /**
     * Replaces any listener set earlier.
     */
    public void setOnStudentAvatarChange(OnStudentAvatarChange onStudentAvatarChange) {
        this.onStudentAvatarChange = onStudentAvatarChange;
    }

    /**
     * Callback type that a host registers through setOnStudentAvatarChange.
     */
    public interface OnStudentAvatarChange {
        void onStudentAvatarChanged();
    }

    /**
     * Replaces any listener set earlier; null disables the notification.
     */
    public void setOnChangeStudentClick(OnChangeStudentClick onChangeStudentClick) {
        this.onChangeStudentClick = onChangeStudentClick;
    }

    /**
     * Invoked from onItemChoose after the new child is saved to UserInfoManager, so a listener can
     * read the new current child there.
     */
    public interface OnChangeStudentClick {
        void onChangeStudentClicked();
    }

    //----学生模块----
    @Override
    public void OnStudentItemClick(String type) {
        // Handles student tiles. Only "notice" and "homework" are handled here; other types do
        // nothing. Entry needs the matching flag to be exactly 1, so 0 and the not-loaded -1 both
        // show the renewal toast.
        if (type.equals("notice")) {
            if (studentNoticeFlag == 1) {
                Intent intent = new Intent(context, NoticeActivity.class);
                context.startActivity(intent);
            } else {
                Toast.makeText(context, "栏目权限提示： 抱歉，您还未续费哦~", Toast.LENGTH_SHORT).show();
            }
        }
        if (type.equals("homework")) {
            if (studentJobFlag == 1) {
                Intent intent = new Intent(context, HomeworkPriActivity.class);
                context.startActivity(intent);
            } else {
                Toast.makeText(context, "栏目权限提示： 抱歉，您还未续费哦~", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * All baby tile taps go through the rules-and-VIP chain in testCanEnter.
     */
    @Override
    public void OnBabyItemClick(String type) {
        testCanEnter(type);
    }


    /**
     * Video tile taps go through the watch-time check in checkVideoCanEnter.
     */
    @Override
    public void OnVideoItemClick() {
        checkVideoCanEnter();
    }

    /**
     * Replaces any listener set earlier. The permission callbacks skip the call when it is null.
     */
    public void setParentingCanEnterInterface(ParentingCanEnterInterface parentingCanEnterInterface) {
        this.parentingCanEnterInterface = parentingCanEnterInterface;
    }

    /**
     * BabyCanEnter receives babyParentingCanEnter (1, 0, or -1 if rules are not loaded yet).
     * StudentCanEnter receives studentParentingFlag as the server sent it.
     */
    public interface ParentingCanEnterInterface {
        void BabyCanEnter(int canEnter);
        void StudentCanEnter(int canEnter);
    }

    //**------------------选择照片

//显示popWindow
    private PopupWindow popupWindowUserIcon;
    /**
     * Request codes for MPermissions, matched again in onRequestPermissionsResult so each grant
     * resumes the step it interrupted.
     */
    final private int PERMISISSON_CAMERA = 3;
    final private int PERMISISSON_READ_EXTERNAL_STORAGE = 4;
    final private int PERMISISSON_WRITE_EXTERNAL_STORAGE = 5;
    /**
     * Menu items found in the popup layout the first time it is built.
     */
    private TextView get_photo_camera, get_photo_gallery, get_photo_cancel;

    /**
     * Builds the photo menu on first use and reuses it afterwards, so its click listeners are
     * wired only once.
     */
    private void initUserIconPopWindow() {
        if (popupWindowUserIcon == null) {
            View popupWindowView = curActivity.getLayoutInflater().inflate(R.layout.change_user_icon_bottom_menu, null);
            // The last argument makes the popup focusable.
            popupWindowUserIcon = new PopupWindow(popupWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            // 设置背景色透明
            ColorDrawable dw = new ColorDrawable(0x00ffffff);
            popupWindowUserIcon.setBackgroundDrawable(dw);

            //点击 拍照
            get_photo_camera = (TextView) popupWindowView.findViewById(R.id.get_photo_camera);
            get_photo_camera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Runtime permission checks apply from API 23. Without the camera permission,
                    // the request is sent and the tap ends here; onRequestPermissionsResult calls
                    // startCapture once access is granted.
                    if (Build.VERSION.SDK_INT >= 23) {
                        int checkPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
                        if (checkPermission != PackageManager.PERMISSION_GRANTED) {
                            MPermissions.requestPermissions(FragmentSchool.this, PERMISISSON_CAMERA, Manifest.permission.CAMERA);
                            return;
                        }
                    }
                    startCapture();
                }
            });
            //点击 从相册选择
            get_photo_gallery = (TextView) popupWindowView.findViewById(R.id.get_photo_gallery);
            get_photo_gallery.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same pattern for the gallery: ask for read access first, and resume in
                    // openGallery from onRequestPermissionsResult.
                    if (Build.VERSION.SDK_INT >= 23) {
                        int checkPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
                        if (checkPermission != PackageManager.PERMISSION_GRANTED) {
                            MPermissions.requestPermissions(FragmentSchool.this, PERMISISSON_READ_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                            return;
                        }
                    }
                    openGallery();
                }
            });
            //取消
            get_photo_cancel = (TextView) popupWindowView.findViewById(R.id.get_photo_cancel);
            // Cancel only dismisses the popup, and the dismiss listener then restores the window
            // alpha.
            get_photo_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (popupWindowUserIcon != null) {
                                popupWindowUserIcon.dismiss();
                            }
                        }
                    }
            );
        }

        //设置菜单显示的位置
        popupWindowUserIcon.showAtLocation(curActivity.getLayoutInflater().inflate(R.layout.activity_main, null), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Dims the whole activity window to half alpha while the menu is open.
        backgroundAlpha(0.5f);
        // Set on every show, replacing the previous listener, and puts the window back to full
        // alpha on any dismissal.
        popupWindowUserIcon.setOnDismissListener(new PopupWindow.OnDismissListener() {
            //消失监听
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });

    }

    // 开启相机
    private final int IMAGE_REQUEST_CODE = 0;
    /**
     * Result codes for onActivityResult: 0 gallery, 1 camera, 2 crop. They are separate from the
     * permission codes above.
     */
    private final int CAMERA_REQUEST_CODE = 1;
    private final int CROP_REQUEST_CODE = 2;
    /**
     * Kept because onActivityResult rebuilds the captured file from this name rather than from the
     * result intent.
     */
    private String IMAGE_FILE_NAME = "";// 头像文件名称
    /**
     * Written by cropImage and read by cropFinish to find the cropped output.
     */
    private String CROP_IMAGE_NAME = "";// 裁剪后头像文件名称

    /**
     * Launches the camera to write a full-size photo into Constants.CROP_IMG_PATH under a name
     * built from the current time in milliseconds, so each capture gets a fresh file.
     */
    private void startCapture() {
        Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 判断存储卡是否可用，存储照片文件
        if (BitmapUtil.hasSdcard()) {
            IMAGE_FILE_NAME = System.currentTimeMillis() + ".jpg";
            intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, Uri
                    .fromFile(new File(Constants.CROP_IMG_PATH, IMAGE_FILE_NAME)));
            startActivityForResult(intentFromCapture, CAMERA_REQUEST_CODE);
        } else {
            ShowToast("手机无存储器，无法存储图片");
        }
        // The menu is dismissed in both branches.
        if (popupWindowUserIcon != null) {
            popupWindowUserIcon.dismiss();
        }
    }

    // 从相册获取照片
    private void openGallery() {
        // Single selection with a limit of one, so the result list holds one path. Starting from
        // this fragment delivers the result to onActivityResult here.
        MultiImageSelector.create(context)
                .showCamera(false) // 是否显示相机
                .count(1) // 最大选择图片数量
                .single() // 单选模式
                .start(this, IMAGE_REQUEST_CODE);
        if (popupWindowUserIcon != null) {
            popupWindowUserIcon.dismiss();
        }
    }

    /**
     * Cancelled results are ignored. Any other result code is processed by request code, each step
     * feeding the next: gallery or camera goes to crop, and crop goes to the upload.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_CANCELED) {
            File tempFile = null;
            switch (requestCode) {

                case IMAGE_REQUEST_CODE:// 从相册获取照片

                    // The selector returns its picks under "select_result". Only the first entry
                    // is used, which matches single mode.
                    List<String> path = data
                            .getStringArrayListExtra("select_result");
                    File file = new File(path.get(0));
                    Uri selectUri = Uri.fromFile(file);
                    cropImage(selectUri);
                    break;
                case CAMERA_REQUEST_CODE:// 拍照获取照片

                    // Rebuilds the capture path from IMAGE_FILE_NAME, because the camera wrote its
                    // photo straight to that file.
                    tempFile = new File(Constants.CROP_IMG_PATH, IMAGE_FILE_NAME);
                    cropImage(Uri.fromFile(tempFile));
                    break;
                case CROP_REQUEST_CODE:
                    // Finishing the crop needs write access on API 23 and later. If it is not
                    // granted, the request is sent and cropFinish runs later from
                    // onRequestPermissionsResult.
                    if (Build.VERSION.SDK_INT >= 23) {
                        int checkPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        if (checkPermission != PackageManager.PERMISSION_GRANTED) {
                            MPermissions.requestPermissions(this, PERMISISSON_WRITE_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            break;
                        }
                    }
                    cropFinish();
                default:
                    break;
            }
        }
        // Passed to the base class after local handling.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 裁剪照片
     *
     * @param uri
     */
    private void cropImage(Uri uri) {
        // Sends the image to the crop activity, which writes a square result into a new file under
        // Constants.CROP_IMG_PATH.
        Intent intent = new Intent("com.android.camera.action.CROP");
        // From API 19 the URI is first resolved to a file path through BitmapUtil.getPath. An
        // empty path ends the flow silently, with no crop and no message.
        if (Build.VERSION.SDK_INT >= 19) {
            String url = BitmapUtil.getPath(context, uri);
            if (url.isEmpty()) return;
            intent.setDataAndType(Uri.fromFile(new File(url)), "image/*");
        } else {
            intent.setDataAndType(uri, "image/*");
        }
        intent.putExtra("crop", "true");
        // 设置图片的宽高
        intent.putExtra("scale", true);
        // A 1:1 aspect with a 320 by 320 pixel output makes every avatar the same square size.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 320);
        intent.putExtra("outputY", 320);

        // A new name per crop, so cropFinish reads this crop's output and not an older file.
        CROP_IMAGE_NAME = System.currentTimeMillis() + ".jpg";
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri
                .fromFile(new File(Constants.CROP_IMG_PATH,
                        CROP_IMAGE_NAME)));
        // Asks the crop activity to write to the EXTRA_OUTPUT file instead of returning bitmap
        // data in the result intent.
        intent.putExtra("return-data", false);
        startActivityForResult(intent, CROP_REQUEST_CODE);
    }

    /**
     * Set by dealCropIamge and read by uploadHeadImg, so the upload must come after it is
     * assigned.
     */
    private File userIconFile;
    private Bitmap photo;

    /**
     * Continues only if the crop file exists. Otherwise the flow ends without a message.
     */
    private void cropFinish() {

        File file = new File(Constants.CROP_IMG_PATH, CROP_IMAGE_NAME);
        if (file.exists()) {
            dealCropIamge(file);
        }
    }

    /**
     * 使用新裁减好的图片替换旧图片
     */
    private void dealCropIamge(File file) {
        // Decodes the crop, lets BitmapUtil.saveDisplayFile write the file to upload, then
        // uploads. The order matters because uploadHeadImg reads userIconFile.
        photo = BitmapFactory.decodeFile(file.getPath());
        //压缩图片
        userIconFile = BitmapUtil.saveDisplayFile(photo);
        //上传图片
        uploadHeadImg();
    }

    /**
     * Sets the alpha of the whole activity window, from 0.0 (transparent) to 1.0 (opaque).
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = curActivity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        curActivity.getWindow().setAttributes(lp);
    }

    /**
     * Resumes the step that asked for each permission. An empty grantResults array, from an
     * interrupted request, counts as a denial and shows the matching toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case PERMISISSON_CAMERA:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {// 允许
                    startCapture();
                } else {
                    ShowToast("已拒绝使用相机");
                }
                break;
            case PERMISISSON_READ_EXTERNAL_STORAGE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {// 允许
                    openGallery();
                } else {
                    ShowToast("已拒绝访问图库");
                }
                break;
            case PERMISISSON_WRITE_EXTERNAL_STORAGE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {// 允许
                    cropFinish();
                } else {
                    ShowToast("已拒绝创建文件");
                }
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * The upload target depends on the current child flag. A baby ("0") posts the file to the
     * school server and saves the returned value through upDateBabyInfo. A student ("1") uploads
     * to Qiniu with the stored token, then saves the returned key through upDateUserInfo. Any
     * other flag uploads nothing.
     */
    private void uploadHeadImg() {
        if (userInfoManager.getChildFlag().equals("0")) {
            String uploadUrl = "http://manage.example/portal/servlet/fileuploadServlet?schoolid=" + userInfoManager.getCurSchoolId() + "&filetype=3";
            // Multipart upload with form field "file", named after the local file.
            OkHttpUtils.post().url(uploadUrl).addFile("file", userIconFile.getName(), userIconFile).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // On failure only the progress dialog is closed; no message is shown.
                    CloseProgressDialog();
                }

                @Override
                public void onResponse(String response, int id) {
                    try {
                        BabyResultBean babyResultBean = new Gson().fromJson(response, BabyResultBean.class);
                        // Only a "success" result goes on to save the head image. The value from
                        // the response's msg field becomes the new head-image value.
                        if (babyResultBean.getResult().equals("success")) {
                            upDateBabyInfo("babyheadimg", babyResultBean.getMsg());
                        }
                    } catch (Exception e) {
                        ShowToast("修改失败");
                    }
                }
            });
        } else if (userInfoManager.getChildFlag().equals("1")) {
            // The local file name is used as the storage key, and the key returned to the handler
            // is what gets saved.
            QiNiuUploadUtil.getInstance().getUploadManager().put(userIconFile, userIconFile.getName(),userInfoManager.getQiNiuHeadingToken(),
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        // A failed upload is only printed to standard output; the avatar stays as
                        // it was.
                        if (info.isOK()) {
                            /**回调 key**/
                            upDateUserInfo("babyHeadimg", key);
                        } else {
                            System.out.println("qiniu " + info.toString());
                        }
                    }
                },
                null
            );
        }
    }

    /**
     * 学生模块保存头像地址
     * @param name
     * @param value
     */
    private void upDateUserInfo(String name, String value) {
        // Saves a changed student field. For "babyHeadimg" it also sends imgsPath from
        // UserInfoManager. On code "0" it writes the returned head image into the current child's
        // map, saves that map as the current child and refreshes the header.
        String url = "http://primary.example/sunshinebaby/api/baby/editBabyBybabyId.do";
        Map<String, String> params = new HashMap<>();
        params.put("babyId", "" + userInfoManager.getCurBabyId());
        if (name.equals("babyHeadimg")) {
            params.put("" + name, "" + value);
            params.put("imgsPath", ""+ userInfoManager.getQiNiuHeadingUrl());
        } else {
            params.put("" + name, "" + value);
        }
        OkHttpUtils.post().url(url).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ShowToast("修改失败");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    ChangeChildMessageBean changeBean = new Gson().fromJson(response, ChangeChildMessageBean.class);
                    if (changeBean.getCode().equals("0")) {
                        ShowToast("修改成功");
                        // getChildPosition must still point at the child whose avatar was
                        // uploaded, or another entry would receive the image.
                        allStudentList.get(userInfoManager.getChildPosition()).put("babyheadimg", "" + changeBean.getResult().getBabyInfo().getBabyHeadimg());
                        userInfoManager.SaveFirstStudent(allStudentList.get(userInfoManager.getChildPosition()));
                        refreshBabyInfo();
                    } else {
                        ShowToast("修改失败");
                    }
                } catch (Exception e) {
                    ShowToast("修改失败");
                }
            }
        });
    }

    //家长模块
    private void upDateBabyInfo(String name, String value) {
        // Saves a changed baby field on the school server. The column name and value are posted as
        // cloumename and cloumevalue for the current baby id.
        String url = "http://manage.example/portal/updateBabyMessage.action?";
        Map<String, String> params = new HashMap<>();
        params.put("usertype", "2");
        params.put("userid", userInfoManager.getCurBabyId());
        params.put("cloumename", name);
        params.put("cloumevalue", value);
        OkHttpUtils.post().url(url).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                CloseProgressDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                // The dialog is closed before parsing, so it goes away whatever the response
                // holds.
                CloseProgressDialog();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A result other than "success" shows the failure toast. A body that is not
                    // JSON is only logged.
                    if (jsonObject.get("result").equals("success")) {
                        ShowToast(jsonObject.getString("msg"));
                        // The list entry and stored child are updated only when msg is exactly
                        // 修改成功. The new path is read from the response's babyheadimg field.
                        if (jsonObject.getString("msg").equals("修改成功")) {
                            ShowToast("修改成功");
                            allStudentList.get(userInfoManager.getChildPosition()).put("babyheadimg", "" + jsonObject.getString("babyheadimg"));
                            userInfoManager.SaveFirstStudent(allStudentList.get(userInfoManager.getChildPosition()));
                            refreshBabyInfo();
                        }
                    } else {
                        ShowToast("修改失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private SchoolItemAdapter schoolItemAdapter;
    SchoolItemBean schoolItemBean9;

    /**
     * Rebuilds the tile list for one child kind. Passing 1 gives seven student tiles, plus the
     * principal mailbox when studentMailFlag is "1". Passing 0 gives ten baby tiles, plus the
     * mailbox when babyMailCanEnter is 1. Any other value leaves the grid empty.
     */
    private void initSchoolItemData(int student) {
        // Cleared first, so repeated rebuilds replace the tiles instead of adding to them.
        schoolItemBeen.clear();
        if (student == 1) {
            SchoolItemBean schoolItemBean1 = new SchoolItemBean();
            schoolItemBean1.setItemNameStr("班级教师");
            schoolItemBean1.setItemType(Constants.SchoolItemType.CLASSTEACHERS);
            schoolItemBean1.setItemPicId(R.drawable.icon_teachers);
            schoolItemBeen.add(schoolItemBean1);
            SchoolItemBean schoolItemBean2 = new SchoolItemBean();
            schoolItemBean2.setItemNameStr("班级通知");
            schoolItemBean2.setItemType(Constants.SchoolItemType.CLASSNOTICES);
            schoolItemBean2.setItemPicId(R.drawable.icon_notices);
            schoolItemBeen.add(schoolItemBean2);
            SchoolItemBean schoolItemBean3 = new SchoolItemBean();
            schoolItemBean3.setItemNameStr("每日作业");
            schoolItemBean3.setItemType(Constants.SchoolItemType.CLASSHOMEWWORK);
            schoolItemBean3.setItemPicId(R.drawable.icon_homework);
            schoolItemBeen.add(schoolItemBean3);
            SchoolItemBean schoolItemBean4 = new SchoolItemBean();
            schoolItemBean4.setItemNameStr("校车");
            schoolItemBean4.setItemType(Constants.SchoolItemType.SCHOOLBUS);
            schoolItemBean4.setItemPicId(R.drawable.icon_schoolbus);
            schoolItemBeen.add(schoolItemBean4);
            SchoolItemBean schoolItemBean5 = new SchoolItemBean();
            schoolItemBean5.setItemNameStr("课程表");
            schoolItemBean5.setItemType(Constants.SchoolItemType.CLASSSCHEDULE);
            schoolItemBean5.setItemPicId(R.drawable.icon_schedule);
            schoolItemBeen.add(schoolItemBean5);
            SchoolItemBean schoolItemBean6 = new SchoolItemBean();
            schoolItemBean6.setItemNameStr("考勤");
            schoolItemBean6.setItemType(Constants.SchoolItemType.CLASSATTENDANCE);
            schoolItemBean6.setItemPicId(R.drawable.icon_attendance);
            schoolItemBeen.add(schoolItemBean6);
            SchoolItemBean schoolItemBean8 = new SchoolItemBean();
            schoolItemBean8.setItemNameStr("视频直播");
            schoolItemBean8.setItemType(Constants.SchoolItemType.LIVEVIDEO);
            schoolItemBean8.setItemPicId(R.drawable.icon_livevideo);
            schoolItemBeen.add(schoolItemBean8);
            // Only the exact string "1" adds the student mailbox, so an empty or reset flag hides
            // it.
            if (studentMailFlag.equals("1")){
                SchoolItemBean schoolItemBean9 = new SchoolItemBean();
                schoolItemBean9.setItemNameStr("校长信箱");
                schoolItemBean9.setItemType(Constants.SchoolItemType.MAILBOX);
                schoolItemBean9.setItemPicId(R.drawable.icon_mailbox);
                schoolItemBeen.add(schoolItemBean9);
            }

        } else if (student == 0){
            SchoolItemBean schoolItemBean1 = new SchoolItemBean();
            schoolItemBean1.setItemNameStr("视频直播");
            schoolItemBean1.setItemType(Constants.SchoolItemType.BABYLIVEVIDEO);
            schoolItemBean1.setItemPicId(R.drawable.baby_livevideo);
            schoolItemBeen.add(schoolItemBean1);
            SchoolItemBean schoolItemBean2 = new SchoolItemBean();
            schoolItemBean2.setItemNameStr("班级通知");
            schoolItemBean2.setItemType(Constants.SchoolItemType.BABYNOTICE);
            schoolItemBean2.setItemPicId(R.drawable.baby_notice);
            schoolItemBeen.add(schoolItemBean2);
            SchoolItemBean schoolItemBean3 = new SchoolItemBean();
            schoolItemBean3.setItemNameStr("班级相册");
            schoolItemBean3.setItemType(Constants.SchoolItemType.BABYALBUM);
            schoolItemBean3.setItemPicId(R.drawable.baby_album);
            schoolItemBeen.add(schoolItemBean3);
            SchoolItemBean schoolItemBean4 = new SchoolItemBean();
            schoolItemBean4.setItemNameStr("宝贝食谱");
            schoolItemBean4.setItemType(Constants.SchoolItemType.BABYFOODBOOK);
            schoolItemBean4.setItemPicId(R.drawable.baby_foodbook);
            schoolItemBeen.add(schoolItemBean4);
            SchoolItemBean schoolItemBean5 = new SchoolItemBean();
            schoolItemBean5.setItemNameStr("课程表");
            schoolItemBean5.setItemType(Constants.SchoolItemType.BABYTIMETABLE);
            schoolItemBean5.setItemPicId(R.drawable.baby_timetable);
            schoolItemBeen.add(schoolItemBean5);
            SchoolItemBean schoolItemBean6 = new SchoolItemBean();
            schoolItemBean6.setItemNameStr("宝宝日评");
            schoolItemBean6.setItemType(Constants.SchoolItemType.BABYEVALUATE);
            schoolItemBean6.setItemPicId(R.drawable.baby_evaluate);
            schoolItemBeen.add(schoolItemBean6);
            SchoolItemBean schoolItemBean7 = new SchoolItemBean();
            schoolItemBean7.setItemNameStr("亲子作业");
            schoolItemBean7.setItemType(Constants.SchoolItemType.BABYHOMEWORK);
            schoolItemBean7.setItemPicId(R.drawable.baby_homework);
            schoolItemBeen.add(schoolItemBean7);
            SchoolItemBean schoolItemBean8 = new SchoolItemBean();
            schoolItemBean8.setItemNameStr("校园动态");
            schoolItemBean8.setItemType(Constants.SchoolItemType.BABYNEWS);
            schoolItemBean8.setItemPicId(R.drawable.baby_news);
            schoolItemBeen.add(schoolItemBean8);
            SchoolItemBean schoolItemBean9 = new SchoolItemBean();
            schoolItemBean9.setItemNameStr("考勤签到");
            schoolItemBean9.setItemType(Constants.SchoolItemType.BABYATTENDANCE);
            schoolItemBean9.setItemPicId(R.drawable.baby_attendance);
            schoolItemBeen.add(schoolItemBean9);
            // Only 1 adds the baby mailbox. Both 0 and the not-loaded -1 hide it, and the mailbox
            // always comes just before the website tile.
            if (babyMailCanEnter == 1){
                SchoolItemBean schoolItemBean10 = new SchoolItemBean();
                schoolItemBean10.setItemNameStr("园长信箱");
                schoolItemBean10.setItemType(Constants.SchoolItemType.BABYMAILBOX);
                schoolItemBean10.setItemPicId(R.drawable.baby_mailbox);
                schoolItemBeen.add(schoolItemBean10);
            }
            // The website tile is always last in the baby grid.
            SchoolItemBean schoolItemBean11 = new SchoolItemBean();
            schoolItemBean11.setItemNameStr("微网站");
            schoolItemBean11.setItemType(Constants.SchoolItemType.BABYWEBSITE);
            schoolItemBean11.setItemPicId(R.drawable.shouye_webview);
            schoolItemBeen.add(schoolItemBean11);
        }
        // The adapter receives the same list object on every rebuild.
        schoolItemAdapter.setData(schoolItemBeen);
    }
    /**
     * A single list, reused and refilled by every initSchoolItemData call.
     */
    private List<SchoolItemBean> schoolItemBeen =new ArrayList<>();

}
