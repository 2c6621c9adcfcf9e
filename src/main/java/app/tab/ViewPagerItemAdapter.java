/*
 * PagerAdapter base that caches one page object per position in a SparseArray. instantiateItem
 * returns the cached object, or builds one with createItem and stores it. destroyItem only calls
 * releaseItem and leaves the cache entry in place, so a page that comes back reuses its earlier
 * object.
 */
package app.tab;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public abstract class ViewPagerItemAdapter extends PagerAdapter {
    public final SparseArray<Object> views = new SparseArray<>();

    public abstract Object createItem();

    @Override
    public final void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        releaseItem();
    }

    @Override
    public final Object instantiateItem(ViewGroup viewGroup, int i) {
        SparseArray<Object> sparseArray = this.views;
        Object obj = sparseArray.get(i);
        if (obj == null) {
            obj = createItem();
            sparseArray.put(i, obj);
        }
        // Runs on every call, whether the object was just created or taken from the cache.
        onItemInstantiated();
        return obj;
    }

    public abstract void onItemInstantiated();

    public abstract void releaseItem();
}
