/*
 * Shows the settings screen, whose only action is logging out after a confirm dialog.
 */
package com.gz.tfw.healthysports.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.gz.tfw.healthysports.R;
import com.gz.tfw.healthysports.app.BaseApplication;
import com.gz.tfw.healthysports.ui.activity.health.BaseTitleActivity;
import com.gz.tfw.healthysports.utils.SharedPreferenceUtil;

public class SettingActivity extends BaseTitleActivity {

    private static final String TAG = "SettingActivity";
    @BindView(R.id.btn_exit_login)
    Button exitLoginBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The button must already be bound when super.onCreate returns, since it is used straight
        // after.
        exitLoginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTipDialog("提示", "确定退出吗？", new BaseActivity.TipCallBack() {
                    @Override
                    public void confirm() {
                        // Clears both the in-memory token and the stored USER_TOKEN value. Screens
                        // that check BaseApplication.TOKEN for null, such as the address list,
                        // then skip their requests.
                        BaseApplication.TOKEN =null;
                        SharedPreferenceUtil.saveString(SettingActivity.this, "USER_TOKEN",null );
                        showTips("退出登录成功！");
                        finish();
                    }

                    @Override
                    public void cancle() {

                    }
                });
            }
        });
    }


    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        titleTv.setText("设置");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }
}
