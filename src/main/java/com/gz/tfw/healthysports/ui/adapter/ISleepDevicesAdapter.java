package com.gz.tfw.healthysports.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.gz.tfw.healthysports.R;
import com.gz.tfw.healthysports.bean.DevicesBean;
import com.youth.xframe.adapter.XRecyclerViewAdapter;
import com.youth.xframe.adapter.XViewHolder;

import java.util.List;

/**
 * One row per device, showing its title and image.
 */
public class ISleepDevicesAdapter extends XRecyclerViewAdapter<DevicesBean> {


    private Context mContext;

    public ISleepDevicesAdapter(Context mContext, RecyclerView recyclerView, List<DevicesBean> list) {
        super(recyclerView, list);
        this.mContext = mContext;
    }

    @Override
    public int getItemLayoutResId(DevicesBean data, int position) {
        return R.layout.item_devices;
    }

    @Override
    protected void bindData(XViewHolder holder, DevicesBean data, int position) {

        holder.setText(R.id.tv_device_name, data.getTitle());
        ImageView view = holder.getView(R.id.iv_device);
        // A positive img is a bundled drawable resource id and is shown directly, after any load
        // still pending for a recycled row is cancelled. Zero or below loads the url through Glide
        // instead, with the star drawable shown while the load is in progress.
        if (data.getImg() > 0) {
            Glide.with(mContext).clear(view);
            holder.setImageResource(R.id.iv_device, data.getImg());
        } else {
            Glide.with(mContext).load(data.getUrl())
                    .placeholder(R.drawable.ic_svg_star_light_big).into(view);
        }

    }
}
