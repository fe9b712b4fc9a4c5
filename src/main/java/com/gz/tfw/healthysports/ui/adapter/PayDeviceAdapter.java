/*
 * Lists purchasable devices, each row showing the goods name, its remark and an image. bindData
 * fetches the original image URL through Glide and shows the device mipmap while the image loads.
 */
package com.gz.tfw.healthysports.ui.adapter;

import android.app.Activity;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.gz.tfw.healthysports.R;
import com.gz.tfw.healthysports.bean.BleDeviceData;
import com.youth.xframe.adapter.XRecyclerViewAdapter;
import com.youth.xframe.adapter.XViewHolder;

import java.util.List;

public class PayDeviceAdapter extends XRecyclerViewAdapter<BleDeviceData> {

    private static final String TAG = "BuyDeviceAdapter";

    /**
     * Glide.with receives this Activity, so image requests follow that Activity's lifecycle.
     */
    private Activity mContext;

    public PayDeviceAdapter(Activity mContext, RecyclerView recyclerView, List<BleDeviceData> list) {
        super(recyclerView, list);
        this.mContext = mContext;
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    public int getItemLayoutResId(BleDeviceData data, int position) {
        return R.layout.item_devices_pay;
    }

    @Override
    protected void bindData(XViewHolder holder, BleDeviceData data, int position) {
        holder.setText(R.id.tv_name, data.getGoodsName());
        holder.setText(R.id.tv_device, data.getGoodsRemark());
        ImageView view = holder.getView(R.id.iv_device);
        // The device mipmap stays in place until the original image arrives.
        Glide.with(mContext).load(data.getOriginalImg()).placeholder(R.mipmap.icon_device).into(view);

    }


}
