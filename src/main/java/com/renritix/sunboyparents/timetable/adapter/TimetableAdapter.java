/*
 * Shows one timetable row per course period. The period list sets the row count and each row's
 * time range. The course list supplies the name and teacher for the course whose syllabus number
 * matches that period. Both lists come in through setindexs and setDatas and are read again on
 * every bind. Each bind also paints the row with one of four background colours, picked at random.
 */
package com.renritix.sunboyparents.timetable.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jinanyouer.com.R;
import com.renritix.sunboyparents.timetable.bean.CourseData;
import com.renritix.sunboyparents.timetable.bean.CourseIndex;

import java.util.List;
import java.util.Random;

public class TimetableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<CourseData> courseDatas;
    private List<CourseIndex> courseIndexs;
    private int[] Colors = new int[]{0xfff2fbff, 0xfffef4ef, 0xfffff8f3, 0xfffffefe};

    public void setindexs(List<CourseIndex> courseIndexs) {
        this.courseIndexs = courseIndexs;
    }


    public void setDatas(List<CourseData> datas) {
        this.courseDatas = datas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is taken from the first parent and reused for every later inflation.
        if (context == null) {
            context = parent.getContext();
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_timetable, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        // All three texts are cleared first, so a recycled row does not keep text from an earlier
        // position when a lookup below finds nothing.
        viewHolder.tvCourseTime.setText("");
        viewHolder.tvCourseName.setText("");
        viewHolder.tvCourseTeacher.setText("");
        // Stays empty when the period list is null or shorter than position, so the course search
        // below then looks for an empty syllabus number.
        String curSysllabusNo = "";
        if (courseIndexs != null && courseIndexs.size() > position) {
            CourseIndex courseIndex = courseIndexs.get(position);
            curSysllabusNo = courseIndex.getSyllabusnNo();
            if (courseIndex != null)
                viewHolder.tvCourseTime.setText(courseIndex.getStartTime() + "-" + courseIndex.getEndTime());
        }

        // indexOf matches with equals, so this probe only needs the syllabus number. Which fields
        // count as equal is decided by CourseData.
        CourseData courseDataTemp = new CourseData();
        courseDataTemp.setSyllabusnNo(curSysllabusNo);
        if (courseDatas != null) {
            int index = courseDatas.indexOf(courseDataTemp);
            // A negative index means no course matched, and the name and teacher stay blank.
            if (index >= 0) {
                CourseData courseData = courseDatas.get(index);
                if (courseData != null) {
                    viewHolder.tvCourseName.setText(courseData.getSyllabusName());
                    viewHolder.tvCourseTeacher.setText(courseData.getTeacherName());
                }
            }
        }
        // A new colour is drawn on every bind, so a row can change colour when it scrolls back
        // into view.
        viewHolder.item.setBackgroundColor(Colors[new Random().nextInt(4)]);
    }

    @Override
    public int getItemCount() {
        // The row count follows only the period list. A course with no matching period never gets
        // a row.
        return courseIndexs == null ? 0 : courseIndexs.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item)
        View item;
        @BindView(R.id.tv_course_time)
        TextView tvCourseTime;
        @BindView(R.id.tv_course_name)
        TextView tvCourseName;
        @BindView(R.id.tv_course_teacher)
        TextView tvCourseTeacher;

        ItemViewHolder(View view) {
            super(view);
            // Fills the annotated fields from the row view. This must happen before
            // onBindViewHolder reads them.
            ButterKnife.bind(this, view);
        }

    }
}
