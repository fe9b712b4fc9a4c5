/*
 * Every screen's base. onCreate inflates the layout from getLayoutId, binds annotated views
 * through ButterKnife, then calls initView and initData, so subclasses can use bound fields in
 * both. The Unbinder from that bind is kept and released in onDestroy. Subclasses also share
 * slide-in navigation, toast tips, a two-button tip dialog and the forwarding of permission
 * results to XPermission.
 */
package com.gz.tfw.healthysports.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gz.tfw.healthysports.R;
import com.gz.tfw.healthysports.utils.ToastUtils;
import com.youth.xframe.utils.permission.XPermission;

/**
 * Common base of every screen: sets the layout, binds views with ButterKnife, then runs initView
 * and initData. It also holds navigation, tip and dialog helpers.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected static final String TAG = "BaseActivity";
    /** Intent extra keys: a run's start and end time in milliseconds. */
    public static final String SPORT_START = "SPORT_START";
    public static final String SPORT_END = "SPORT_END";

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must exist before ButterKnife.bind, because bind looks the bound views
        // up in it. initView and initData come last so every bound field is set when they run.
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        initView();
        initData();
    }

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    /**
     * Opens clazz with no extras. The new screen slides in from the right while this one leaves to
     * the left.
     */
    protected void gotoActivity(Class<?> clazz) {
        startActivity(new Intent(this, clazz));
        overridePendingTransition(R.anim.anim_right_in, R.anim.anim_left_out);
    }

    protected void gotoActivity(Class<?> clazz, String params) {
        Intent intent = new Intent(this, clazz);
        // The value travels under the extra key "params".
        intent.putExtra("params", params);
        startActivity(intent);
        overridePendingTransition(R.anim.anim_right_in, R.anim.anim_left_out);
    }

    public void showTips(String msg) {
        ToastUtils.show(this, msg);
    }

    /**
     * Each button runs its callback before dismissing, as BaseFragment's dialog does.
     */
    public void showTipDialog(String title, String tips, TipCallBack back) {
        // Builds the dialog from layout_tip_dialog with the matchDialog style. back is
        // dereferenced on every button click, so it must not be null.
        Dialog dialog = new Dialog(this, R.style.matchDialog);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_tip_dialog, null);
        ((TextView) view.findViewById(R.id.title)).setText(title);
        ((TextView) view.findViewById(R.id.tips)).setText(tips);
        view.findViewById(R.id.cancelTV).setOnClickListener(v -> {
            back.cancle();
            dialog.dismiss();
        });
        view.findViewById(R.id.confirmTV).setOnClickListener(v -> {
            back.confirm();
            dialog.dismiss();
        });
        dialog.setContentView(view);
        dialog.show();
    }

    public interface TipCallBack {

        void cancle();

        void confirm();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result on to XPermission so the callbacks of permission requests made through
        // it are run.
        XPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbinder is null only when onCreate did not reach the bind call.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
