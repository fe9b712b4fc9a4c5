/*
 * Supplies the banner's pages as bare ImageViews built in code. A tap opens a screen chosen by
 * page position alone, and the BannerBean is not read on that path. The click listener is
 * registered once in the constructor and keeps the activity it was given. It uses that activity
 * both to start the next screen and to set the slide transition.
 */
package com.gz.tfw.healthysports.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.gz.tfw.healthysports.R;
import com.gz.tfw.healthysports.bean.BannerBean;
import com.gz.tfw.healthysports.config.HealthConfig;
import com.gz.tfw.healthysports.config.HttpConfig;
import com.gz.tfw.healthysports.player.VideoBean;
import com.gz.tfw.healthysports.ui.activity.MeditationTitleActivity;
import com.gz.tfw.healthysports.ui.activity.VideoPlayActivity;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.listener.OnBannerListener;

import java.util.List;

/**
 * One full-size image per banner. The first image opens the meditation video, the others the
 * meditation courses.
 */
public class MyBannerAdapter extends BannerAdapter<BannerBean, MyBannerAdapter.BannerHolder> {

    public MyBannerAdapter(final Activity activity, List<BannerBean> list) {
        super(list);
        setOnBannerListener(new OnBannerListener<BannerBean>() {
            @Override
            public void OnBannerClick(BannerBean data, int position) {
                // Position 0 picks the video player, and any other position picks the course list,
                // which gets no extras.
                Intent intent = new Intent(activity, position == 0 ? VideoPlayActivity.class : MeditationTitleActivity.class);
                if (position == 0) {
                    // The player receives a fixed meditation video built here, with its name,
                    // video url and image url.
                    VideoBean video = new VideoBean();
                    video.setVideoName("冥想");
                    video.setVideoUrl(HttpConfig.DERON_MEDITATION_VIDEO);
                    video.setImgUrl(HttpConfig.DERON_MEDITATION_VIDEO_IMG);
                    intent.putExtra(HealthConfig.VIDEO, video);
                }
                activity.startActivity(intent);
                // Must follow startActivity so that the slide replaces the default transition for
                // that launch.
                activity.overridePendingTransition(R.anim.anim_right_in, R.anim.anim_left_out);
            }
        });
    }

    @Override
    public BannerHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        // The banner requires items that fill it.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // CENTER_CROP fills the whole page and crops the overflow, so images of other ratios are
        // not letterboxed.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BannerHolder(imageView);
    }

    /**
     * getBannerImg gives a drawable resource id. It is set on the holder's root view, which
     * onCreateHolder always creates as an ImageView.
     */
    @Override
    public void onBindView(BannerHolder holder, BannerBean data, int position, int size) {
        ((ImageView) holder.itemView).setImageResource(data.getBannerImg());
    }

    static class BannerHolder extends RecyclerView.ViewHolder {
        BannerHolder(ImageView view) {
            super(view);
        }
    }
}
