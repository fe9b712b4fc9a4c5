/*
 * Builds three order-list fragments, hands them with their titles to a pager adapter and links the
 * tab strip to the pager.
 */
package com.gz.tfw.healthysports.ui.activity;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.gz.tfw.healthysports.R;
import com.gz.tfw.healthysports.ui.activity.health.BaseTitleActivity;
import com.gz.tfw.healthysports.ui.adapter.MyFragmentPagerAdapter;
import com.gz.tfw.healthysports.ui.fragment.AllOrderFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * My orders: one AllOrderFragment tab per order type, 0 all, 1 unpaid and 2 paid.
 */
public class MyOrderActivity extends BaseTitleActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        titleTv.setText("我的订单");
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            // The loop index is the order type given to each fragment, so page i lists type i.
            fragments.add(new AllOrderFragment(i));
        }
        ViewPager viewPager = findViewById(R.id.vp_order);
        // The titles array must stay in step with the fragment list, one title per page.
        // setupWithViewPager on the next line then builds the tabs from the pager and keeps the
        // two in sync.
        viewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments,
                new String[]{"全部", "待付款", "已付款"}));
        ((TabLayout) findViewById(R.id.tl_order)).setupWithViewPager(viewPager);
    }
}
