/*
 * Shows meditation categories as rows with a name, a play or pause icon and a rounded cover image.
 * The item's selection flag picks the icon, and a cover URL, when present, is loaded through Glide
 * into the background view.
 */
package com.gz.tfw.healthysports.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.gz.tfw.healthysports.R;
import com.gz.tfw.healthysports.bean.meditation.MeditationMusicData;
import com.gz.tfw.healthysports.ui.view.GlideRoundTransform;
import com.youth.xframe.adapter.XRecyclerViewAdapter;
import com.youth.xframe.adapter.XViewHolder;

import java.util.List;

public class MeditationTitleAdapter extends XRecyclerViewAdapter<MeditationMusicData> {

    private Context mContext;

    private static final String TAG = "MeditationTitleAdapter";

    public MeditationTitleAdapter(Context mContext, RecyclerView recyclerView, List<MeditationMusicData> list) {
        super(recyclerView, list);
        this.mContext = mContext;
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    public int getItemLayoutResId(MeditationMusicData data, int position) {
        return R.layout.item_meditation_title;
    }

    @Override
    protected void bindData(XViewHolder holder, MeditationMusicData data, final int position) {
        holder.setText(R.id.tv_name, data.getName());
        ImageView view = holder.getView(R.id.iv_play);
        ImageView view_bg = holder.getView(R.id.iv_play_bg);
        // A selected item shows the pause icon and an unselected one the play icon.
        view.setImageResource(data.isSelect() ? R.drawable.ic_svg_sleep_pause : R.drawable.ic_svg_sleep_play);
        // For a non-empty cover, Glide loads it centre-cropped with GlideRoundTransform and shows
        // the unselect shape until the image arrives.
        if (!TextUtils.isEmpty(data.getCoverPicture())) {
            Glide.with(mContext).load(data.getCoverPicture())
                    .placeholder(R.drawable.ic_shape_unselect).centerCrop()
                    .transform(new GlideRoundTransform(mContext))
                    .into(view_bg);
        } else {
            // For a null or empty cover, the same shape is set directly and no load is started.
            view_bg.setImageResource(R.drawable.ic_shape_unselect);
        }
    }


}
