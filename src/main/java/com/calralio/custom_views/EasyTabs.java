package com.calralio.custom_views;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Vertical container with a TabLayout above a ViewPager, both created in code. The pager takes the
 * remaining height and gets a generated id, which FragmentPagerAdapter needs. EasyTabsBuilder fills
 * both.
 */
public class EasyTabs extends LinearLayout {
    private final TabLayout tabLayout;
    private final ViewPager viewPager;

    public EasyTabs(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        tabLayout = new TabLayout(context);
        addView(tabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        viewPager = new ViewPager(context);
        viewPager.setId(generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    }

    public TabLayout getTabLayout() {
        return tabLayout;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }
}
