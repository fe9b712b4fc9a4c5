/*
 * Shows a text screen whose content is the privacy_policy string resource, rendered as HTML into
 * contentTv.
 */
package com.gz.tfw.healthysports.ui.activity;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;

import com.gz.tfw.healthysports.R;
import com.gz.tfw.healthysports.ui.activity.health.BaseTitleActivity;

public class UserAgreementActivity extends BaseTitleActivity {
    private static final String TAG = "UserAgreementActivity";
    @BindView(R.id.tv_content)
    //详情
    TextView contentTv;
    @Override
    public int getLayoutId() {
        return R.layout.activity_user_agreement;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // The text always comes from privacy_policy. Html.fromHtml turns its tags into styled text
        // instead of showing them literally.
        String html = getResources().getString(R.string.privacy_policy);
        contentTv.setText(Html.fromHtml(html));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

}
