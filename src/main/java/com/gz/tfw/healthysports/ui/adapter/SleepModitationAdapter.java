/*
 * Lists meditation tracks with a title, a name, a length in minutes and an icon loaded by Glide.
 * Each PlayerList is stamped with its row index as it binds.
 */
package com.gz.tfw.healthysports.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.gz.tfw.healthysports.R;
import com.gz.tfw.healthysports.player.PlayerList;
import com.youth.xframe.adapter.XRecyclerViewAdapter;
import com.youth.xframe.adapter.XViewHolder;

import java.util.List;

public class SleepModitationAdapter extends XRecyclerViewAdapter<PlayerList> {

    private Context mContext;

    private static final String TAG = "SleepModitationAdapter";

    public SleepModitationAdapter(Context mContext, RecyclerView recyclerView, List<PlayerList> list) {
        super(recyclerView, list);
        this.mContext = mContext;
    }

    @Override
    public int getItemLayoutResId(PlayerList data, int position) {
        return R.layout.item_sleep_moditation;
    }

    @Override
    protected void bindData(XViewHolder holder, PlayerList data, int position) {
        // The play id becomes the row index on each bind, so the third row sets 2.
        data.setPlayId(position);
        holder.setText(R.id.tv_moditation_title, data.getTitle());
        holder.setText(R.id.tv_moditation_content, data.getName());
        // getTime is printed followed by the minutes suffix, so 15 becomes "15分钟".
        holder.setText(R.id.tv_time, data.getTime() + "分钟");
        ImageView view = holder.getView(R.id.iv_icon);
        // The player menu icon shows until the icon URL loads.
        Glide.with(mContext).load(data.getIcon_url()).placeholder(R.drawable.ic_svg_player_menu).into(view);
    }



}
