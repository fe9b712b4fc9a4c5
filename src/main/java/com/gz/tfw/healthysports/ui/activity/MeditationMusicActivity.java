/*
 * Shows the audio tracks of one meditation course and keeps their rows in step with the music
 * service held in BaseApplication. initData reads the course id from the launching intent, and
 * obtainData fetches the tracks. The first result builds the adapter and passes the same list to
 * the service. The adapter's play callback starts or pauses playback through the service, while
 * broadcasts from the service mark the playing track and push its progress. The receiver is
 * registered in onCreate and unregistered in onDestroy, and every path shares currentPlayPos to
 * know which row gets progress updates.
 */
package com.gz.tfw.healthysports.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gz.tfw.healthysports.R;
import com.gz.tfw.healthysports.app.BaseApplication;
import com.gz.tfw.healthysports.bean.meditation.MeditationCourseBean;
import com.gz.tfw.healthysports.impl.IPayItem;
import com.gz.tfw.healthysports.player.PlayerList;
import com.gz.tfw.healthysports.ui.activity.health.BaseTitleActivity;
import com.gz.tfw.healthysports.ui.adapter.MeditationMusicAdapter;
import com.gz.tfw.healthysports.utils.ToastUtils;
import com.youth.xframe.adapter.XRecyclerViewAdapter;
import com.youth.xframe.adapter.decoration.DividerDecoration;
import com.youth.xframe.utils.http.HttpCallBack;
import com.youth.xframe.utils.http.XHttp;
import com.youth.xframe.widget.XLoadingDialog;
import com.youth.xframe.widget.loadingview.XLoadingView;

import java.util.HashMap;
import java.util.Map;

public class MeditationMusicActivity extends BaseTitleActivity {

    private static final String TAG = "MeditationMusicActivity";
    @BindView(R.id.rlv_meditation_music)
    RecyclerView meditationMusicRlv;
    /**
     * Row last acted on by the play callback; its selection is cleared when a different row is
     * started.
     */
    private int currentPos=0;
    MeditationMusicAdapter musicAdapter;
    XLoadingView xLoadingView;
    /**
     * Row that receives the values from DURECTION broadcasts. It is set by the play callback, by a
     * row click, and by a NAME broadcast whose id matches a row.
     */
    private int currentPlayPos=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initFilter();
    }

    private void initFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.gz.tfw.healthysports.ACTION.NAME");
        filter.addAction("com.gz.tfw.healthysports.ACTION.DURECTION");
        // Registered here and removed in onDestroy; the two calls must stay paired so the receiver
        // does not outlive the activity.
        registerReceiver(registerReceiver, filter);
    }



    BroadcastReceiver registerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The service plays for every screen, so its broadcasts can come before the list has
            // loaded, or after a load that failed or found no tracks.
            if (musicAdapter == null) return;
            switch (intent.getAction()) {
                case "com.gz.tfw.healthysports.ACTION.NAME":
                    // A missing id reads as 0. Every row is reset first, then only the row whose
                    // id matches is selected. For example, id 7 on row 2 sets currentPlayPos to 2;
                    // with no match, no row stays selected and currentPlayPos keeps its old value.
                    int id = intent.getIntExtra("id", 0);
                    for (int i = 0; i < musicAdapter.getDataLists().size(); i++) {
                        musicAdapter.getDataLists().get(i).setSelect(false);
                        musicAdapter.getDataLists().get(i).setCurrentDuration(0);
                        musicAdapter.getDataLists().get(i).setAllDuration(0);
                        if (id == musicAdapter.getDataLists().get(i).getId()) {
                            currentPlayPos = i;
                            musicAdapter.getDataLists().get(i).setSelect(true);
                        }
                    }

                    // 播放状态改变的提示
                    musicAdapter.notifyDataSetChanged();
                    break;
                case "com.gz.tfw.healthysports.ACTION.DURECTION":
                    // Progress comes from the broadcast and the total length from the service, and
                    // both are written to the row at currentPlayPos.
                    int durection = intent.getIntExtra("time", 0);
                    int allDuration = BaseApplication.mSleepMusicService.getPlayAllDuration();
                    PlayerList playerList = musicAdapter.getItem(currentPlayPos);
                    playerList.setCurrentDuration(durection);
                    playerList.setAllDuration(allDuration);
                    musicAdapter.notifyDataSetChanged();
                    break;
            }


        }
    };

    private void obtainData(int id) {
        // The dialog cannot be cancelled by the user, so both callbacks dismiss it.
        XLoadingDialog.with(this)
                .setCanceled(false)
                .setOrientation(LinearLayout.VERTICAL)
                .setBackgroundColor(Color.parseColor("#aa000000"))
                .setMessageColor(Color.WHITE)
                .setMessage("获取数据中...").show();
        Log.e(TAG, "musicData.getId()=" + id);

        Map<String, Object> params=new HashMap<>();
        // The course id is sent as the cid parameter.
        params.put("cid",id);
        XHttp.obtain().get("https://api.example/meditation/audio_list", params
                , new HttpCallBack<MeditationCourseBean>() {
                    @Override
                    public void onSuccess(MeditationCourseBean result) {
                        Log.e(TAG, "onSuccess=" + result);
                        XLoadingDialog.with(MeditationMusicActivity.this).dismiss();
                        showMeditationCourseMusic(result);

                    }

                    @Override
                    public void onFailed(String error) {
                        XLoadingDialog.with(MeditationMusicActivity.this).dismiss();
                        ToastUtils.show(MeditationMusicActivity.this, error);
                    }
                });
    }

    private void showMeditationCourseMusic(MeditationCourseBean result) {
        // A null result leaves the loading view and the list as they were.
        if(result==null)
            return;
        if(result.getData()!=null&&result.getData().size()>0){
            // A fresh list starts with row 0 as the last acted-on row.
            currentPos = 0;
            xLoadingView.showContent();
            // On the first load this builds the adapter, hands the list to the service so its
            // playback list matches the rows, and wires the listeners once. Later loads only swap
            // the adapter's contents.
            if(musicAdapter==null){
                musicAdapter=new MeditationMusicAdapter(this,meditationMusicRlv,result.getData());
                meditationMusicRlv.setAdapter(musicAdapter);
                BaseApplication.mSleepMusicService.setPlayrList(result.getData());
                musicAdapter.setPlayMusicListener(new IPayItem() {
                    @Override
                    public void payItem(int pos) {

                        currentPlayPos=pos;

                        // Tapping the selected row pauses and deselects it. Tapping another row
                        // deselects the previous one, selects this one and asks the service to
                        // play it. For example, with row 1 playing, tapping row 3 clears row 1,
                        // selects row 3, plays it, and sets currentPos to 3.
                        if(musicAdapter.getItem(pos).isSelect()){
                            BaseApplication.mSleepMusicService.pause();
                            musicAdapter.getItem(pos).setSelect(false);
                        }else {

                            musicAdapter.getItem(currentPos).setSelect(false);
                            musicAdapter.getItem(pos).setSelect(true);
                            BaseApplication.mSleepMusicService.playMusicToUrl(musicAdapter.getItem(pos));
                        }
                        currentPos = pos;

                        musicAdapter.notifyDataSetChanged();
                    }
                });
                musicAdapter.setOnItemClickListener(new XRecyclerViewAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Opens the detail screen with this row's PlayerList under params, and
                        // points progress updates at that row.
                        currentPlayPos=position;
                        Intent intent = new Intent(MeditationMusicActivity.this, SleepModitationActivity.class);
                        intent.putExtra("params", musicAdapter.getItem(position));
                        startActivity(intent);
                        overridePendingTransition(R.anim.anim_right_in,R.anim.anim_left_out);
                    }
                });
            }else {
                musicAdapter.removeAll();
                musicAdapter.addAll(result.getData());
            }
        }else{
            ToastUtils.show(MeditationMusicActivity.this, "没有冥想课程！");
            xLoadingView.showEmpty();
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        String title = getIntent().getStringExtra("params");
        // Falls back to a default title when the launcher passes none.
        titleTv.setText(TextUtils.isEmpty(title) ? "冥想课程" : title);
        // The wrapper must exist before obtainData runs, because the result handler switches it to
        // the content or empty state.
        xLoadingView = XLoadingView.wrap(meditationMusicRlv);
        meditationMusicRlv.setLayoutManager(new LinearLayoutManager(this));
        meditationMusicRlv.addItemDecoration(new DividerDecoration(getResources()
                .getColor(R.color.divider), 1));
        int id = getIntent().getIntExtra("id", 0);
        // 0 is the default when no id was passed, so it is treated as invalid and the screen
        // closes.
        if(id!=0){
            obtainData(id);
        }else{
            showTips("课程id有误！");
            finish();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(registerReceiver);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_meditation_music;
    }
}
