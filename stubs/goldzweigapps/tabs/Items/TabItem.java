// Stand-in for the unserved tabs library's tab item: one tab's fragment and title.
package goldzweigapps.tabs.Items;

import android.support.v4.app.Fragment;

public class TabItem {
    private final Fragment fragment;
    private final String title;

    public TabItem(Fragment fragment, String title) {
        this.fragment = fragment;
        this.title = title;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public String getTitle() {
        return title;
    }
}
