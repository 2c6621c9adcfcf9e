/*
 * Fills in the sound-type dialog. It shows the saved custom sound's file name and its play button
 * only when a sound path is stored. It attaches one handler per sound option, play button and the
 * custom-file picker. The option handlers share onSelected and the dialog, and selectSoundType is
 * the common step for recording a choice.
 */
package app.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import java.io.File;

import launch.ParamValidator;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import me.selvinix.solitude.R;
import me.selvinix.solitude.feature.setting.ConfigActivity;
import app.dialog2.DialogBuilder;
import app.dialog2.DialogHolder;
import common.AppUtils;
import ui.ViewUtils;

public final class SoundTypeDialog extends Lambda implements Function2 {
   public final Function1<Integer, Unit> onSelected;
   public final Activity activity;

   /**
    * The activity and refresher are stored as plain Activity and Function1 so the handlers below
    * can take them.
    */
   public SoundTypeDialog(ConfigActivity activity, ConfigActivity.SoundTypeRefresher onSelected) {
      super(2);
      this.onSelected = (Function1)onSelected;
      this.activity = activity;
   }

   /**
    * Saves the chosen type under "sound_type", then notifies the listener, then dismisses, in that
    * order.
    */
   public static final void selectSoundType(Function1 listener, DialogBuilder dialog, int soundType) {
      AppUtils.put(soundType, "sound_type");
      listener.invoke(soundType);
      DialogBuilder.dismiss(dialog);
   }

   @Override
   public final Object invoke(Object o, Object o1) {
      DialogHolder holder = (DialogHolder) o;
      DialogBuilder dialog = (DialogBuilder) o1;
      View playCustomView = ParamValidator.findView(holder, "$this$covert", dialog, "dialog", R.id.iv_play3);
      TextView customNameView = (TextView)holder.getView(R.id.tv_custom_name);
      // Stored custom path, or an empty string when none is saved.
      String soundPath = (String)AppUtils.get("", "sound_path");
      // An empty path hides both the play button and the name, so neither can act on a missing
      // file.
      ViewUtils.setGone(playCustomView, soundPath.length() == 0);
      ViewUtils.setGone(customNameView, soundPath.length() == 0);
      if (soundPath.length() > 0) {
         // Shows only the last path element: "/music/bell.mp3" is shown as "bell.mp3".
         customNameView.setText(new File(soundPath).getName());
      }

      // The none, speak, 1 and 2 options each get their own handler with the same callback and
      // dialog.
      holder.setOnClick(new int[]{R.id.ll_none}, new IndexClickListener(this.onSelected, dialog));
      holder.setOnClick(new int[]{R.id.ll_speak}, new SelectOptionClick2(this.onSelected, dialog));
      holder.setOnClick(new int[]{R.id.ll_1}, new SelectOptionTwoClick(this.onSelected, dialog));
      holder.setOnClick(new int[]{R.id.ll_2}, new ThreeSelectClick(this.onSelected, dialog));
      Activity context = this.activity;
      // The three play buttons receive only the activity, not the dialog.
      holder.setOnClick(new int[]{R.id.iv_play1}, new OpenHomeTabClick(context));
      holder.setOnClick(new int[]{R.id.iv_play2}, new TabSelectListener(context));
      holder.setOnClick(new int[]{R.id.iv_play3}, new TabSelectAltListener(context));
      // The custom row needs the dialog and callback as well as the activity.
      holder.setOnClick(new int[]{R.id.ll_custom}, new AudioFilePickClick(context, dialog, this.onSelected));
      return Unit.INSTANCE;
   }
}
