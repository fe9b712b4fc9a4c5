/*
 * Binds each PlayerList entry to an item_sleep_music row: a selection background on the music
 * image, the name text, and an icon loaded with Glide. Each bind also writes the row position back
 * into the item as its play id.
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

public class SleepMusicAdapter extends XRecyclerViewAdapter<PlayerList> {

    private Context mContext;
    public SleepMusicAdapter(Context context, RecyclerView recyclerView, List<PlayerList> list) {
        super(recyclerView, list);
        mContext = context;
    }

    @Override
    protected void bindData(XViewHolder holder, PlayerList data, int position) {

        // Both branches set the background, because a recycled row would otherwise keep the
        // selected background of the item it showed before.
        if (data.isSelect()){
            holder.setBackgroundRes(R.id.iv_music, R.drawable.ic_svg_select);
        }else {
            holder.setBackgroundRes(R.id.iv_music, R.color.transparent);
        }
        // The item is changed on every bind, so its play id follows the position at which it was
        // last displayed.
        data.setPlayId(position);
        holder.setText(R.id.tv_music, data.getName());
        ImageView imageView = holder.getView(R.id.iv_music);
        // With a null or empty URL no load starts, and the ImageView keeps whatever image it
        // already held.
        if (data.getIcon_url() != null && !data.getIcon_url().isEmpty()) {
            Glide.with(mContext).load(data.getIcon_url()).placeholder(R.mipmap.cosleep_user_icon_about).into(imageView);
        }
    }

    @Override
    public int getItemLayoutResId(PlayerList data, int position) {
        return R.layout.item_sleep_music;
    }

}
