package com.gz.tfw.healthysports.ui.adapter;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.gz.tfw.healthysports.R;
import com.gz.tfw.healthysports.bean.AddressListData;
import com.youth.xframe.adapter.XRecyclerViewAdapter;
import com.youth.xframe.adapter.XViewHolder;

import java.util.List;

/**
 * One row per saved address: consignee, mobile and the full address. A tap on the row picks it
 * (through the item click listener); the delete text reports the row to IAddressListener.
 */
public class AddressListAdapter extends XRecyclerViewAdapter<AddressListData> {

    private IAddressListener mAddressListener;

    public AddressListAdapter(Activity mContext, RecyclerView recyclerView, List<AddressListData> list) {
        super(recyclerView, list);
    }

    public void setOnItemSelectListener(IAddressListener addressListener) {
        this.mAddressListener = addressListener;
    }

    @Override
    public int getItemLayoutResId(AddressListData data, int position) {
        return R.layout.item_address;
    }

    @Override
    protected void bindData(XViewHolder holder, AddressListData data, final int position) {
        holder.setText(R.id.tv_consignee, data.getConsignee() + "  " + data.getMobile());
        holder.setText(R.id.tv_address_detail, data.getProvince() + data.getCity() + data.getDistrict() + data.getAddress());
        holder.getView(R.id.tv_delete_address).setOnClickListener(v -> {
            if (mAddressListener != null) {
                mAddressListener.delectAddress(position);
            }
        });
    }

    public interface IAddressListener {
        void delectAddress(int pos);

        void item(int pos);
    }
}
