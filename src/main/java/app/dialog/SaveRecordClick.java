/*
 * Validates and saves the record edited in a time-record dialog when its save control is clicked.
 * Checks run in a fixed order: a category must be selected, the warning view must not be visible,
 * and the record's end time must not be later than now. The first failing check picks the toast
 * message. Records of type 2 are either written through cover2 with SaveAndSyncAction or saved and
 * started as a running timer. Any other type goes through cover2 with EventCreateAction, which is
 * handed every view and shared holder of the dialog.
 */
package app.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.BaseActivity;
import app.event3.EventTypeGrid3Adapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import app.manager.DataManager;
import app.manager.TimingManager;
import me.selvinix.solitude.data.db.EventDBHelper;
import me.selvinix.solitude.widget.datepicker.SpanTimePicker;
import app.model.Event;
import app.dialog2.DialogBuilder;
import eventtag.EventTagAdapter;
import util.ColorUtils;
import kotlin.collections.CollectionsKt;

public final class SaveRecordClick extends Lambda implements Function1 {

  /**
   * While this view is visible, saving is blocked and the view feeds the toast.
   */
  public final TextView warning;

  public final BaseActivity activityRef;

  /**
   * Tag adapter whose data is joined into a comma-separated id string when a type-2 record starts
   * timing immediately.
   */
  public final EventTagAdapter group;

  /**
   * Starts the timer on the immediate type-2 path.
   */
  public final TimingManager navigator;

  /**
   * Dismissed here only on the immediate-start path; the other save paths receive it instead.
   */
  public final DialogBuilder dialog;

  public final SpanTimePicker timePicker;

  /**
   * Not read here; EventCreateAction receives this same cell.
   */
  public final Ref.IntRef counter;

  public final DataManager callback;

  public final LinearLayout container;

  public final RecyclerView recycler;

  public final View overlay;

  public final ImageView iconStart;

  public final ImageView iconEnd;

  public final ImageView iconMore;

  public final AppCompatAutoCompleteTextView input;

  public final TextView buttonThree;

  public final TextView buttonFour;

  public final TextView buttonFive;

  public final TextView countText;

  public final TextView label;

  public final TextView hint;

  public final TextView startText;

  public final TextView endText;

  public final TextView timeText;

  public final View divider;

  public final ImageView iconDelete;

  public final ImageView iconEdit;

  /**
   * Record type, read at click time; only the value 2 takes the save-or-start branch.
   */
  public final Ref.IntRef typeHolder;

  public final TextView buttonOne;

  public final TextView buttonTwo;

  public final TextView dateText;

  public final Ref.ObjectRef<Function0<Unit>> onDone2;

  /**
   * Cell holding the Event being edited. Its element is read on every click, so the latest start
   * and end times are the ones checked.
   */
  public final Ref.ObjectRef<Event> recordHolder;

  public final Ref.ObjectRef<Function0<Unit>> finishHolder;

  /**
   * Type grid adapter; a null selectedType stops saving before any other check runs.
   */
  public final EventTypeGrid3Adapter presenter;
  @Override
  public final Object invoke(Object p1) {
    BaseActivity activity = activityRef;
    EventTagAdapter group = this.group;
    TimingManager navigator = this.navigator;
    DialogBuilder dialog = this.dialog;
    DataManager callback = this.callback;
    Ref.ObjectRef<Function0<Unit>> finishHolder = this.finishHolder;
    SpanTimePicker timePicker = this.timePicker;
    TextView startText = this.startText;
    LinearLayout container = this.container;
    TextView endText = this.endText;
    RecyclerView recycler = this.recycler;
    ImageView iconStart = this.iconStart;
    AppCompatAutoCompleteTextView input = this.input;
    TextView label = this.label;
    Ref.IntRef counter = this.counter;
    TextView hint = this.hint;
    ImageView iconEnd = this.iconEnd;
    ImageView iconMore = this.iconMore;
    TextView timeText = this.timeText;
    TextView dateText = this.dateText;
    TextView countText = this.countText;
    View divider = this.divider;
    ImageView iconDelete = this.iconDelete;
    ImageView iconEdit = this.iconEdit;
    View overlay = this.overlay;
    TextView buttonOne = this.buttonOne;
    TextView buttonTwo = this.buttonTwo;
    TextView buttonThree = this.buttonThree;
    TextView buttonFour = this.buttonFour;
    TextView buttonFive = this.buttonFive;
    Ref.ObjectRef<Function0<Unit>> onDone2 = this.onDone2;
    EventTypeGrid3Adapter presenter = this.presenter;
    // Supplier of the toast text for a failed check; it stays null on every save path.
    Function0<?> action = null;

    // Order matters: a missing category is reported even when the warning is also visible.
    if (presenter.selectedType == null) {
      action = NoCategoryText.INSTANCE;
    }else if (warning.getVisibility() == View.VISIBLE) {
      // The visible warning view itself is handed to the toast supplier.
      action = new TextViewTextSupplier(warning);
    }else if (recordHolder.element.getEndTime() > System.currentTimeMillis()) {
      //结束时间不能大于当前时间
      action = EndTimeErrorMessage.instance;
    }else if (typeHolder.element == 2) {
      // The start time decides the type-2 path. A positive start goes to cover2 with
      // SaveAndSyncAction. A start of 0 or below saves the record and begins timing at once.
      long start = recordHolder.element.getStartTime();
      EventDBHelper dbHelper = EventDBHelper.INSTANCE;
      Event event = recordHolder.element;

      if (start > 0) {
        dbHelper.cover2(activity, event, new SaveAndSyncAction(
            recordHolder, group, dialog, navigator, activity));
      }else {//立即启动计时
        dbHelper.save(event, false);
        // Tag ids are produced by LocalIdMapper3 and joined by commas with an empty prefix and
        // postfix. A limit of -1 means no truncation, so the ellipsis is never added; for tags
        // with ids a and b the string is a,b.
        TimingManager.startTiming(navigator, CollectionsKt.joinToString(group.getData(), ",", "", "", -1, "...", LocalIdMapper3.INSTANCE), null, null, null, null, null, null, 509);
        // The dialog is dismissed only after both the save and the timer start have returned.
        DialogBuilder.dismiss(dialog);
      }
      // Type 2 returns here. action is still null at this point, so skipping the toast step below
      // changes nothing.
      return Unit.INSTANCE;
    }else {
      // Other types go to cover2 with EventCreateAction. Its arguments are positional, so any
      // change to that constructor's order, including the four leading ints, must be mirrored
      // here.
      EventDBHelper.INSTANCE.cover2(activity,recordHolder.element,
      new EventCreateAction(
          2, 3, 1, 0,
          overlay, divider, iconStart, iconEnd, iconMore, iconDelete,
          iconEdit, container, startText, endText, label, hint, timeText,
          dateText, countText, buttonOne, buttonTwo, buttonThree, buttonFour,
          buttonFive, input, recycler, activity, counter, typeHolder, recordHolder,
          finishHolder, onDone2, presenter, group, callback, navigator, timePicker
          ));
    }

    // Only a failed check sets action, so a successful save never shows a toast.
    if (action != null) ColorUtils.showToast(action);
    return Unit.INSTANCE;
  }

  /**
   * Stores every view and holder of the dialog. The parameter named type becomes typeHolder and
   * onDone becomes onDone2.
   */
  public SaveRecordClick(View overlay,
      View divider,ImageView iconStart,
                         ImageView iconEnd,
                         ImageView iconMore,
                         ImageView iconDelete,
                         ImageView iconEdit,
                         LinearLayout container,
                         TextView warning,
                         TextView startText,
                         TextView endText,
                         TextView label,
                         TextView hint,
                         TextView timeText,
                         TextView dateText,
                         TextView countText,
                         TextView buttonOne,
                         TextView buttonTwo,
                         TextView buttonThree,
                         TextView buttonFour,
                         TextView buttonFive,
                         AppCompatAutoCompleteTextView input,
                         RecyclerView recycler,
                         BaseActivity activityRef,
                         DialogBuilder dialog,
                         Ref.IntRef type,
                         Ref.IntRef counter,
                         Ref.ObjectRef recordHolder,
                         Ref.ObjectRef finishHolder,
                         Ref.ObjectRef onDone,
                         EventTypeGrid3Adapter presenter,
                         EventTagAdapter group,
                         DataManager callback,
                         TimingManager navigator,
                         SpanTimePicker timePicker) {
    super(1);
    this.presenter = presenter;
    this.warning = warning;
    this.recordHolder = recordHolder;
    this.typeHolder = type;
    this.activityRef = activityRef;
    this.group = group;
    this.navigator = navigator;
    this.dialog = dialog;
    this.callback = callback;
    this.finishHolder = finishHolder;
    this.timePicker = timePicker;
    this.startText = startText;
    this.container = container;
    this.endText = endText;
    this.recycler = recycler;
    this.iconStart = iconStart;
    this.input = input;
    this.label = label;
    this.counter = counter;
    this.hint = hint;
    this.iconEnd = iconEnd;
    this.iconMore = iconMore;
    this.timeText = timeText;
    this.dateText = dateText;
    this.countText = countText;
    this.divider = divider;
    this.iconDelete = iconDelete;
    this.iconEdit = iconEdit;
    this.overlay = overlay;
    this.buttonOne = buttonOne;
    this.buttonTwo = buttonTwo;
    this.buttonThree = buttonThree;
    this.buttonFour = buttonFour;
    this.buttonFive = buttonFive;
    this.onDone2 = onDone;
  }
}
