/*
 * Shows personal menu entries as rows, each with an optional left icon and a label text.
 */
package com.gz.tfw.healthysports.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.gz.tfw.healthysports.R;
import com.gz.tfw.healthysports.bean.PersonalBean;
import com.youth.xframe.adapter.XRecyclerViewAdapter;
import com.youth.xframe.adapter.XViewHolder;

import java.util.List;

public class PersonAdapter extends XRecyclerViewAdapter<PersonalBean> {

    private static final String TAG = "PersonApapter";

    /**
     * Keeps the list reference passed to the constructor.
     */
    private List<PersonalBean> mHealthBeans;

    public PersonAdapter(RecyclerView recyclerView, List<PersonalBean> list) {
        super(recyclerView, list);
        this.mHealthBeans = list;
    }

    @Override
    public int getItemLayoutResId(PersonalBean data, int position) {
        return R.layout.item_person;
    }


    @Override
    protected void bindData(XViewHolder holder, PersonalBean data, int position) {

        // Only a positive resource id is applied, so zero or below leaves the icon view as it
        // already is.
        if (data.getLeftPersonImg() > 0) {
            holder.setImageResource(R.id.iv_person_left, data.getLeftPersonImg());
        }
        holder.setText(R.id.tv_person_txt, data.getPersonName());


    }

}
