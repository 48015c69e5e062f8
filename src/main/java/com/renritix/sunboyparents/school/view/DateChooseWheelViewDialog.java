/*
 * The constructor builds everything up front: two parallel lists of the coming days, one of
 * "yyyy-MM-dd" values and one of Chinese labels, the two wheels, a preview line and the dialog.
 * Any wheel change rewrites the preview through getTime, and confirm sends the same getTime value
 * to the caller before closing; cancel closes without a callback. showDateChooseDialog only shows
 * the dialog, so one instance can be shown again with the last choice kept.
 */
package com.renritix.sunboyparents.school.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jinanyouer.com.R;
import com.renritix.sunboyparents.school.view.widget.OnWheelChangedListener;
import com.renritix.sunboyparents.school.view.widget.WheelView;
import com.renritix.sunboyparents.school.view.widget.adapters.ArrayWheelAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Picks the start or end of a leave: a day (today and the next DAYS - 1 days) on one wheel and one of the given
 * times of day ("HH:mm" or "HH:mm:ss") on the other. Confirming hands back "yyyy-MM-dd HH:mm:ss".
 */
public class DateChooseWheelViewDialog {

    private static final int DAYS = 31;

    /** Receives the chosen time; this dialog offers no long-term leave, so longTimeChecked is always false. */
    public interface DateChooseInterface {
        void getDateTime(String time, boolean longTimeChecked);
    }

    private final Dialog dialog;
    private final TextView title;
    private final TextView chosen;
    private final WheelView dateWheel;
    private final WheelView timeWheel;
    private final List<String> dates = new ArrayList<>();
    /**
     * Stored as passed in and read on every getTime call; must hold at least one entry, since the
     * constructor already reads item 0.
     */
    private final List<String> hourMins;

    public DateChooseWheelViewDialog(Context context, final DateChooseInterface dateChooseInterface, ArrayList<String> hourMins) {
        this.hourMins = hourMins;
        List<String> dateLabels = new ArrayList<>();
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        // Locale.CHINA makes EEE print the weekday in Chinese for the wheel labels.
        SimpleDateFormat label = new SimpleDateFormat("MM月dd日 EEE", Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i < DAYS; i++) {
            dates.add(day.format(calendar.getTime()));
            dateLabels.add(label.format(calendar.getTime()));
            // Calendar.add rolls over month and year ends, so the 31 days run on past the current
            // month.
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_date_choose, null);
        title = (TextView) view.findViewById(R.id.date_choose_title);
        chosen = (TextView) view.findViewById(R.id.date_choose_selected);
        dateWheel = (WheelView) view.findViewById(R.id.date_wheel);
        timeWheel = (WheelView) view.findViewById(R.id.hour_min_wheel);
        dateWheel.setViewAdapter(new ArrayWheelAdapter(context, dateLabels));
        timeWheel.setViewAdapter(new ArrayWheelAdapter(context, hourMins));
        OnWheelChangedListener showChoice = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                chosen.setText(getTime());
            }
        };
        dateWheel.addChangingListener(showChoice);
        timeWheel.addChangingListener(showChoice);
        // Sets the preview before any wheel moves, showing the first day and the first time.
        chosen.setText(getTime());

        dialog = new Dialog(context, R.style.dialog_normal);
        dialog.setContentView(view);
        ((Button) view.findViewById(R.id.date_choose_cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ((Button) view.findViewById(R.id.date_choose_sure)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dateChooseInterface.getDateTime(getTime(), false);
                dialog.dismiss();
            }
        });
    }

    private String getTime() {
        String hourMin = hourMins.get(timeWheel.getCurrentItem()).trim();
        // Pads a five-character "HH:mm" with seconds: " 08:30" trims to "08:30" and gives "<day>
        // 08:30:00", while "08:30:00" is used as is.
        return dates.get(dateWheel.getCurrentItem()) + " " + (hourMin.length() == 5 ? hourMin + ":00" : hourMin);
    }

    /**
     * Can be called before or after showing; it changes only the title text.
     */
    public void setDateDialogTitle(String text) {
        title.setText(text);
    }

    public void showDateChooseDialog() {
        dialog.show();
    }
}
