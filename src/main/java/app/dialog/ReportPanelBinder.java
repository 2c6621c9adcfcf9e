/*
 * Called with a list of selected tags, it writes them onto the event being edited as one
 * comma-joined string, then rebuilds the editor through EventEditDialog.showEditor. It hands back
 * every view, holder, adapter and manager captured at construction. The Ref fields are shared
 * mutable boxes, so the editor and other closures holding the same Ref see each other's writes.
 * settingsStore's element is both updated here and passed on as the current event.
 */
package app.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.ui.BaseActivity;
import eventtag.EventTagAdapter;
import app.event3.EventTypeGrid3Adapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import app.manager.DataManager;
import app.manager.TimingManager;
import me.selvinix.solitude.widget.datepicker.SpanTimePicker;
import app.model.Event;
import kotlin.collections.CollectionsKt;

public final class ReportPanelBinder extends Lambda implements Function1 {
   public final EventTypeGrid3Adapter chartView;
   public final LinearLayout contentLayout;
   /**
    * Shared box holding a Function0; it is passed through unchanged to the editor.
    */
   public final Ref.ObjectRef<Function0<Unit>> clearAction;
   public final int columnCount;
   public final DataManager dataManager;
   public final TextView durationView;
   public final View divider;
   public final TextView hintView;
   public final ImageView editIcon;
   public final TextView badgeView;
   public final int padding;
   public final TextView captionView;
   public final int selectedIndex;
   public final ImageView arrowIcon;
   public final EventTagAdapter tagsView;
   public final TextView tipView;
   /**
    * Shared box holding a callback; passed on so the editor can store or run it.
    */
   public final Ref.ObjectRef<Function0<Unit>> refreshCallback;
   public final ImageView iconView;
   public final ImageView playIcon;
   /**
    * Shared int box; passed to the editor together with startHolder.
    */
   public final Ref.IntRef endHolder;
   public final TextView summaryView;
   /**
    * Shared box whose element is the event being edited; invoke writes its tags and passes both
    * the box and its element on.
    */
   public final Ref.ObjectRef<Event> settingsStore;
   public final TextView valueView;
   public final Ref.IntRef startHolder;
   public final TextView footerView;
   public final ImageView checkIcon;
   public final TimingManager exportHelper;
   public final TextView labelView;
   public final AppCompatAutoCompleteTextView nameInput;
   public final TextView titleView;
   public final TextView unitView;
   /**
    * Holds a BaseActivity despite its name; it is passed to the editor as is.
    */
   public final BaseActivity timePicker;
   public final TextView subtitleView;
   public final View separator;
   public final RecyclerView listView;
   public final int rowCount;
   public final SpanTimePicker timer;

   public ReportPanelBinder(int columnCount, int rowCount, int padding, int selectedIndex, View divider, View separator, ImageView iconView, ImageView playIcon, ImageView editIcon, ImageView arrowIcon, ImageView checkIcon, LinearLayout contentLayout, TextView titleView, TextView summaryView, TextView hintView, TextView durationView, TextView labelView, TextView valueView, TextView unitView, TextView captionView, TextView subtitleView, TextView footerView, TextView badgeView, TextView tipView, AppCompatAutoCompleteTextView nameInput, RecyclerView listView, BaseActivity timePicker, Ref.IntRef startHolder, Ref.IntRef endHolder, Ref.ObjectRef settingsStore, Ref.ObjectRef clearAction, Ref.ObjectRef refreshCallback, EventTypeGrid3Adapter chartView, EventTagAdapter tagsView, DataManager dataManager, TimingManager exportHelper, SpanTimePicker timer) {
      super(1);
      this.settingsStore = settingsStore;
      this.dataManager = dataManager;
      this.clearAction = clearAction;
      this.timePicker = timePicker;
      this.timer = timer;
      this.titleView = titleView;
      this.chartView = chartView;
      this.contentLayout = contentLayout;
      this.summaryView = summaryView;
      this.listView = listView;
      this.iconView = iconView;
      this.tagsView = tagsView;
      this.nameInput = nameInput;
      this.hintView = hintView;
      this.startHolder = startHolder;
      this.endHolder = endHolder;
      this.exportHelper = exportHelper;
      this.columnCount = columnCount;
      this.rowCount = rowCount;
      this.padding = padding;
      this.durationView = durationView;
      this.playIcon = playIcon;
      this.editIcon = editIcon;
      this.selectedIndex = selectedIndex;
      this.labelView = labelView;
      this.valueView = valueView;
      this.unitView = unitView;
      this.divider = divider;
      this.arrowIcon = arrowIcon;
      this.checkIcon = checkIcon;
      this.separator = separator;
      this.captionView = captionView;
      this.subtitleView = subtitleView;
      this.footerView = footerView;
      this.badgeView = badgeView;
      this.tipView = tipView;
      this.refreshCallback = refreshCallback;
   }

   @Override
   public final Object invoke(Object o) {
      List list = (List) o;
      Intrinsics.checkNotNullParameter(list, "it");
      // Joins with "," and an empty prefix and postfix. The limit of -1 writes every element, so
      // the "..." marker never appears. Each element is turned into text by LocalIdExtractor. Two
      // tags with ids "a" and "b" store "a,b"; an empty list stores an empty string.
      this.settingsStore.element.setTags(CollectionsKt.joinToString(list, ",", "", "", -1, "...", LocalIdExtractor.INSTANCE));
      // Rebuilds the editor after the tags are set, so the editor reads the updated event;
      // settingsStore is passed as the box and its element is passed separately as the current
      // event.
      EventEditDialog.showEditor(this.columnCount, this.rowCount, this.padding, this.selectedIndex, this.divider, this.separator, this.iconView, this.playIcon, this.editIcon, this.arrowIcon, this.checkIcon, this.contentLayout, this.titleView, this.summaryView, this.hintView, this.durationView, this.labelView, this.valueView, this.unitView, this.captionView, this.subtitleView, this.footerView, this.badgeView, this.tipView, this.nameInput, this.listView, this.timePicker, this.startHolder, this.endHolder, this.clearAction, this.settingsStore, this.refreshCallback, this.settingsStore.element, this.chartView, this.tagsView, this.dataManager, this.exportHelper, this.timer);
      return Unit.INSTANCE;
   }
}
