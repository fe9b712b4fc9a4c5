/*
 * Shows the courses of one meditation category in a vertical list and opens
 * MeditationMusicActivity for the tapped course. The courses travel through the fragment
 * arguments. The list constructor stores them, onCreate reads them back into mChild, and initData
 * hands mChild to MeditationTitleAdapter. Because the courses sit in the arguments, a fragment
 * that is re-created through the empty constructor still finds them.
 */
package com.gz.tfw.healthysports.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gz.tfw.healthysports.R;
import com.gz.tfw.healthysports.bean.meditation.MeditationMusicData;
import com.gz.tfw.healthysports.config.HealthConfig;
import com.gz.tfw.healthysports.ui.activity.MeditationMusicActivity;
import com.gz.tfw.healthysports.ui.adapter.MeditationTitleAdapter;
import com.youth.xframe.adapter.XRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The courses of one meditation category; a tap opens the course's tracks.
 */
public class MeditationMusicFragment extends BaseFragment {
    /**
     * Set only in onCreate from the arguments, and null when there were no arguments or the list
     * given was null.
     */
    private List<MeditationMusicData> mChild;
    private RecyclerView meditationRlv;

    /**
     * The system re-creates the fragment through this one; the courses come back from the
     * arguments.
     */
    public MeditationMusicFragment() {
    }

    public MeditationMusicFragment(List<MeditationMusicData> child) {
        Bundle args = new Bundle();
        // The list is copied into an ArrayList, because putSerializable needs a Serializable
        // value; a null list is stored as null.
        args.putSerializable(ARG_PARAM1, child == null ? null : new ArrayList<>(child));
        setArguments(args);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The unchecked cast matches the list type that the list constructor stored under
            // ARG_PARAM1.
            mChild = (List<MeditationMusicData>) getArguments().getSerializable(ARG_PARAM1);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_meditation_music;
    }

    @Override
    protected void bindView(View view, Bundle savedInstanceState) {
        super.bindView(view, savedInstanceState);
        meditationRlv = view.findViewById(R.id.rlv_meditation);
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        meditationRlv.setLayoutManager(new LinearLayoutManager(getActivity()));
        final MeditationTitleAdapter adapter = new MeditationTitleAdapter(getActivity(), meditationRlv, mChild);
        meditationRlv.setAdapter(adapter);
        adapter.setOnItemClickListener(new XRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The item is read from the adapter at tap time, so the position indexes the
                // adapter's current list.
                MeditationMusicData data = adapter.getItem(position);
                Intent intent = new Intent(getActivity(), MeditationMusicActivity.class);
                // MeditationMusicActivity receives only the course id and name, not the course
                // object itself.
                intent.putExtra(HealthConfig.IDS, data.getId());
                intent.putExtra(HealthConfig.PARAMS, data.getName());
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.anim_right_in, R.anim.anim_left_out);
            }
        });
    }
}
