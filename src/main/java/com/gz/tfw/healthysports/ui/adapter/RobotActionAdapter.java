/*
 * Lists robot actions, one item_ble_action row per RobotActionBean, each showing only the action's
 * name.
 */
package com.gz.tfw.healthysports.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.gz.tfw.healthysports.R;
import com.gz.tfw.healthysports.bean.RobotActionBean;
import com.youth.xframe.adapter.XRecyclerViewAdapter;
import com.youth.xframe.adapter.XViewHolder;

import java.util.List;

public class RobotActionAdapter extends XRecyclerViewAdapter<RobotActionBean> {

    private static final String TAG = "RobotActionApapter";


    public RobotActionAdapter(RecyclerView recyclerView, List<RobotActionBean> list) {
        super(recyclerView, list);
    }

    @Override
    public int getItemLayoutResId(RobotActionBean data, int position) {
        return R.layout.item_ble_action;
    }

    @Override
    protected void bindData(XViewHolder holder, RobotActionBean data, int position) {
        // The name is the row's single bound field, and no click handling is attached here.
        holder.setText(R.id.tv_action, data.getName());

    }


}
