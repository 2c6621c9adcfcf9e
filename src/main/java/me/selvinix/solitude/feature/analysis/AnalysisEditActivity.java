/*
 * Edits one chart configuration and previews it live. initData either clones the ChartConfig
 * passed in the intent or makes a new one. It also rebuilds the bound class or tag list from the
 * config's comma-separated bind id. The listeners and the callback classes then change fields of
 * that single entity and call refreshView or refreshChart. refreshView redraws the form rows and
 * ends in refreshChart, which feeds the entity to the visible chart and makes ChartPagerAdapter
 * rebuild every page from it. getEntity throws until initData has set the entity, and initListener
 * needs the footer that initView creates.
 */
package me.selvinix.solitude.feature.analysis;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.analysis.listener.AnalysisDialogClickListener;
import app.analysis.listener.AnalysisEditClickListener;
import app.analysis.listener.AnalysisEditClickListener2;
import app.analysis.listener.DialogCloseClickListener;
import app.callbacks.DispatchListener;
import kotlin.Lazy;
import app.log.Logger2;
import app.manager.DataManager;
import app.model.ChartConfig;
import app.model.EventFilter;
import app.model.EventType;
import app.model.EventTypeItem;
import kotlin.text.StringsKt;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;

import ui.ViewUtils;
import app.ui.BaseActivity;
import hooks.ActivityHooks;
import common.AppUtils;
import me.selvinix.solitude.R;
import util.ColorUtils;
import app.util.DateUtils;
import app.date.DateFormatter;
import collections.ArrayUtils;
import collections.CollectionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import kotlin.jvm.functions.Function0;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;

public final class AnalysisEditActivity extends BaseActivity
		implements ActivityHooks {
	public static final int DEFAULT_KEY = 0;
	/**
	 * Built on first use by FilterAdapterFactory; holds the filter rows that FilterAddCallback and
	 * FilterUpdateCallback serialize into the config's filters.
	 */
	public final Lazy filterAdapterLazy = LazyKt.lazy(FilterAdapterFactory.INSTANCE);
	/**
	 * Backing map for findViewCached, keyed by the boxed view id.
	 */
	public final LinkedHashMap viewCache = new LinkedHashMap();
	/**
	 * Built on first access by ChartAdapterFactory, which reads getEntity, so the first access
	 * must come after initData has assigned entity, as initData itself does before setting the
	 * pager adapter.
	 */
	public final Lazy chartAdapterLazy = LazyKt.lazy(new ChartAdapterFactory());
	public View footer;
	public final DataManager repository = DataManager.holder.getInstance();
	/**
	 * Labels indexed by pager position, which is also the config type: index 0 pairs with the
	 * count-based page and 1 with the duration-based page in instantiateItem, so it needs one
	 * label per page.
	 */
	public final String[] chartTypes = new String[]{"热力图-次数", "堆叠图-时长"};
	/**
	 * Working copy under edit; read through getEntity, which throws while this is still null.
	 */
	public ChartConfig entity;
	/**
	 * True only when no config came in the intent; then the delete view is hidden and the header
	 * shows the adding title.
	 */
	public boolean isNew;
	/**
	 * Tags used when bindType is not 0; rebuilt from bindId in initData and replaced by
	 * TagSelectCallback.
	 */
	public List<EventType> tags = new ArrayList<>();
	/**
	 * Classes used when bindType is 0; rebuilt from bindId in initData and replaced by
	 * ClassSelectCallback.
	 */
	public List<EventTypeItem> classes = new ArrayList<>();

	@Override
	public final void onColorSelected(int i, int i2) {
		ChartConfig chartConfig = getEntity();
		int i3 = i2;
		// %08X prints the ARGB int as eight uppercase hex digits, treating a negative int as its
		// unsigned bits, so 0xFF336699 is stored as FF336699.
		String format = String.format("%08X", new Object[]{Integer.valueOf(i3)});
		Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
		chartConfig.setColorArgb(format);
		refreshChart();
	}

	@Override
	public final int getLayoutId() {
		return R.layout.activity_analysis_edit;
	}

	@Override
	public final void initData() {
		// Only a ChartConfig extra counts; a missing extra or one of another type leads to a
		// brand-new config.
		Parcelable parcelableExtra = getIntent().getParcelableExtra("entity");
		ChartConfig chartConfig = null;
		if (parcelableExtra instanceof ChartConfig) {
			chartConfig = (ChartConfig) parcelableExtra;
		}
		if (chartConfig == null) {
			isNew = true;
			ChartConfig chartConfig2 = new ChartConfig();
			chartConfig2.setLocalId(AppUtils.newLocalId());
			chartConfig2.setCreateTime(DateUtils.now());
			entity = chartConfig2;
			// A new config has nothing to delete yet, so the delete view is hidden.
			TextView textView = (TextView) findViewCached(R.id.tv_delete);
			Intrinsics.checkNotNullExpressionValue(textView, "tv_delete");
			ViewUtils.setGone(textView, true);
			((ViewPager) findViewCached(R.id.view_pager)).setAdapter(getChartAdapter());
		} else {
			// Edits go to the clone, so the object taken from the intent keeps its values.
			ChartConfig clone = chartConfig.clone();
			Intrinsics.checkNotNullExpressionValue(clone, "data.clone()");
			entity = clone;
			((ViewPager) findViewCached(R.id.view_pager)).setAdapter(getChartAdapter());
			((ViewPager) findViewCached(R.id.view_pager)).setCurrentItem(getEntity().getType());
			((TextView) findViewCached(R.id.tv_chart_type)).setText(chartTypes[((ViewPager) findViewCached(R.id.view_pager)).getCurrentItem()]);
			((EditText) findViewCached(R.id.et_title)).setText(getEntity().getTitle());
			// bindId holds comma-separated local ids: bindType 0 resolves them in eventTypeMap as
			// classes, any other value in folderMap as tags. Ids with no entry are dropped, so
			// "a,b" with only a known gives a one-item list, and a null bindId gives an empty
			// list.
			if (getEntity().getBindType() == 0) {
				ArrayList arrayList;
				String bindId = getEntity().getBindId();
				if (bindId != null) {
					ArrayList arrayList2 = new ArrayList();
					for (String entry : (Iterable<String>) StringsKt.split(bindId, new String[]{","}, false, 0)) {
						EventTypeItem eventTypeItem = (EventTypeItem) repository.eventTypeMap.get(entry);
						if (eventTypeItem != null) {
							arrayList2.add(eventTypeItem);
						}
					}
					arrayList = CollectionUtils.toArrayList(arrayList2);
				} else {
					arrayList = new ArrayList();
				}
				classes = arrayList;
			} else {
				ArrayList arrayList3;
				String bindId2 = getEntity().getBindId();
				if (bindId2 != null) {
					ArrayList arrayList4 = new ArrayList();
					for (String entry2 : (Iterable<String>) StringsKt.split(bindId2, new String[]{","}, false, 0)) {
						EventType eventType = (EventType) repository.folderMap.get(entry2);
						if (eventType != null) {
							arrayList4.add(eventType);
						}
					}
					arrayList3 = CollectionUtils.toArrayList(arrayList4);
				} else {
					arrayList3 = new ArrayList();
				}
				tags = arrayList3;
			}
		}
		((TextView) findViewCached(R.id.tv_title)).setText(this.isNew ? "新增分析" : "修改分析");
		int i = Logger2.level;
		// Logs the edited color next to the incoming one; for a new config the second part is
		// null.
		Logger2.log("color:" + getEntity().getColorArgb() + "  data:" + (chartConfig == null ? null : chartConfig.getColorArgb()));
	}

	@Override
	public final void loadData() {
	}

	/**
	 * Wires every row and button to the entity; it must run after initView, because the add-filter
	 * click handler is attached to footer.
	 */
	@Override
	public final void initListener() {
		((LinearLayout) findViewCached(R.id.ll_type)).setOnClickListener(new AnalysisEditClickListener(this, 0));
		// footer is assigned in initView; reading it before then throws.
		View view = footer;
		if (view == null) {
			Intrinsics.throwUninitializedPropertyAccessException("footer");
			view = null;
		}
		view.setOnClickListener(new AnalysisDialogClickListener(this, 0));
		// Taps on a row's delete icon or on its container are reported to the item-child listener
		// set next.
		getFilterAdapter().addChildClickViewIds(R.id.iv_delete,
				R.id.ll_container);
		getFilterAdapter().setOnItemChildClickListener(new DispatchListener(6, this));
		((LinearLayout) findViewCached(R.id.ll_bind_type)).setOnClickListener(new AnalysisEditClickListener2(this, 1));
		((LinearLayout) findViewCached(R.id.ll_bind_tag)).setOnClickListener(new AnalysisDialogClickListener(this, 1));
		((LinearLayout) findViewCached(R.id.ll_chart_type)).setOnClickListener(new AnalysisEditClickListener(this, 1));
		((TextView) findViewCached(R.id.tv_delete)).setOnClickListener(new DialogCloseClickListener(0));
		EditText editText = (EditText) findViewCached(R.id.et_title);
		Intrinsics.checkNotNullExpressionValue(editText, "et_title");
		// Each edit copies the whole title into the entity and redraws the chart, so the preview
		// follows every keystroke.
		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public final void afterTextChanged(Editable editable) {
				getEntity().setTitle(((EditText) findViewCached(R.id.et_title)).getText().toString());
				refreshChart();
			}

			@Override
			public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
			}

			@Override
			public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
			}
		});
		((LinearLayout) findViewCached(R.id.ll_day_start_time)).setOnClickListener(new AnalysisDialogClickListener(this, 2));
		((TextView) findViewCached(R.id.tv_submit)).setOnClickListener(new AnalysisEditClickListener(this, 2));
		((TextView) findViewCached(R.id.tv_delete)).setOnClickListener(new AnalysisEditClickListener2(this, 2));
		((ViewPager) findViewCached(R.id.view_pager)).addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public final void onPageScrollStateChanged(int i) {
			}

			@Override
			public final void onPageScrolled(int i, float f, int i2) {
			}

			// The page index doubles as the chart type, so swiping keeps the entity type and the
			// type label in step with the page.
			@Override
			public final void onPageSelected(int i) {
				getEntity().setType(i);
				((TextView) findViewCached(R.id.tv_chart_type)).setText(chartTypes[i]);
			}
		});
		((LinearLayout) findViewCached(R.id.ll_color)).setOnClickListener(new AnalysisEditClickListener2(this, 0));
	}

	/**
	 * Attaches the filter adapter and adds the add-filter row as its footer; inflating with
	 * attachToRoot false gives the row the RecyclerView's layout params without adding it as a
	 * direct child.
	 */
	@Override
	public final void initView() {
		((RecyclerView) findViewCached(R.id.rv_filter)).setAdapter(getFilterAdapter());
		View inflate = LayoutInflater.from(this).inflate(R.layout.item_filter_add, (RecyclerView) findViewCached(R.id.rv_filter), false);
		Intrinsics.checkNotNullExpressionValue(inflate, "from(this).inflate(R.lay…lter_add,rv_filter,false)");
		setFooter(inflate);
		FilterAdapter filterAdapter = getFilterAdapter();
		View view = footer;
		if (view == null) {
			Intrinsics.throwUninitializedPropertyAccessException("footer");
			view = null;
		}
		filterAdapter.addFooterView(view);
	}

	/**
	 * Redraws the day start time and the binding rows from the entity, then the chart; the
	 * callbacks call it after each change they make.
	 */
	@Override
	@SuppressLint("SetTextI18n")
	public final void refreshView() {
		StringBuilder sb;
		TextView textView = (TextView) findViewCached(R.id.tv_day_start_time);
		long dayStartTime = getEntity().getDayStartTime();
		long j = dayStartTime;
		// A negative offset is shown as yesterday, counted back from the end of that day
		if (dayStartTime < 0) {
			sb = new StringBuilder().append("昨天 ");
		} else {
			sb = new StringBuilder().append("今天 ");
		}
		Calendar instance = Calendar.getInstance();
		Intrinsics.checkNotNullExpressionValue(instance, "this");
		DateUtils.clearTime(instance);
		// Field 14 is Calendar.MILLISECOND, and the default lenient Calendar rolls large values
		// into hours and minutes. So 30600000 on the cleared day reads as 08:30, and -3600000
		// becomes DAY_MILLIS minus 3600000, one hour short of it.
		if (j >= 0) {
			instance.set(14, (int) j);
		} else {
			instance.set(14, (int) (DateUtils.DAY_MILLIS + j));
		}
		textView.setText(sb.append(DateUtils.formatCalendar(instance, DateFormatter.INSTANCE.shortTime())).toString());
		// bindType 0 lists class titles and 1 lists tag names, joined with an ideographic comma
		// and no limit. An empty list shows a fixed placeholder instead, and other bind types
		// leave both rows as they were.
		if (getEntity().getBindType() == 0) {
			((TextView) findViewCached(R.id.tv_bind_type)).setText("分类");
			((TextView) findViewCached(R.id.tv_type)).setText(classes.isEmpty() ?
					"无绑定" : CollectionsKt.joinToString(classes, "、", "", "", -1, "...", ClassTitleMapper.INSTANCE));
		} else if (getEntity().getBindType() == 1) {
			((TextView) findViewCached(R.id.tv_bind_type)).setText("标签");
			((TextView) findViewCached(R.id.tv_bind_tag)).setText(tags.isEmpty() ?
					"无绑定" : CollectionsKt.joinToString(tags, "、", "", "", -1, "...", TagNameMapper.INSTANCE));
		}
		LinearLayout linearLayout = (LinearLayout) findViewCached(R.id.ll_type);
		Intrinsics.checkNotNullExpressionValue(linearLayout, "ll_type");
		// The class row is shown only for class binding and the bind-tag row only for tag binding.
		ViewUtils.setGone(linearLayout, getEntity().getBindType() == 1);
		LinearLayout linearLayout2 = (LinearLayout) findViewCached(R.id.ll_bind_tag);
		Intrinsics.checkNotNullExpressionValue(linearLayout2, "ll_bind_tag");
		ViewUtils.setGone(linearLayout2, getEntity().getBindType() == 0);
		refreshChart();
	}

	/**
	 * Applies the entity straight to the visible page's chart and points the pager adapter at the
	 * same entity. It then tints the color swatch and notifies the adapter; because
	 * getItemPosition returns POSITION_NONE, the notify redraws every page through instantiateItem
	 * with its own type. The pager adapter must already be set, as initData does.
	 */
	public final void refreshChart() {
		AnalysisView analysisView = (AnalysisView) ((List) getChartAdapter().views.getValue()).get(((ViewPager) findViewCached(R.id.view_pager)).getCurrentItem());
		ChartConfig current = getEntity();
		int i = Logger2.level;
		Logger2.log("Analysis:" + new Gson().toJson(current));
		((AnalysisChartView) analysisView.findCachedView(R.id.chart_view)).applyAnalysis(current);
		ChartPagerAdapter chartAdapter = getChartAdapter();
		ChartConfig chartConfig = getEntity();
		chartAdapter.entity = chartConfig;
		// The swatch background is tinted in place with the color that ArrayUtils.colorOf derives
		// from the config.
		Drawable background = ((TextView) findViewCached(R.id.tv_color)).getBackground();
		Intrinsics.checkNotNullExpressionValue(background, "tv_color.background");
		ColorUtils.tint(ArrayUtils.colorOf(getEntity()), background);
		getChartAdapter().notifyDataSetChanged();
	}

	public final void setFooter(View view) {
		Intrinsics.checkNotNullParameter(view, "<set-?>");
		footer = view;
	}

	// Looks views up by id once and keeps them for later calls
	public final View findViewCached(int i) {
		View view;
		LinkedHashMap map = viewCache;
		View view2 = (View) map.get(i);
		// An id with no view returns null and is not stored, so the next call searches again;
		// found views stay cached for the activity's life.
		if (view2 == null) {
			View findViewById = findViewById(i);
			if (findViewById == null) {
				view = null;
			} else {
				map.put(i, findViewById);
				view = findViewById;
			}
		} else {
			view = view2;
		}
		return view;
	}

	public final ChartPagerAdapter getChartAdapter() {
		return (ChartPagerAdapter) chartAdapterLazy.getValue();
	}

	public final FilterAdapter getFilterAdapter() {
		return (FilterAdapter) filterAdapterLazy.getValue();
	}

	/**
	 * Throws until initData assigns entity, so any caller reached before that fails here.
	 */
	public final ChartConfig getEntity() {
		ChartConfig chartConfig = entity;
		if (chartConfig != null) {
			return chartConfig;
		}
		Intrinsics.throwUninitializedPropertyAccessException("entity");
		return null;
	}

	/**
	 * Row adapter for item_filter; convert picks a colored badge and a value text from the
	 * filter's type.
	 */
	public static final class FilterAdapter extends BaseQuickAdapter<EventFilter, BaseViewHolder> {
		public FilterAdapter() {
			super(R.layout.item_filter, null);
		}

		@Override
		public final void convert(BaseViewHolder baseViewHolder, EventFilter eventFilter) {
			BaseViewHolder baseViewHolder2 = baseViewHolder;
			EventFilter eventFilter2 = eventFilter;
			Intrinsics.checkNotNullParameter(eventFilter2, "item");
			TextView textView = baseViewHolder2.getView(R.id.tv_type);
			// Types 0 and 1 show a green or orange word badge with a time range, and types 2 and 3
			// show a green >= or orange <= badge with a duration. Any other type returns before
			// setting text, so the row keeps whatever it showed before.
			int type = eventFilter2.getType();
			String str = "";
			if (type != 0) {
				if (type != 1) {
					String str2;
					if (type != 2) {
						if (type == 3) {
							Drawable background = textView.getBackground();
							Intrinsics.checkNotNullExpressionValue(background, "tvType.background");
							ColorUtils.tint(ColorUtils.getColor(R.color.orange_FEAD38), background);
							str2 = "<=";
						} else {
							return;
						}
					} else {
						Drawable background2 = textView.getBackground();
						Intrinsics.checkNotNullExpressionValue(background2, "tvType.background");
						ColorUtils.tint(ColorUtils.getColor(R.color.green_45B97C), background2);
						str2 = ">=";
					}
					textView.setText(str2);
					baseViewHolder2.setText(R.id.tv_duration, DateUtils.formatDuration(eventFilter2.getDuration(), false));
					return;
				}
				Drawable background3 = textView.getBackground();
				Intrinsics.checkNotNullExpressionValue(background3, "tvType.background");
				ColorUtils.tint(ColorUtils.getColor(R.color.orange_FEAD38), background3);
				textView.setText("去除");
				// Each bound goes through DateUtils.toDayStart, is printed in the short time
				// pattern, and the two are joined by '-'.
				StringBuilder append = new StringBuilder().append(DateUtils.format(DateUtils.toDayStart(eventFilter2.getStartTime()), DateFormatter.INSTANCE.shortTime())).append('-');
				str = append.append(DateUtils.format(DateUtils.toDayStart(eventFilter2.getEndTime()), DateFormatter.INSTANCE.shortTime())).toString();
			} else {
				Drawable background4 = textView.getBackground();
				Intrinsics.checkNotNullExpressionValue(background4, "tvType.background");
				ColorUtils.tint(ColorUtils.getColor(R.color.green_45B97C), background4);
				textView.setText("包含");
				StringBuilder append2 = new StringBuilder().append(DateUtils.format(DateUtils.toDayStart(eventFilter2.getStartTime()), DateFormatter.INSTANCE.shortTime())).append('-');
				str = append2.append(DateUtils.format(DateUtils.toDayStart(eventFilter2.getEndTime()), DateFormatter.INSTANCE.shortTime())).toString();
			}
			baseViewHolder2.setText(R.id.tv_duration, str);
		}
	}

	/**
	 * Lazy initializer for the pager adapter; as an inner class it can hand over this activity and
	 * its current entity.
	 */
	final class ChartAdapterFactory extends Lambda
			implements Function0 {
		ChartAdapterFactory() {
			super(0);
		}

		@Override
		public final Object invoke() {
			return new ChartPagerAdapter(AnalysisEditActivity.this, getEntity());
		}
	}

	/**
	 * Pager adapter that reuses a fixed list of AnalysisView pages from AnalysisChartsProvider;
	 * entity is the config every page is drawn from.
	 */
	public static final class ChartPagerAdapter extends PagerAdapter {
		public final Context context;
		/**
		 * Page views are built once and reused; the size of this list is the page count.
		 */
		public final Lazy views = LazyKt.lazy(new AnalysisChartsProvider(this));
		public ChartConfig entity;

		public ChartPagerAdapter(AnalysisEditActivity context2, ChartConfig chartConfig) {
			Intrinsics.checkNotNullParameter(context2, "context");
			context = context2;
			entity = chartConfig;
		}

		/**
		 * The view must be detached here because instantiateItem adds the same view again, and
		 * ViewGroup.addView rejects a child that still has a parent.
		 */
		@Override
		public final void destroyItem(ViewGroup viewGroup, int i, Object obj) {
			Intrinsics.checkNotNullParameter(viewGroup, "container");
			Intrinsics.checkNotNullParameter(obj, "any");
			viewGroup.removeView((View) obj);
		}

		@Override
		public final int getCount() {
			return ((List) views.getValue()).size();
		}

		// POSITION_NONE, so every page is rebuilt on notifyDataSetChanged
		@Override
		public final int getItemPosition(Object obj) {
			Intrinsics.checkNotNullParameter(obj, "object");
			return -2;
		}

		/**
		 * Draws page i from a clone whose type is set to i, so the shared entity keeps its own
		 * type. Type 0 shows the total and daily average as counts with the chineseYearMonth date
		 * format. Other types show them as durations under a week label. The chart frame is tinted
		 * with the config color at 10% alpha and the bar at full color.
		 */
		@Override
		public final Object instantiateItem(ViewGroup viewGroup, int i) {
			Intrinsics.checkNotNullParameter(viewGroup, "container");
			AnalysisView analysisView = (AnalysisView) ((List) views.getValue()).get(i);
			ChartConfig clone = entity.clone();
			Intrinsics.checkNotNullExpressionValue(clone, "item.clone()");
			clone.setType(i);
			((AnalysisChartView) analysisView.findCachedView(R.id.chart_view)).applyAnalysis(clone);
			// The date label uses the first value of the chart's span, read after applyAnalysis
			// has run.
			long longValue = ((Number) ((AnalysisChartView) analysisView.findCachedView(R.id.chart_view)).getSpan().getFirst()).longValue();
			SimpleDateFormat chineseYearMonth;
			if (clone.getType() == 0) {
				TextView textView = (TextView) analysisView.findCachedView(R.id.tv_total);
				textView.setText(new StringBuilder().append("月总: ").append(((AnalysisChartView) analysisView.findCachedView(R.id.chart_view)).getTotal()).append("次").toString());
				TextView textView2 = (TextView) analysisView.findCachedView(R.id.tv_ave);
				textView2.setText(new StringBuilder().append("日均: ").append(((AnalysisChartView) analysisView.findCachedView(R.id.chart_view)).getAve()).append("次").toString());
				chineseYearMonth = DateFormatter.INSTANCE.chineseYearMonth();
			} else {
				TextView textView3 = (TextView) analysisView.findCachedView(R.id.tv_total);
				textView3.setText("周总: " + DateUtils.formatDuration(((AnalysisChartView) analysisView.findCachedView(R.id.chart_view)).getTotal()));
				TextView textView4 = (TextView) analysisView.findCachedView(R.id.tv_ave);
				textView4.setText("日均: " + DateUtils.formatDuration(((AnalysisChartView) analysisView.findCachedView(R.id.chart_view)).getAve()));
				// The week year is quoted so SimpleDateFormat prints it as literal text before the
				// week-in-year field ww.
				chineseYearMonth = DateFormatter.getFormat(DateFormatter.INSTANCE, "'" + DateUtils.weekYear(longValue) + "年'ww周");
			}
			((TextView) analysisView.findCachedView(R.id.tv_date)).setText(DateUtils.format(longValue, chineseYearMonth));
			((TextView) analysisView.findCachedView(R.id.tv_title)).setText(clone.getTitle());
			int resolveColor = ArrayUtils.colorOf(entity);
			FrameLayout frameLayout = (FrameLayout) analysisView.findCachedView(R.id.fl_chart);
			Drawable background = frameLayout.getBackground();
			Intrinsics.checkNotNullExpressionValue(background, "view.fl_chart.background");
			ColorUtils.tint(ColorUtils.withAlpha(0.1f, resolveColor), background);
			View findViewById = analysisView.findCachedView(R.id.view_bar);
			Drawable background2 = findViewById.getBackground();
			Intrinsics.checkNotNullExpressionValue(background2, "view.view_bar.background");
			ColorUtils.tint(resolveColor, background2);
			viewGroup.addView(analysisView);
			// The view itself is the page key, which isViewFromObject matches by equality.
			return ((List) views.getValue()).get(i);
		}

		@Override
		public final boolean isViewFromObject(View view, Object obj) {
			Intrinsics.checkNotNullParameter(view, "view");
			Intrinsics.checkNotNullParameter(obj, "any");
			return Intrinsics.areEqual((Object) view, obj);
		}
	}
}
