package com.renritix.sunboyparents.school.babayattendance.activity;

/**
 * Photos of a kindergarten child's attendance records: the same pager as a pupil's.
 */
public class ImagePagerActivity extends com.renritix.sunboyparents.school.activity.ImagePagerActivity {
}
