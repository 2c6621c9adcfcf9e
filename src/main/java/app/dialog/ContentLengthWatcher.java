/*
 * TextWatcher that, after every edit, shows the save icon and rewrites a counter label as the
 * current length, a slash and the maximum read from the integer resource
 * max_length_summary_content; the before and during callbacks do nothing.
 */
package app.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ImageView;
import android.widget.TextView;

import me.selvinix.solitude.R;
import util.ColorUtils;
import ui.ViewUtils;

public final class ContentLengthWatcher implements TextWatcher {
	public final ImageView iconView;
	public final TextView countView;

	public ContentLengthWatcher(ImageView iconView, TextView countView) {
		this.iconView = iconView;
		this.countView = countView;
	}

	@Override
	public final void afterTextChanged(Editable input) {
		// Any edit shows the save icon, which marks unsaved changes.
		ViewUtils.setVisible(iconView);
		StringBuilder sb = new StringBuilder();
		// Shows "current/maximum"; a missing text counts as "0"
		Object length = "0";
		if (input != null) {
			String text = input.toString();
			if (text != null) {
				// The length counts UTF-16 chars, so a character outside the basic plane counts as
				// two.
				length = text.length();
			}
		}
		StringBuilder count = sb.append(length).append('/');
		Object maxLength = ColorUtils.getInteger(R.integer.max_length_summary_content);
		// With 12 characters and a resource value of 200, the label reads "12/200".
		countView.setText(count.append(maxLength).toString());
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
