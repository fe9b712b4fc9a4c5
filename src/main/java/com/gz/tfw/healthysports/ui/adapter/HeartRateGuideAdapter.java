/*
 * Maps each HeartRateGuideBean to one row and adds no click handling of its own.
 */
package com.gz.tfw.healthysports.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.gz.tfw.healthysports.R;
import com.gz.tfw.healthysports.bean.HeartRateGuideBean;
import com.youth.xframe.adapter.XRecyclerViewAdapter;
import com.youth.xframe.adapter.XViewHolder;

import java.util.List;

/**
 * One item_heart_rate_guide row per guide article: its image and its title.
 */
public class HeartRateGuideAdapter extends XRecyclerViewAdapter<HeartRateGuideBean> {

    public HeartRateGuideAdapter(RecyclerView recyclerView, List<HeartRateGuideBean> list) {
        super(recyclerView, list);
    }

    @Override
    public int getItemLayoutResId(HeartRateGuideBean data, int position) {
        return R.layout.item_heart_rate_guide;
    }

    @Override
    protected void bindData(XViewHolder holder, HeartRateGuideBean data, int position) {
        // getRateImg supplies a drawable resource id, which is set directly rather than loaded
        // through Glide.
        holder.setImageResource(R.id.iv_guide, data.getRateImg());
        holder.setText(R.id.tv_guide, data.getReteContent());
    }
}
