/*
 * Shows a fixed list of help articles in a RecyclerView, with each row displaying only its title.
 * The adapter is created lazily through AdapterFactory, so bindListeners and loadData use the same
 * ArticleAdapter whichever reaches it first. loadData attaches the adapter and hands it seven
 * Article entries, and item clicks go to a ViewEventDispatcher built with this activity. Swipe
 * refresh is disabled, and views are found through findCachedView, which remembers each one by id.
 */
package me.selvinix.solitude.feature.user;

import kotlin.jvm.internal.Intrinsics;
import app.ui.BaseActivity;
import app.util2.ViewEventDispatcher;
import kotlin.Lazy;
import com.chad.library.adapter.base.BaseQuickAdapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.LinkedHashMap;

import me.selvinix.solitude.R;
import kotlin.LazyKt;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.collections.ArraysKt;

public final class UserHelperActivity extends BaseActivity {
    public static final int DEFAULT_VALUE;
    public final LinkedHashMap viewCache;
    /**
     * Lazy holder: AdapterFactory.INSTANCE runs on the first getValue, and later calls return that
     * same adapter.
     */
    public final Lazy adapter$delegate = LazyKt.lazy(AdapterFactory.INSTANCE);

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Registers the item click listener on the lazily created adapter; if this call creates it
     * first, loadData still receives the same instance.
     */
    @Override
    public final void bindListeners() {
        ((ArticleAdapter) this.adapter$delegate.getValue()).setOnItemClickListener(new ViewEventDispatcher(20, this));
    }

    @Override
    public final void loadData() {
        ((TextView) this.findCachedView(R.id.tv_title)).setText("帮助手册");
        // Both tv_title and recycler_view are cast without a null check, so activity_list must
        // contain them.
        RecyclerView recyclerView = (RecyclerView) this.findCachedView(R.id.recycler_view);
        Lazy adapter = this.adapter$delegate;
        // The adapter must be attached to the list before setNewInstance hands it the data.
        recyclerView.setAdapter((ArticleAdapter) adapter.getValue());
        ((ArticleAdapter) adapter.getValue()).setNewInstance(ArraysKt.asList(new Article[]{
                new Article("\u65f6\u95f4\u65e5\u5fd7\u7684\u7b80\u5355\u4ecb\u7ecd\ud83c\udf08",
                        "https://help.example/faqs/115852"),
                new Article("\u4e00\u6587\u4e86\u89e3\u67f3\u6bd4\u6b47\u592b\u65f6\u95f4\u7ba1\u7406\u6cd5\ud83e\udd78",
                        "https://help.example/faqs/114983"),
                new Article("\u884c\u4e3a\u94fe\u662f\u4ec0\u4e48\uff1f\u600e\u4e48\u7528\uff1f\u2b50\ufe0f\ud83e\udd1d",
                        "https://help.example/faqs/115141"),
                new Article("\u8fc7\u53bb\u7684\u65f6\u95f4\u5982\u4f55\u8865\u8bb0\uff1f\ud83c\udf1d\ud83d\udc49\ud83d\udd51\ufe0f",
                        "https://help.example/faqs/115142"),
                new Article("NFC\u8ba1\u65f6\u600e\u4e48\u7528\uff1f\ud83d\ude4b\u200d",
                        "https://help.example/faqs/118132"),
                new Article("\u60ac\u6d6e\u7a97\u603b\u662f\u81ea\u52a8\u6d88\u5931\u600e\u4e48\u529e\uff1f\ud83c\udf08",
                        "https://help.example/faqs/120542"),
                new Article("\u8bed\u97f3\u64ad\u62a5\u65e0\u6cd5\u4f7f\u7528\u600e\u4e48\u529e\uff1f\ud83e\udd37\ufe0f",
                        "https://help.example/faqs/115143")}));
    }

    /**
     * Only the view cache is set up here; the adapter is not built until its first use.
     */
    public UserHelperActivity() {
        super();
        this.viewCache = new LinkedHashMap<>();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_list;
    }

    /**
     * The list is built once in loadData, so swipe refresh is turned off.
     */
    @Override
    public final void setupViews() {
        ((SwipeRefreshLayout) this.findCachedView(R.id.swipe_refresh_layout)).setEnabled(false);
    }

    /**
     * Returns the cached view for id, or looks it up and caches it only when found; a missing id
     * returns null and is searched again next time.
     */
    public final View findCachedView(int id) {
        LinkedHashMap cache = this.viewCache;
        View view = (View) cache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            if (view != null) {
                cache.put(id, view);
            } else {
                view = null;
            }
        }
        return view;
    }

    /**
     * Pairs a title shown in the list with a link kept alongside it; equality and hashing use both
     * fields.
     */
    public static final class Article {
        public final String title;
        public final String url;

        public Article(String title, String url) {
            this.title = title;
            this.url = url;
        }

        @Override
        public final boolean equals(Object other) {
            // The same instance is equal at once and any other type is never equal; otherwise
            // title and then url are compared null-safely.
            if (this == other) {
                return true;
            }
            if (!(other instanceof Article)) {
                return false;
            }
            Article article = (Article) other;
            String otherTitle = article.title;
            if (!Intrinsics.areEqual(this.title, otherTitle)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.url, article.url)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Hash is title hash times 31 plus url hash; a null title or url throws here, although
            // equals accepts nulls through Intrinsics.areEqual.
            int result = this.title.hashCode() * 31;
            // Worked example: a title hash of 2 and a url hash of 5 give 2 * 31 + 5 = 67, and int
            // overflow simply wraps.
            return this.url.hashCode() + result;
        }

        @Override
        public final String toString() {
            // Prints both fields in the form Article(title=..., url=...).
            return "Article(title=" + this.title + ", url=" + this.url + ")";
        }
    }

    /**
     * Binds each Article to an item_article row by putting its title in tv_title; the url is not
     * displayed.
     */
    public static final class ArticleAdapter extends BaseQuickAdapter {
        @Override
        public final void convert(BaseViewHolder helper, Object item) {
            Article article = (Article) item;
            helper.setText(R.id.tv_title, article.title);
        }

        public ArticleAdapter() {
            // Starts with no data; setNewInstance in loadData supplies the list.
            super(R.layout.item_article, null);
        }
    }

    /**
     * Zero-argument function kept as one shared instance for the lazy holder; each invoke builds a
     * new ArticleAdapter.
     */
    public static final class AdapterFactory extends Lambda implements Function0 {
        public static final AdapterFactory INSTANCE = new AdapterFactory();

        public AdapterFactory() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return new UserHelperActivity.ArticleAdapter();
        }
    }
}
