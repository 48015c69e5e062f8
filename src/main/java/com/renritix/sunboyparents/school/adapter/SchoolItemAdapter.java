/*
 * Shows school feature entries as rows of an icon and a name, and turns a tap on a row into
 * navigation. setData replaces the displayed entries, and onCreateViewHolder captures a Context
 * from the first parent it sees. onBindViewHolder fills each row and tags it with its position,
 * with the adapter itself as the click listener. onClick reads that tag and switches on the
 * entry's item type: some types start an activity through the captured Context, and others hand a
 * type string to the OnBabyItemClick callback. setOnBabyItemClick must be called before any
 * delegated type is tapped.
 */
package com.renritix.sunboyparents.school.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jinanyouer.com.R;
import com.renritix.sunboyparents.contacts.activity.ContactsTeacherActivity;
import com.renritix.sunboyparents.jpushreceiver.WebViewActivity;
import com.renritix.sunboyparents.principalletter.activity.HeadmasterMailboxActivity;
import com.renritix.sunboyparents.principalletter.activity.PrincipalLetterBoxActivity;
import com.renritix.sunboyparents.school.activity.AttendenceActivity;
import com.renritix.sunboyparents.school.babayattendance.activity.AttendanceActivity;
import com.renritix.sunboyparents.school.bean.SchoolItemBean;
import com.renritix.sunboyparents.schoolbabyfood.activity.BabyFoodActivity;
import com.renritix.sunboyparents.schoolbus.activity.SchoolBusActivity;
import com.renritix.sunboyparents.schoollive.activity.SchoolLivingListActivity;
import com.renritix.sunboyparents.schoollive.activity.SchoolLivingListOnceActivity;
import com.renritix.sunboyparents.schoolnotice_baby.activity.SchoolNoticeBabyActivity;
import com.renritix.sunboyparents.timetable.activity.TimetableActivity;
import com.renritix.sunboyparents.timetable.activity.TimetableBabyActivity;
import com.renritix.sunboyparents.util.UserInfoManager;

import java.util.ArrayList;
import java.util.List;

public class SchoolItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    /**
     * The adapter owns this list; setData copies the caller's elements into it, so later edits to
     * the caller's list show only after another setData.
     */
    private List<SchoolItemBean> schoolItemBeen = new ArrayList<>();
    private CurViewHolder curViewHolder;
    /**
     * Stays null until the first onCreateViewHolder, and is then reused for inflation, every
     * startActivity and the VIP lookup in onClick.
     */
    private Context context;

    public void setData(List<SchoolItemBean> schoolItemBean) {
        // Clearing before addAll replaces the old entries instead of appending to them;
        // notifyDataSetChanged then rebinds every row.
        schoolItemBeen.clear();
        schoolItemBeen.addAll(schoolItemBean);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Set only once, so later parents reuse the Context taken from the first one.
        if (context == null)
            context = parent.getContext();
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.school_item_item, parent, false);
        curViewHolder = new CurViewHolder(view);
        return curViewHolder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CurViewHolder curViewHolder = (CurViewHolder) holder;
        curViewHolder.itemName.setText(schoolItemBeen.get(position).getItemNameStr());
        curViewHolder.itemPic.setImageResource(schoolItemBeen.get(position).getItemPicId());
        // The tag is the position at bind time, and onClick uses it as the list index; for
        // example, the row bound at position 3 carries tag 3, and a tap reads
        // schoolItemBeen.get(3).
        curViewHolder.itemView.setTag(position);
        // One listener, the adapter, serves every row, which is why the position has to travel in
        // the tag.
        curViewHolder.itemView.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return schoolItemBeen.size();
    }


    @Override
    public void onClick(View v) {
        int pos = (Integer) v.getTag();
        // Item types without a case here fall through the switch and a tap does nothing.
        switch (schoolItemBeen.get(pos).getItemType()) {
            case CLASSTEACHERS:         //班级通讯录
                Intent intent_teacher = new Intent(context, ContactsTeacherActivity.class);
                context.startActivity(intent_teacher);
                break;
            case CLASSNOTICES:          //班级通知
                // Class notices and class homework go to OnStudentItemClick as "notice" and
                // "homework", while baby items below use OnBabyItemClick; the receiver decides
                // what each string opens.
                onBabyItemClick.OnStudentItemClick("notice");
                break;
            case CLASSHOMEWWORK:        //班级作业
                onBabyItemClick.OnStudentItemClick("homework");
                break;
            case SCHOOLBUS:             //家校通
                Intent intent_schoolbus = new Intent(context, SchoolBusActivity.class);
                context.startActivity(intent_schoolbus);
                break;
            case CLASSSCHEDULE:             //课程表
                Intent intent_schedule = new Intent(context, TimetableActivity.class);
                context.startActivity(intent_schedule);
                break;

            case CLASSATTENDANCE:        //老师
                Intent intent_attendence = new Intent(context, AttendenceActivity.class);
                context.startActivity(intent_attendence);
                break;
            case MAILBOX:        //校长信箱
                Intent intent_mailbox = new Intent(context, PrincipalLetterBoxActivity.class);
                context.startActivity(intent_mailbox);
                break;
            case LIVEVIDEO:     //班级直播
                // The current baby's VIP flag decides which activity opens: the full live list
                // when true, the single-entry list when false.
                if (UserInfoManager.getInstance(context).getUserCurBabyVipFlag()) {
                    Intent intent_live = new Intent(context, SchoolLivingListActivity.class);
                    context.startActivity(intent_live);
                } else {
                    Intent intent_live_once = new Intent(context, SchoolLivingListOnceActivity.class);
                    context.startActivity(intent_live_once);
                }

                break;

            /*BABY*/
            case BABYTIMETABLE: //课程表
                Intent intent = new Intent(context, TimetableBabyActivity.class);
                context.startActivity(intent);
                break;
            case BABYHOMEWORK://作业
                // Homework, evaluation, news and album items pass "job", "comment", "dynamic" and
                // "photo" to the callback instead of starting an activity here.
                onBabyItemClick.OnBabyItemClick("job");
                break;

            case BABYEVALUATE: //评论
                onBabyItemClick.OnBabyItemClick("comment");
                break;
            case BABYNOTICE: //通知
                Intent intent_schoolnotice = new Intent(context, SchoolNoticeBabyActivity.class);
                context.startActivity(intent_schoolnotice);
                break;
            case BABYATTENDANCE: //考勤
                Intent intent_attendance = new Intent(context, AttendanceActivity.class);
                context.startActivity(intent_attendance);
                break;
            case BABYNEWS: //动态
                onBabyItemClick.OnBabyItemClick("dynamic");
                break;
            case BABYFOODBOOK: //食谱
                Intent intent_food = new Intent(context, BabyFoodActivity.class);
                context.startActivity(intent_food);
                break;
            case BABYWEBSITE: //宝宝微网站
                Intent intent_webview = new Intent(context, WebViewActivity.class);
                // WebViewActivity receives the page to load and its title as the "url" and "title"
                // extras.
                intent_webview.putExtra("url", "http://manage.kindergarten.example/miniWebsite/index.html");
                intent_webview.putExtra("title", "微网站");
                // NEW_TASK lets the start succeed from a non-activity Context; CLEAR_TOP brings an
                // existing WebViewActivity to the front by finishing the activities above it.
                intent_webview.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent_webview);
                break;
            case BABYMAILBOX: //园长信箱
                Intent intent_principal = new Intent(context, HeadmasterMailboxActivity.class);
                context.startActivity(intent_principal);
                break;
            case BABYLIVEVIDEO: //宝宝直播
                // Baby live video is delegated with no argument, unlike the class live video case,
                // which checks the VIP flag here.
                onBabyItemClick.OnVideoItemClick();
                break;
            case BABYALBUM://相册
                onBabyItemClick.OnBabyItemClick("photo");
                break;
        }
    }

    /**
     * Static, so a holder keeps no reference to the adapter; its views are filled by ButterKnife
     * in the constructor.
     */
    static class CurViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_pic)
        ImageView itemPic;
        @BindView(R.id.item_name)
        TextView itemName;

        CurViewHolder(View view) {
            super(view);
            // Fills itemPic and itemName from the view by id, failing with an exception if either
            // view is missing; the returned Unbinder is not kept.
            ButterKnife.bind(this, view);
        }
    }


    public void setOnBabyItemClick(OnBabyItemClick onBabyItemClick) {
        this.onBabyItemClick = onBabyItemClick;
    }

    private OnBabyItemClick onBabyItemClick;

    /**
     * Receives the taps the adapter does not handle itself: baby items with a type string, student
     * items with a type string, and baby live video with none.
     */
    public interface OnBabyItemClick {
        void OnBabyItemClick(String type);

        void OnStudentItemClick(String type);

        void OnVideoItemClick();
    }


}
