/*
 * Shows a four-column grid of PlayerList items and keeps the highlighted one in step with both
 * taps and playback broadcasts. Subclasses supply the list through getData and react to taps
 * through onClickPlayerItem. initData builds the adapter and registers the receiver on the
 * activity, and onDestroy unregisters it. currentPosition is shared by the click listener and the
 * PLAY_POS branch: each clears the item stored there before marking the new one, so the old
 * highlight is removed.
 */
package com.gz.tfw.healthysports.ui.fragment.sleep;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gz.tfw.healthysports.R;
import com.gz.tfw.healthysports.player.PlayerList;
import com.gz.tfw.healthysports.ui.adapter.SleepMusicAdapter;
import com.gz.tfw.healthysports.ui.fragment.BaseFragment;
import com.youth.xframe.adapter.XRecyclerViewAdapter;

import java.util.List;

public abstract class SleepMusicBaseFragment extends BaseFragment {

    @BindView(R.id.rlv_sleep)
    RecyclerView sleepRlv;
    SleepMusicAdapter sleepMusicAdapter;
    protected List<PlayerList> playerLists;
    /**
     * Index of the last highlighted item. It starts at 0, so the first tap or PLAY_POS broadcast
     * clears item 0.
     */
    private int currentPosition = 0;

    BroadcastReceiver registerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "com.gz.tfw.healthysports.ACTION.PLAY_POS":
                    int intExtra = intent.getIntExtra("pos", 0);
                    Log.i("BaseFragment", "play pos=" + intExtra);
                    Log.i("BaseFragment", "play sleepMusicAdapter=" + sleepMusicAdapter);

                    // A broadcast can arrive before initData has created the adapter, or carry a
                    // position in another, longer list.
                    if (sleepMusicAdapter == null || intExtra >= sleepMusicAdapter.getDataLists().size()) return;
                    PlayerList playerList = sleepMusicAdapter.getItem(intExtra);
                    // If intExtra equals currentPosition, the same item is cleared and then set
                    // again, so it stays highlighted.
                    sleepMusicAdapter.getItem(currentPosition).setSelect(false);
                    playerList.setSelect(true);
                    currentPosition = intExtra;
                    sleepMusicAdapter.notifyDataSetChanged();

                    break;
                // Matches by id rather than position: every item is cleared and each whose getId
                // equals the "id" extra (default 0) is selected. currentPosition is left unchanged
                // here.
                case "com.gz.tfw.healthysports.ACTION.NAME":
                    int id = intent.getIntExtra("id", 0);
                    if (sleepMusicAdapter != null) {
                        List<PlayerList> dataLists = sleepMusicAdapter.getDataLists();
                        for (PlayerList list : dataLists) {
                            list.setSelect(false);
                            if (id == list.getId()) {
                                list.setSelect(true);
                            }
                        }
                    }
                    sleepMusicAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    };

    private void initFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.gz.tfw.healthysports.ACTION.PLAY_POS");
        intentFilter.addAction("com.gz.tfw.healthysports.ACTION.NAME");
        // Registered on the activity, not the fragment, so onDestroy must unregister it or the
        // activity keeps delivering to this fragment.
        getActivity().registerReceiver(registerReceiver, intentFilter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sleep_base;
    }

    @Override
    public void initData() {
        initFilter();
        sleepRlv.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        // getData is called once here, and the list it returns backs the adapter from then on.
        sleepMusicAdapter = new SleepMusicAdapter(getActivity(), sleepRlv, getData());
        sleepRlv.setAdapter(sleepMusicAdapter);

        sleepMusicAdapter.setOnItemClickListener(new XRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                PlayerList playerList = sleepMusicAdapter.getItem(position);
                // Read before clearing, which may clear this very item.
                boolean select = !playerList.isSelect();
                sleepMusicAdapter.getItem(currentPosition).setSelect(false);
                // Tapping the highlighted item toggles it off. For example, with item 2
                // highlighted, tapping 2 gives select false and calls onClickPlayerItem(item,
                // false, 2). Tapping 5 instead clears item 2, selects 5 and passes true.
                playerList.setSelect(select);
                sleepMusicAdapter.notifyDataSetChanged();
                onClickPlayerItem(playerList, playerList.isSelect(), position);
                currentPosition = position;

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (registerReceiver != null) {
            getActivity().unregisterReceiver(registerReceiver);
        }
    }

    /**
     * Called after the highlight has changed, with the item's new selected state and its grid
     * position.
     */
    public abstract void onClickPlayerItem(PlayerList playerList, boolean select, int pos);

    public abstract List<PlayerList> getData();
}
