package com.gz.tfw.healthysports.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.amap.api.maps.MapView;

/**
 * A ViewPager that leaves horizontal drags on a MapView page to the map instead of paging.
 */
public class AMapScrollViewPager extends ViewPager {

    public AMapScrollViewPager(Context context) {
        super(context);
    }

    public AMapScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        // ViewPager asks this for each child under the touch, so a touched MapView keeps the drag.
        return v instanceof MapView || super.canScroll(v, checkV, dx, x, y);
    }
}
