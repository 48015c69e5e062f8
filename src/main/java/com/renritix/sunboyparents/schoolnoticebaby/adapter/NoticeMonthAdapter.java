package com.renritix.sunboyparents.schoolnoticebaby.adapter;

import java.util.List;

/** The same month picker as the primary notice screen's. */
public class NoticeMonthAdapter extends com.renritix.sunboyparents.schoolnotice.adapter.NoticeMonthAdapter {

    public NoticeMonthAdapter(List<String> months) {
        super(months);
    }
}
