/*
 * Splash screen that fades in its root layout for three seconds and then picks the next screen.
 * While the fade runs, it fetches the sleep audio list into BaseApplication and loads the saved
 * token from the "USER_TOKEN" preference into BaseApplication.TOKEN. When the fade ends, a stored
 * "setup" flag decides. If it is set, the user goes to login or straight to MainActivity depending
 * on the token; if not, a user-agreement dialog asks for consent, and agreeing sets the flag and
 * opens login.
 */
package com.gz.tfw.healthysports.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gz.tfw.healthysports.MainActivity;
import com.gz.tfw.healthysports.R;
import com.gz.tfw.healthysports.app.BaseApplication;
import com.gz.tfw.healthysports.player.PlayerBean;
import com.gz.tfw.healthysports.utils.SharedPreferenceUtil;
import com.youth.xframe.utils.http.HttpCallBack;
import com.youth.xframe.utils.http.XHttp;

import java.util.HashMap;
import java.util.Map;

public class WelcomeActivity extends BaseActivity {

    private static final String TAG = "WelcomeActivity";

    @BindView(R.id.rl_welcome)
    RelativeLayout welcomeRl;

    /**
     * Held so onStop and onDestroy can cancel it; null after onDestroy.
     */
    private ObjectAnimator alphaAnimIn;

    private static final String ANIMATOR_STYLE = "alpha";
    private static final float ANIMATOR_VALUE_START = 0f;
    private static final float ANIMATOR_VALUE_END = 1f;
    /**
     * Fade length in milliseconds, so setJumpToMain runs three seconds after start.
     */
    private static final int ANIMATOR_DURATION = 3000;
    /**
     * Preference key recording that the user accepted the agreement; an unset key reads as false.
     */
    private static final String SETUP = "setup";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        alphaAnimIn = ObjectAnimator.ofFloat(welcomeRl, ANIMATOR_STYLE, ANIMATOR_VALUE_START, ANIMATOR_VALUE_END);
        alphaAnimIn.setDuration(ANIMATOR_DURATION);
        alphaAnimIn.start();
        // Adding the listener just after start still catches the end, since the fade finishes on a
        // later frame and not inside start().
        alphaAnimIn.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                setJumpToMain();
            }
        });

        obtainAudioData();

        // Loaded here, well before setJumpToMain reads it; a missing key leaves TOKEN null, which
        // sends the user to login.
        BaseApplication.TOKEN = SharedPreferenceUtil.getStringValue(this, "USER_TOKEN", null);
        Log.i(TAG, "BaseApplication.TOKEN present=" + (BaseApplication.TOKEN != null));
    }

    private void obtainAudioData() {
        Map<String, Object> params = new HashMap<>();
        params.put("type", 0);
        // The list is stored on BaseApplication for other screens; a failure is only logged, and
        // navigation does not wait on this request.
        XHttp.obtain().get("https://app-server.example/sleep/audioList", params, new HttpCallBack<PlayerBean>() {
            @Override
            public void onSuccess(PlayerBean result) {
                Log.e("SleepMusicService", "onSuccess=" + result);
                BaseApplication.getInstance().setPlayerBean(result);
            }

            @Override
            public void onFailed(String error) {
                Log.e("MainActivity", "onFailed=" + error);
            }
        });
    }

    private void setJumpToMain() {
        // The false default means a first launch shows the agreement dialog.
        boolean isSetup = SharedPreferenceUtil.getBooleanValue(this, SETUP, false);
        if (isSetup) {
            //跳转
            if (BaseApplication.TOKEN == null)
                gotoActivity(WechatLoginActivity.class, "code");//进行登陆
            else
                gotoActivity(MainActivity.class);
            // Closing the splash keeps the back button from returning to it.
            finish();
        } else {
            //弹出用户协议弹窗
            startUserAgreementDialog();
        }
    }

    private void startUserAgreementDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        // Not cancelable, so back presses and outside taps leave it open and only the two buttons
        // close it.
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setContentView(R.layout.dialog_user_agreement);
            window.setGravity(Gravity.CENTER);
            TextView contentTv = window.findViewById(R.id.tv_content);
            TextView cancelTv = window.findViewById(R.id.tv_cancel);
            TextView agreeTv = window.findViewById(R.id.tv_agree);
            String description = this.getResources().getString(R.string.description);
            SpannableStringBuilder spannable = new SpannableStringBuilder();
            spannable.append(description);
            // Two links are cut from the description text: six characters from the first "《" open
            // the privacy policy, and six from the last "《" open the user agreement.
            int findPolicyIndex = description.indexOf("《");
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    //回新页
                    gotoActivity(UserAgreementActivity.class, "PRIVACY_POLICY");
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.hotpink));
                    ds.setUnderlineText(false);
                }
            }, findPolicyIndex, findPolicyIndex + 6, 0);
            int findAgreementIndex = description.lastIndexOf("《");
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    //回新页
                    gotoActivity(UserAgreementActivity.class, "USER_AGREEMENT");
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.colorPrimaryDark));
                    ds.setUnderlineText(false);
                }
            }, findAgreementIndex, findAgreementIndex + 6, 0);
            // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
            contentTv.setMovementMethod(LinkMovementMethod.getInstance());
            contentTv.setText(spannable, TextView.BufferType.SPANNABLE);

            cancelTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Declining stores false and closes the splash without opening another screen,
                    // so the dialog appears again on the next launch.
                    SharedPreferenceUtil.saveBoolean(WelcomeActivity.this, SETUP, false);
                    dialog.cancel();
                    finish();
                }
            });
            agreeTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Agreeing stores the flag so later launches skip this dialog; login opens
                    // regardless of any saved token.
                    SharedPreferenceUtil.saveBoolean(WelcomeActivity.this, SETUP, true);
                    dialog.cancel();
                    gotoActivity(WechatLoginActivity.class, "code");
                    finish();
                }
            });
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        if (alphaAnimIn != null) {
            // cancel() on a running animator also reports the end to the listener, so leaving
            // mid-fade runs setJumpToMain at once.
            alphaAnimIn.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (alphaAnimIn != null) {
            alphaAnimIn.cancel();
            // Dropping the listeners and the reference stops any later end callback from reaching
            // this destroyed screen.
            alphaAnimIn.removeAllListeners();
            alphaAnimIn = null;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }
}
