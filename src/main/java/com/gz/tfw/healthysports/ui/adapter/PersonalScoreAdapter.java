/*
 * Lists score entries, each with an optional section title, an icon, a name and a result.
 */
package com.gz.tfw.healthysports.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gz.tfw.healthysports.R;
import com.gz.tfw.healthysports.bean.PersonalScoreBean;
import com.youth.xframe.adapter.XRecyclerViewAdapter;
import com.youth.xframe.adapter.XViewHolder;

import java.util.List;

public class PersonalScoreAdapter extends XRecyclerViewAdapter<PersonalScoreBean> {

    private static final String TAG = "PersonalScoreApapter";
    /**
     * Keeps the list reference passed to the constructor.
     */
    private List<PersonalScoreBean> mHealthBeans;

    public PersonalScoreAdapter(RecyclerView recyclerView, List<PersonalScoreBean> list) {
        super(recyclerView, list);
        this.mHealthBeans = list;
    }

    @Override
    public int getItemLayoutResId(PersonalScoreBean data, int position) {
        return R.layout.item_person_my_score;
    }

    @Override
    protected void bindData(XViewHolder holder, PersonalScoreBean data, int position) {
        TextView tv_sorce_title = holder.getView(R.id.tv_sorce_title);

        // The title must not be null, since equals is called on it. An empty title hides the view
        // with GONE so it takes no space, and any other text shows it.
        if (!data.getScoreTitle().equals("")) {
            tv_sorce_title.setVisibility(View.VISIBLE);
            tv_sorce_title.setText(data.getScoreTitle());
        } else {
            tv_sorce_title.setVisibility(View.GONE);
        }
        // The image is applied unconditionally, so each entry needs a valid drawable resource id.
        holder.setImageResource(R.id.iv_score, data.getScoreImg());
        holder.setText(R.id.tv_score_name, data.getScoreName());
        holder.setText(R.id.tv_score_result, data.getScoreResult());

    }




}
