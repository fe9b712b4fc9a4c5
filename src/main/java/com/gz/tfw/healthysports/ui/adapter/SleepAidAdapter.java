/*
 * Shows sleep-aid tracks in one of two layouts, chosen by the type passed to the constructor, each
 * row with a name, an icon and a play or pause button. Button taps go to the
 * SleepMusicPlayInterface set through setSleepPlayListener, with the row and its selection state
 * at tap time. In type 0 the icon of a selected track spins.
 */
package com.gz.tfw.healthysports.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.gz.tfw.healthysports.R;
import com.gz.tfw.healthysports.player.PlayerList;
import com.youth.xframe.adapter.XRecyclerViewAdapter;
import com.youth.xframe.adapter.XViewHolder;

import java.util.List;

public class SleepAidAdapter extends XRecyclerViewAdapter<PlayerList> {

    private Context mContext;
    /**
     * Zero picks item_sleep_aid with spinning icons, and any other value picks item_sleep_aid_2
     * without animation.
     */
    private int mType = 0;
    /**
     * Loaded once in the constructor, and every selected row in type 0 runs this same Animation
     * object.
     */
    Animation rotateAnimation;

    public SleepAidAdapter(Context mContext, RecyclerView recyclerView, List<PlayerList> list, int type) {
        super(recyclerView, list);
        this.mContext = mContext;
        this.mType = type;
        rotateAnimation = AnimationUtils.loadAnimation(mContext, R.anim.rotate_anim);
    }

    @Override
    public int getItemLayoutResId(PlayerList data, int position) {
        return mType == 0 ? R.layout.item_sleep_aid : R.layout.item_sleep_aid_2;
    }

    @Override
    protected void bindData(XViewHolder holder, PlayerList data, final int position) {
        holder.setText(R.id.tv_sleep_aid, data.getName());
        ImageView view = holder.getView(R.id.iv_sleep_aid);
        data.setPlayId(position);
        // Both branches matter because clearAnimation stops a spin left on a recycled view.
        if (mType == 0) {
            if (data.isSelect()) {
                view.startAnimation(rotateAnimation);
            } else {
                view.clearAnimation();
            }
        }
        // A null or empty URL starts no load and leaves the view with whatever drawable it already
        // had.
        if (data.getIcon_url() != null && !data.getIcon_url().isEmpty()) {
            Glide.with(mContext).load(data.getIcon_url()).placeholder(R.drawable.ic_shape_unselect)
                    .into(view);
        }
        holder.setImageResource(R.id.iv_sleep_music, data.isSelect() ? R.drawable.ic_svg_sleep_pause : R.drawable.ic_svg_sleep_play);
        holder.getView(R.id.iv_sleep_music).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSleepMusicPlayInterface != null) {
                    // isSelect is read when the button is tapped, not when the row was bound.
                    mSleepMusicPlayInterface.onClick(position, data.isSelect());
                }

            }
        });
    }

    /**
     * Null until setSleepPlayListener is called, and taps do nothing until then.
     */
    SleepMusicPlayInterface mSleepMusicPlayInterface;

    public void setSleepPlayListener(SleepMusicPlayInterface sleepMusicPlayInterface) {
        mSleepMusicPlayInterface = sleepMusicPlayInterface;
    }

    public interface SleepMusicPlayInterface {
        public void onClick(int position, boolean isSelect);

    }

}
