/*
 * Tells a FragmentStatePagerAdapter how many pages exist, using a count fixed when the adapter is
 * built.
 */
package info.zenveza.go.id.pdam.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class PagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Page count returned by getCount; only the constructor sets it.
     */
    int count;

    public PagerAdapter(FragmentManager fragmentManager, int count) {
        super(fragmentManager);
        this.count = count;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Fragment getItem(int position) {
        return null;
    }
}
