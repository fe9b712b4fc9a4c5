/*
 * Binds each BleDeviceData row into item_buy_device and sends taps on its two buttons to the
 * listener set through setBindDevice. The listener may be set at any time, and taps are ignored
 * until it is. Each button passes the adapter position captured when the row was bound, so the
 * caller looks the item up itself.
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

/**
 * One row per shop device: image, name and price, a bind button showing whether the device is
 * matched, and a detail button. Both buttons report the row to IDeviceListener.
 */
public class BuyDeviceAdapter extends XRecyclerViewAdapter<BleDeviceData> {

    private Activity mContext;
    /**
     * Null until setBindDevice is called, which is why both click handlers check it.
     */
    private IDeviceListener mDeviceListener;

    public BuyDeviceAdapter(Activity mContext, RecyclerView recyclerView, List<BleDeviceData> list) {
        super(recyclerView, list);
        this.mContext = mContext;
    }

    public void setBindDevice(IDeviceListener deviceListener) {
        this.mDeviceListener = deviceListener;
    }

    @Override
    public int getItemLayoutResId(BleDeviceData data, int position) {
        return R.layout.item_buy_device;
    }

    @Override
    protected void bindData(XViewHolder holder, BleDeviceData data, final int position) {
        holder.setText(R.id.tv_device_name, data.getGoodsName());
        // The shop price is shown as it comes, after a yen sign, with no number formatting.
        holder.setText(R.id.tv_device_price, "¥" + data.getShopPrice());
        // The label follows isMatch at bind time and changes only when the row is bound again.
        holder.setText(R.id.btn_bind_device, data.isMatch() ? "已绑定" : "绑定");
        ImageView view = holder.getView(R.id.iv_device_img);
        // The placeholder shows until the image arrives, and Glide ties the load to the activity's
        // lifecycle.
        Glide.with(mContext).load(data.getOriginalImg()).placeholder(R.mipmap.icon_device).into(view);
        holder.getView(R.id.btn_bind_device).setOnClickListener(v -> {
            if (mDeviceListener != null) {
                mDeviceListener.bindDevice(position);
            }
        });
        holder.getView(R.id.btn_device_detail).setOnClickListener(v -> {
            if (mDeviceListener != null) {
                mDeviceListener.deviceDetail(position);
            }
        });
    }

    public interface IDeviceListener {
        void bindDevice(int pos);

        void deviceDetail(int position);
    }
}
