/*
 * Base for the app's fragments, mirroring BaseActivity. onAttach keeps the context, the host
 * activity and the user info manager. onCreateView inflates the subclass layout and binds views to
 * it, and onViewCreated then calls initView and setListener. onDestroyView dismisses the progress
 * dialog and releases the bindings, so bound fields are usable only between onCreateView and
 * onDestroyView.
 */
package com.renritix.sunboyparents.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.renritix.sunboyparents.util.UserInfoManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment 基类：布局、ButterKnife 绑定、用户信息、提示和进度框
 */
public abstract class BaseFragment extends Fragment {

    protected Context context;
    protected Activity curActivity;
    protected UserInfoManager userInfoManager;
    private Unbinder unbinder;
    private ProgressDialog progressDialog;

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void setListener();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // Taken right after super.onAttach, when getActivity already returns the host. The
        // progress dialog is later built on this activity.
        this.curActivity = getActivity();
        this.userInfoManager = UserInfoManager.getInstance(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        setListener();
    }

    public void ShowToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public void ShowProgressDialog(String msg) {
        if (progressDialog == null) {
            // Created once on the host activity and reused; later calls only change the message.
            progressDialog = new ProgressDialog(curActivity);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    public void CloseProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        CloseProgressDialog();
        // Unbinding clears the bound view fields, which point into a view hierarchy that is being
        // dropped.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }
}
