/*
 * Shows one of two child pages, sports or devices, in rl_content and swaps them as the rg_robot
 * radio group changes. initData must build the map before adding the default page, because
 * initDefaultFragment reads rb_left from it. Only then is the radio listener installed.
 */
package com.gz.tfw.healthysports.ui.fragment;

import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.gz.tfw.healthysports.R;

import java.util.HashMap;

public class SportAndDevicesFragment  extends BaseFragment {

    @BindView(R.id.rg_robot)
    RadioGroup mRobotRadioGroup;
    /**
     * Keyed by radio button id, so the group's checkedId picks the page directly.
     */
    private HashMap<Integer, Fragment> mFragmentMaps = new HashMap<>();
    private Fragment currentFragment;
    static RobotsFragment fragment;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sport_devices;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        initFragment();
        initDefaultFragment();
        initRadio();
    }

    private void initDefaultFragment() {
        currentFragment = mFragmentMaps.get(R.id.rb_left);
        // The pages are this fragment's children, so rl_content is looked up in its own view and
        // they go with it.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(R.id.rl_content, currentFragment);
        transaction.commit();
    }

    private void initFragment() {
        mFragmentMaps.put(R.id.rb_left, new SportsFragment());
        mFragmentMaps.put(R.id.rb_right, new DevicesFragment());
    }

    private void initRadio() {
        mRobotRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // The returned fragment becomes currentFragment, which is the page switched away
                // from on the next change.
                currentFragment = switchFragment(currentFragment, mFragmentMaps.get(checkedId), R.id.rl_content);
            }
        });
    }
}
