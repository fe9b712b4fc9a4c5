/*
 * Renders order history, one row per PayOrderData, and reports taps on a row's repay button to the
 * IPayItem set through setOnPayListener. Numeric status codes become fixed labels, the first goods
 * entry supplies the picture and name, and paid rows hide the button.
 */
package com.gz.tfw.healthysports.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.gz.tfw.healthysports.R;
import com.gz.tfw.healthysports.bean.order.PayOrderData;
import com.gz.tfw.healthysports.impl.IPayItem;
import com.youth.xframe.adapter.XRecyclerViewAdapter;
import com.youth.xframe.adapter.XViewHolder;
import com.youth.xframe.utils.XDateUtils;

import java.util.List;

public class PayOrderAdapter extends XRecyclerViewAdapter<PayOrderData> {


    private Activity mContext;
    /**
     * Null until setOnPayListener is called, and repay taps are ignored while it is null.
     */
    private IPayItem mIPayItem;

    public PayOrderAdapter(Activity mContext, RecyclerView recyclerView, List<PayOrderData> list) {
        super(recyclerView, list);
        this.mContext = mContext;

    }

    public void setOnPayListener(IPayItem iPayItem) {
        this.mIPayItem = iPayItem;
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    public int getItemLayoutResId(PayOrderData data, int position) {
        return R.layout.item_all_order;
    }

    @Override
    protected void bindData(XViewHolder holder, PayOrderData data, final int position) {


        holder.setText(R.id.tv_order_num, data.getTransactionId());
        // Order status 1 reads as completed, and every other value reads as cancelled or timed
        // out.
        holder.setText(R.id.tv_order_state, data.getOrderStatus() == 1 ? "交易完成" : "取消/超时");
        ImageView view = holder.getView(R.id.iv_device);
        // Reads only goods entry 0, so the goods list must hold at least one item or get(0)
        // throws.
        Glide.with(mContext).load(data.getGoods().get(0).getGoodsImg()).placeholder(R.mipmap.icon_device).into(view);
        holder.setText(R.id.tv_name, data.getGoods().get(0).getGoodsName());
        // Shipping status 2 means shipped, and any other value means not shipped.
        holder.setText(R.id.tv_content, data.getShippingStatus() == 2 ? "已发货" : "未发货");
        holder.setText(R.id.tv_price, "¥" + data.getTotalAmount());
        holder.setText(R.id.tv_num, "x" + data.getTotalNum());
        holder.setText(R.id.tv_pay_state, data.getPayStatus() == 1 ? "已支付" : "未支付");
        Button button = holder.getView(R.id.btn_repay);
        // Both branches set visibility because a recycled row may still carry another order's
        // state.
        if (data.getPayStatus() == 1) {
            button.setVisibility(View.GONE);
        } else {
            button.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(data.getShippingCoding())) {
            // INVISIBLE rather than GONE keeps the block's space, so rows keep the same height
            // with or without a shipping code.
            holder.getView(R.id.ll_other).setVisibility(View.INVISIBLE);
        } else {
            holder.getView(R.id.ll_other).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_other_order, data.getShippingCoding());
        }
        // createTime is scaled by 1000 for millis2String, and the 1000L literal makes the product
        // long, so a value such as 1,700,000,000 doesn't wrap as an int would.
        holder.setText(R.id.tv_order_time, XDateUtils.millis2String(data.getCreateTime() * 1000L));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIPayItem != null) {
                    mIPayItem.payItem(position);
                }
            }
        });

    }


}
