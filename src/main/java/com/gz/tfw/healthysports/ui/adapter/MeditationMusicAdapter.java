/*
 * Lists meditation tracks as numbered rows, each with a play or pause button and a progress time.
 * bindData reads each PlayerList's durations and selection flag and stamps the item with its row
 * index. Button taps go to the IPayItem set through setPlayMusicListener.
 */
package com.gz.tfw.healthysports.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gz.tfw.healthysports.R;
import com.gz.tfw.healthysports.impl.IPayItem;
import com.gz.tfw.healthysports.player.PlayerList;
import com.gz.tfw.healthysports.utils.TimeUtils;
import com.youth.xframe.adapter.XRecyclerViewAdapter;
import com.youth.xframe.adapter.XViewHolder;

import java.util.List;

public class MeditationMusicAdapter extends XRecyclerViewAdapter<PlayerList> {

    private static final String TAG = "MeditationMusicAdapter";
    /**
     * Stays null until setPlayMusicListener is called, and taps before then do nothing.
     */
    private IPayItem mIPayItem;


    public MeditationMusicAdapter(Activity mContext,RecyclerView recyclerView, List<PlayerList> list) {
        super(recyclerView, list);

    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    public int getItemLayoutResId(PlayerList data, int position) {
        return R.layout.item_meditation_music;
    }

    @Override
    protected void bindData(XViewHolder holder, PlayerList data, final int position) {
        TextView tv_time = holder.getView(R.id.tv_time);
        // A zero total duration hides the time entirely; otherwise it shows current over total,
        // both formatted by TimeUtils.
        tv_time.setVisibility(data.getAllDuration() == 0 ? View.GONE : View.VISIBLE);
        if (data.getAllDuration() == 0) {
            tv_time.setText("");
        } else {
            tv_time.setText(TimeUtils.formatTime(data.getCurrentDuration()) + "/" + TimeUtils.formatTime(data.getAllDuration()));
        }
        // Row numbers are one-based, so position 0 shows "1".
        holder.setText(R.id.tv_num, "" + (position + 1));
        holder.setText(R.id.tv_name, data.getName());
        ImageView view = holder.getView(R.id.iv_play);
        // Overwrites the item's play id with its current row index on every bind.
        data.setPlayId(position);
        view.setImageResource(data.isSelect() ? R.drawable.ic_svg_moditation_pause : R.drawable.ic_svg_moditation_play);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIPayItem != null) {
                    // Passes the position captured when this row was last bound, not a fresh
                    // lookup at tap time.
                    mIPayItem.payItem(position);
                }

            }
        });
    }

    public void setPlayMusicListener(IPayItem iPayItem) {
        mIPayItem = iPayItem;
    }

}
