package com.calralio.custom_views;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import goldzweigapps.tabs.Items.TabItem;

/**
 * Chainable set-up of an EasyTabs: pages the tabs' fragments in its ViewPager and styles its
 * TabLayout. Build() may be called more than once; the pager adapter is created only once, so the
 * tabs are never duplicated.
 */
public class EasyTabsBuilder {
    private final EasyTabs easyTabs;
    private final FragmentManager fragmentManager;
    private final List<TabItem> tabItems = new ArrayList<>();
    private FragmentPagerAdapter adapter;
    private Typeface typeface;
    private Integer selectedTextColor;
    private Integer textColor;
    private Integer tabsBackgroundColor;
    private Integer indicatorColor;

    private EasyTabsBuilder(EasyTabs easyTabs, FragmentManager fragmentManager) {
        this.easyTabs = easyTabs;
        this.fragmentManager = fragmentManager;
    }

    public static EasyTabsBuilder with(EasyTabs easyTabs, FragmentManager fragmentManager) {
        return new EasyTabsBuilder(easyTabs, fragmentManager);
    }

    public EasyTabsBuilder addTabs(TabItem... items) {
        tabItems.addAll(Arrays.asList(items));
        return this;
    }

    /**
     * The selected tab's text colour first, then the other tabs'.
     */
    public EasyTabsBuilder setTextColors(int selectedColor, int normalColor) {
        selectedTextColor = selectedColor;
        textColor = normalColor;
        return this;
    }

    public EasyTabsBuilder setCustomTypeface(Typeface typeface) {
        this.typeface = typeface;
        return this;
    }

    public EasyTabsBuilder setTabsBackgroundColor(int color) {
        tabsBackgroundColor = color;
        return this;
    }

    public EasyTabsBuilder setIndicatorColor(int color) {
        indicatorColor = color;
        return this;
    }

    public void Build() {
        TabLayout tabLayout = easyTabs.getTabLayout();
        if (adapter == null) {
            adapter = new FragmentPagerAdapter(fragmentManager) {
                @Override
                public Fragment getItem(int position) {
                    return tabItems.get(position).getFragment();
                }

                @Override
                public int getCount() {
                    return tabItems.size();
                }

                @Override
                public CharSequence getPageTitle(int position) {
                    return tabItems.get(position).getTitle();
                }
            };
            easyTabs.getViewPager().setAdapter(adapter);
        }
        // Re-creates the tabs from the adapter, so repeated calls keep one tab per item.
        tabLayout.setupWithViewPager(easyTabs.getViewPager());

        if (selectedTextColor != null && textColor != null)
            tabLayout.setTabTextColors(textColor, selectedTextColor);
        if (tabsBackgroundColor != null)
            tabLayout.setBackgroundColor(tabsBackgroundColor);
        if (indicatorColor != null)
            tabLayout.setSelectedTabIndicatorColor(indicatorColor);
        if (typeface != null)
            applyTypeface(tabLayout);
    }

    /**
     * Position of the page the ViewPager currently shows.
     */
    public int getSelectedFragment() {
        return easyTabs.getViewPager().getCurrentItem();
    }

    /**
     * Shows the icon of the tab at position fully opaque and the other icons at alpha (0-255).
     * Tabs without icons are skipped.
     */
    public void setIconNotFadeCustom(int position, int alpha) {
        TabLayout tabLayout = easyTabs.getTabLayout();
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            Drawable icon = tab == null ? null : tab.getIcon();
            if (icon != null) {
                icon.mutate().setAlpha(i == position ? 255 : alpha);
            }
        }
    }

    private void applyTypeface(View view) {
        if (view instanceof TextView) {
            ((TextView) view).setTypeface(typeface);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyTypeface(group.getChildAt(i));
            }
        }
    }
}
