package com.gz.tfw.healthysports.ui.fragment.sleep;

import com.gz.tfw.healthysports.MainActivity;
import com.gz.tfw.healthysports.player.PlayerList;

import java.util.List;

/**
 * One category of sleep tracks: selecting a track plays it through the main screen's music
 * service, deselecting it pauses.
 */
public class SleepAllFragment extends SleepMusicBaseFragment {
    private MainActivity mMainActivity;

    public SleepAllFragment(List<PlayerList> list, MainActivity mainActivity) {
        playerLists = list;
        mMainActivity = mainActivity;
    }

    @Override
    public void initView() {
    }

    @Override
    public void onClickPlayerItem(PlayerList playerList, boolean select, int pos) {
        if (select) {
            mMainActivity.getMusicService().playMusicToUrl(playerList);
        } else {
            mMainActivity.getMusicService().pause();
        }
    }

    @Override
    public List<PlayerList> getData() {
        return playerLists;
    }
}
