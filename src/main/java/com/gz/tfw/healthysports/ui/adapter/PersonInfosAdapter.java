/*
 * Shows the user's profile rows: the first row carries a circular avatar, and every row has a left
 * label and a right value. getUserLists hands back the list reference given at construction, so
 * callers reach the same entries this adapter displays.
 */
package com.gz.tfw.healthysports.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.gz.tfw.healthysports.R;
import com.gz.tfw.healthysports.bean.PersonalBean;
import com.gz.tfw.healthysports.ui.view.GlideCircleTransform;
import com.youth.xframe.adapter.XRecyclerViewAdapter;
import com.youth.xframe.adapter.XViewHolder;

import java.util.List;

public class PersonInfosAdapter extends XRecyclerViewAdapter<PersonalBean> {

    private static final String TAG = "PersonInfosApapter";

    private Context mContext;
    private List<PersonalBean> mHealthBeans;

    public PersonInfosAdapter(Context mContext, RecyclerView recyclerView, List<PersonalBean> list) {
        super(recyclerView, list);
        this.mHealthBeans = list;
        this.mContext = mContext;
    }

    public List<PersonalBean> getUserLists() {
        return mHealthBeans;
    }

    @Override
    public int getItemLayoutResId(PersonalBean data, int position) {
        return R.layout.item_person_info;
    }


    @Override
    protected void bindData(XViewHolder holder, PersonalBean data, int position) {

        ImageView view = holder.getView(R.id.iv_person_left);
        // Row 0 loads the in-memory bitmap when one is set and the avatar URL otherwise. The load
        // skips Glide's disk cache and centre-crops the image into a circle, while other rows hide
        // the view.
        if (position == 0) {
            Glide.with(mContext).load(data.getUserBitmap() != null ? data.getUserBitmap() : data.getAvater()).placeholder(R.drawable.ic_svg_default_head)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .centerCrop()
                    .transform(new GlideCircleTransform(mContext))
                    .into(view);
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
        // A positive resource id shows the view and sets that icon, so any row, including one
        // hidden just above, can carry a fixed icon.
        if (data.getLeftPersonImg() > 0) {
            view.setVisibility(View.VISIBLE);
            view.setImageResource(data.getLeftPersonImg());
        }
        // Left and right texts are set on every row regardless of position.
        holder.setText(R.id.tv_person_txt, data.getPersonName());
        holder.setText(R.id.tv_person_right_txt, data.getPersonRightName());

    }

}
