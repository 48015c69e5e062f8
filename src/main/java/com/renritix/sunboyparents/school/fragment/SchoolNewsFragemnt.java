/*
 * Inflates fragment_school_news as the fragment's whole view and adds no behaviour of its own.
 */
package com.renritix.sunboyparents.school.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jinanyouer.com.R;

/** The "校园活动" page of SchoolNewsActivity; like SchoolNotiFragment it only shows its layout. */
public class SchoolNewsFragemnt extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.fragment_school_news, container, false);
    }
}
