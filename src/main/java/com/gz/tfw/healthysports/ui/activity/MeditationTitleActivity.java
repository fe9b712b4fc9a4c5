/*
 * Loads the meditation categories and shows each one as a tab with its own MeditationMusicFragment
 * inside a ViewPager. initData sets the title, wraps the pager in a loading view whose retry
 * button calls obtainData again, and starts the first request. A non-empty result goes to
 * showMeditation, which builds tabs, fragments and titles in the same order and attaches the pager
 * adapter. An empty result shows the empty state, and a failure shows the error state.
 */
package com.gz.tfw.healthysports.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.gz.tfw.healthysports.R;
import com.gz.tfw.healthysports.bean.meditation.MeditationMusicBean;
import com.gz.tfw.healthysports.bean.meditation.MeditationMusicData;
import com.gz.tfw.healthysports.ui.activity.health.BaseTitleActivity;
import com.gz.tfw.healthysports.ui.adapter.MyFragmentPagerAdapter;
import com.gz.tfw.healthysports.ui.fragment.MeditationMusicFragment;
import com.gz.tfw.healthysports.utils.ToastUtils;
import com.youth.xframe.utils.http.HttpCallBack;
import com.youth.xframe.utils.http.XHttp;
import com.youth.xframe.widget.XLoadingDialog;
import com.youth.xframe.widget.loadingview.XLoadingView;

import java.util.ArrayList;
import java.util.List;

public class MeditationTitleActivity extends BaseTitleActivity {

    private static final String TAG = "MeditationTitleActivity";
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    XLoadingView xLoadingView;
    /**
     * Pages handed to the pager adapter, one per category, in category order.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    private void obtainData() {
        XLoadingDialog.with(this)
                .setCanceled(false)
                .setOrientation(LinearLayout.VERTICAL)
                .setBackgroundColor(Color.parseColor("#aa000000"))
                .setMessageColor(Color.WHITE)
                .setMessage("获取数据中...").show();
        XHttp.obtain().get("https://api.example/meditation/audio_cate_list", null, new HttpCallBack<MeditationMusicBean>() {
            @Override
            public void onSuccess(MeditationMusicBean result) {
                // The dialog cannot be cancelled, so each callback dismisses it before changing
                // the view state.
                XLoadingDialog.with(MeditationTitleActivity.this).dismiss();
                Log.e(TAG, "onSuccess=" + result);
                if(result!=null&&result.getData()!=null&&result.getData().size()>0){
                    xLoadingView.showContent();
                    showMeditation(result);
                }else{
                    ToastUtils.show(MeditationTitleActivity.this, "没有数据");
                    xLoadingView.showEmpty();
                }
            }

            @Override
            public void onFailed(String error) {
                Log.e(TAG, "onFailed=" + error);
                XLoadingDialog.with(MeditationTitleActivity.this).dismiss();
                // Only the error state offers a retry, through the listener set in initData.
                xLoadingView.showError();
            }
        });

    }

    private void showMeditation(MeditationMusicBean result) {

        List<String> titles = new ArrayList<>();
        // Each category's child list goes to its own fragment. Tabs, fragments and titles share
        // index i, so the adapter pairs them by position. fragments is a field and is appended to,
        // not replaced.
        for (MeditationMusicData musicData : result.getData()) {
            tabLayout.addTab(tabLayout.newTab().setText(musicData.getName()));
            fragments.add(new MeditationMusicFragment(musicData.getChild()));
            titles.add(musicData.getName());
        }
        viewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(),
                fragments, titles.toArray(new String[]{})));
        // Links tab selection and page swipes so that each one moves the other.
        tabLayout.setupWithViewPager(viewPager);

    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        titleTv.setText("冥想放松");
        // Created before obtainData so that both callbacks can switch its state.
        xLoadingView = XLoadingView.wrap(viewPager);
        xLoadingView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                obtainData();
            }
        });
        obtainData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_meditation_title;
    }
}
