/*
 * Shows the SVG icons found in the icons/sports asset folder in a five-column grid. loadData wraps
 * each asset path in a Sharp object and attaches an anonymous handler that sets black_3 on the
 * Paint it receives. It then hands the list to IconAdapter, which is created lazily through
 * IconAdapterFactory on first use. For each row, IconAdapter.convert turns the Sharp into a
 * drawable sized to the picture's bounds and applies it on the main thread, after switching the
 * view to software rendering.
 */
package me.selvinix.solitude.feature.eventtype;

import android.content.res.AssetManager;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.BaseActivity;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pixplicity.sharp.Sharp;
import com.pixplicity.sharp.SharpDrawable;
import com.pixplicity.sharp.SharpPicture;

import util.ColorUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import me.selvinix.solitude.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import kotlin.LazyKt;
import kotlin.Lazy;

public final class IconListActivity extends BaseActivity {
    /**
     * View cache keyed by the boxed Integer id, filled by findCachedView.
     */
    public final LinkedHashMap viewCache = new LinkedHashMap<>();
    /**
     * The adapter is built on the first getValue(), from initViews or loadData, and that same
     * instance is returned after.
     */
    public final Lazy iconAdapter$delegate = LazyKt.lazy(IconAdapterFactory.INSTANCE);

    @Override
    public final int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    public final void initViews() {
        ((RecyclerView) findCachedView(R.id.recycler_view)).setLayoutManager(new GridLayoutManager(this, 5));
        ((RecyclerView) findCachedView(R.id.recycler_view)).setAdapter((IconAdapter) iconAdapter$delegate.getValue());
    }

    @Override
    public final void loadData() {
        try {
            // A null result from AssetManager.list leaves the icon list empty. An IOException from
            // it falls through to the catch below.
            String[] sports = getAssets().list("icons/sports");
            ArrayList<Sharp> icons = new ArrayList<>();
            if (sports != null) {
                for (String name : sports) {
                    AssetManager assets = getAssets();
                    // Names returned by list are relative to the folder, so the folder prefix is
                    // added back to form the asset path.
                    String path = "icons/sports/" + name;
                    Sharp sharp = new com.pixplicity.sharp.b_2(assets, path);
                    // draws every icon element in the same color
                    sharp.b = new com.pixplicity.sharp.a_2() {
                        // The a, b and c overrides receive the Canvas and do nothing with it.
                        @Override
                        public final void a(Canvas canvas) {
                        }

                        @Override
                        public final void b(Canvas canvas) {
                        }

                        @Override
                        public final void c(Canvas canvas) {
                        }

                        @Override
                        public final Object d(Object element, Canvas canvas, Paint paint) {
                            // A null Paint is left alone, and the element is returned unchanged in
                            // both cases.
                            if (paint != null) {
                                paint.setColor(ColorUtils.getColor(IconListActivity.this, R.color.black_3));
                            }
                            return element;
                        }
                    };
                    icons.add(sharp);
                }
            }
            ((IconAdapter) iconAdapter$delegate.getValue()).setNewInstance(icons);
        } catch (Throwable thrown) {
            // Any failure, including a checked IOException, is rethrown as the same object without
            // wrapping.
            throw rethrow(thrown);
        }
    }

    public final View findCachedView(int id) {
        LinkedHashMap viewCache = this.viewCache;
        Integer key = id;
        View view = (View) viewCache.get(key);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                viewCache.put(key, view);
            } else {
                view = null;
            }
        }
        return view;
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Quick adapter that binds item_icon rows, where each item is a Sharp.
     */
    public static final class IconAdapter extends BaseQuickAdapter {
        public IconAdapter() {
            super(R.layout.item_icon, null);
        }

        @Override
        public final void convert(BaseViewHolder holder, Object item) {
            Sharp sharp = (Sharp) item;
            ImageView iconView = (ImageView) holder.getView(R.id.iv_icon);
            // SVG pictures need software rendering
            if (iconView != null) {
                // Layer type 1 is View.LAYER_TYPE_SOFTWARE. Off the main thread, a runnable built
                // from the view is posted to it instead.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    iconView.setLayerType(1, null);
                } else {
                    iconView.post(new com.pixplicity.sharp.e_2(iconView));
                }
            }
            if (iconView instanceof ImageView) {
                SharpPicture picture = sharp.d();
                SharpDrawable drawable = new SharpDrawable(picture.a);
                RectF bounds = picture.b;
                // Left and top are truncated while right and bottom are rounded up, so bounds of
                // (0.4, 0.0, 23.2, 23.6) become (0, 0, 24, 24) and cover the whole picture.
                drawable.setBounds((int) bounds.left, (int) bounds.top, (int) Math.ceil(bounds.right), (int) Math.ceil(bounds.bottom));
                // The view is changed directly only on the main thread. From any other thread, the
                // change is posted to iconView.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    iconView.setImageDrawable(drawable);
                } else {
                    iconView.post(new com.pixplicity.sharp.c(iconView, drawable));
                }
            } else {
                // This branch sets the drawable as the view's background instead of its image.
                SharpPicture picture = sharp.d();
                SharpDrawable drawable = new SharpDrawable(iconView, picture.a);
                RectF bounds = picture.b;
                drawable.setBounds((int) bounds.left, (int) bounds.top, (int) Math.ceil(bounds.right), (int) Math.ceil(bounds.bottom));
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    iconView.setBackground(drawable);
                } else {
                    iconView.post(new com.pixplicity.sharp.d_2(iconView, drawable));
                }
            }
        }
    }
}
