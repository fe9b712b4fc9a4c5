/*
 * Hosts five top-level pages in one container and switches between them from a bottom radio group.
 * The fragment array is built once with the activity, and initData shows its first entry. Each
 * later radio check maps the checked button's child index to the same array slot and passes that
 * fragment to showFragment. showFragment tracks the visible page in currentFragment, hides it, and
 * then shows or adds the target in a single transaction. getMusicService only exposes the service
 * bound by the application, which is null until that binding connects.
 */
package com.gz.tfw.healthysports;

import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.gz.tfw.healthysports.app.BaseApplication;
import com.gz.tfw.healthysports.ui.activity.BaseActivity;
import com.gz.tfw.healthysports.ui.fragment.PersonalFragment;
import com.gz.tfw.healthysports.ui.fragment.SleepMusicFragment;
import com.gz.tfw.healthysports.ui.fragment.SportAndDevicesFragment;
import com.gz.tfw.healthysports.ui.fragment.sleep.SleepMonitorFragment;
import com.gz.tfw.healthysports.ui.fragment.sleep.SleepMusicIndexFragment;
import com.gz.tfw.healthysports.ui.service.SleepMusicService;

/**
 * Main screen: the bottom radio group switches five pages. Each page is added once and then only
 * hidden or shown, so it keeps its state.
 */
public class MainActivity extends BaseActivity {
    /**
     * The order must match the child order of rg_main, because the listener indexes this array by
     * the button's position. A button with no fragment here, or a checked view that is not a
     * direct child (index -1), throws ArrayIndexOutOfBoundsException.
     */
    private final Fragment[] mFragments = {new SleepMusicIndexFragment(), new SleepMusicFragment(),
            new SleepMonitorFragment(), new SportAndDevicesFragment(), new PersonalFragment()};
    /**
     * This is null until the first showFragment call, so that first call hides nothing.
     */
    private Fragment currentFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        RadioGroup radioGroup = findViewById(R.id.rg_main);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The buttons are in the same order as the pages.
                showFragment(mFragments[group.indexOfChild(group.findViewById(checkedId))]);
            }
        });
    }

    @Override
    public void initData() {
        showFragment(mFragments[0]);
    }

    private void showFragment(Fragment target) {
        // Tapping the visible page again returns early, so no pointless transaction is committed.
        if (target == currentFragment) return;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        // isAdded tells a first visit, which needs add, from a later one, which only needs show.
        if (target.isAdded()) {
            transaction.show(target);
        } else {
            // Not rl_content: SportAndDevicesFragment adds its own pages there.
            transaction.add(R.id.fl_main, target);
        }
        transaction.commit();
        // This is set right after commit, which runs asynchronously. The next call relies on this
        // field, not on the fragment manager's state.
        currentFragment = target;
    }

    public SleepMusicService getMusicService() {
        return BaseApplication.mSleepMusicService;
    }
}
