/*
 * Binder for an update-log dialog. It writes the number of pending versions into the hint label,
 * flattens the version logs into one row list for UpdateLogActivity.LogAdapter, and wires the two
 * buttons. Each log adds one VersionHeader with its title, then one ChangeEntry for every line of
 * its content, typed by the line's leading keyword.
 */
package app.dialog;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import app.model.VersionLogItem;
import app.ui.BaseActivity;
import app.dialog2.DialogBuilder;
import app.dialog2.DialogHolder;
import me.selvinix.solitude.R;
import me.selvinix.solitude.feature.setting.UpdateLogActivity;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class UpdateLogDialogBuilder extends Lambda implements Function2 {
	public final List<VersionLogItem> updateLogs;
	public final Activity activity;

	@Override
	public final Object invoke(Object holderObj, Object builderObj) {
		DialogHolder holder = (DialogHolder) holderObj;
		DialogBuilder builder = (DialogBuilder) builderObj;
		Intrinsics.checkNotNullParameter(holder, "$this$covert");
		Intrinsics.checkNotNullParameter(builder, "it");
		List<VersionLogItem> updateLogs = this.updateLogs;
		StringBuilder sb = new StringBuilder("当前已落后 ( ");
		// The count is updateLogs.size(), placed between the two fixed text parts; three logs show
		// 3.
		holder.setText(R.id.tv_hint, sb.append(updateLogs.size()).append(" ) 个版本").toString());
		List collected = new ArrayList<>();
		List list = updateLogs;
		Iterator it = list.iterator();
		while (it.hasNext()) {
			VersionLogItem item = (VersionLogItem) it.next();
			String version = item.getTitle();
			// A null title throws here, and a null content throws at the check below, so a log is
			// rejected before its change rows are added.
			Intrinsics.checkNotNullExpressionValue(version, "it.title");
			collected.add(new UpdateLogActivity.VersionHeader(version, "", null, UpdateLogActivity.VersionHeader.TYPE_HEADER));
			String changes = item.getContent();
			Intrinsics.checkNotNullExpressionValue(changes, "it.content");
			// Splitting on "\n" with no limit keeps empty lines, so "a\n\nb" gives three entries
			// and an empty content still gives one empty entry.
			Iterable changeLines = StringsKt.split(changes, new String[]{"\n"}, false, 0);
			Iterable mappedChanges = changeLines;
			Collection changeDestination = new ArrayList(CollectionsKt.collectionSizeOrDefault(changeLines, 10));
			Iterator changeIterator = mappedChanges.iterator();
			while (changeIterator.hasNext()) {
				String line = (String) changeIterator.next();
				// Classify each change line by its leading keyword
				int type;
				// Lines that start with the first keyword get type 0, lines that start with the
				// second keyword get type 2, and every other line gets type 1.
				if (StringsKt.startsWith(line, "新增", false)) {
					type = 0;
				} else if (line.startsWith("修复")) {
					type = 2;
				} else {
					type = 1;
				}
				changeDestination.add(Boolean.valueOf(collected.add(new UpdateLogActivity.ChangeEntry(type, line, null, UpdateLogActivity.ChangeEntry.TYPE_ITEM))));
			}
		}
		com.chad.library.adapter.base.BaseQuickAdapter adapter = new UpdateLogActivity.LogAdapter();
		((RecyclerView) holder.getView(R.id.recycler_view)).setAdapter(adapter);
		adapter.setNewInstance(collected);
		holder.setOnClick(new int[]{R.id.tv_good}, ActionViewClick.INSTANCE);
		// The good button uses the shared ActionViewClick singleton; the download button gets a
		// DownloadChannelClick bound to this activity.
		holder.setOnClick(new int[]{R.id.tv_download}, new DownloadChannelClick(activity));
		return Unit.INSTANCE;
	}

	public UpdateLogDialogBuilder(BaseActivity activity, List<VersionLogItem> updateLogs) {
		super(2);
		this.updateLogs = updateLogs;
		this.activity = activity;
	}
}
