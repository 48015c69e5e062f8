/*
 * A support fragment that records its host when attached and inflates fragment_school_noti as its
 * view, with no data loading.
 */
package com.renritix.sunboyparents.school.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jinanyouer.com.R;
import com.renritix.sunboyparents.school.activity.SchoolNewsActivity;

public class SchoolNotiFragment extends Fragment {

    private SchoolNewsActivity mainActivity;
    private Context context;

    /**
     * The support Fragment's onAttach(Context) calls onAttach(Activity) when the host is an
     * activity, so both overrides run and context is assigned twice to the same host.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        onAttachContext(context);
    }

    public void refreshData() {

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host activity is not a SchoolNewsActivity.
        mainActivity = (SchoolNewsActivity) activity;
        onAttachContext(activity);
    }

    private void onAttachContext(Context context) {
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_school_noti, null);
        return view;
    }
}
