/*
 * Autocomplete field for suffixes after an '@'. Suggestions are the remarks held by DataManager,
 * and filtering looks only at the text from the first '@' on. Each suggestion row shows the typed
 * text before the '@' followed by the suggestion.
 */
package me.selvinix.solitude.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import app.manager.DataManager;

import app.widget.AutoCompleteFocusListener;

import me.selvinix.solitude.R;

public class TextAutoCompleteTextView extends AppCompatAutoCompleteTextView {

    public TextAutoCompleteTextView(Context context) {
        super(context);

        // Suggestions are read once, when the view is built.
        String[] all = DataManager.holder.getInstance().remarks.toArray(new String[] {});// 获取需要提示的内容
        setAdapter(new SuggestionAdapter(context, all));
        setThreshold(1);//设置输入一个字母起提示作用
        setOnFocusChangeListener(new AutoCompleteFocusListener(this));
    }

    public void setAdapterString(String[] all) {
    }

    @Override
    public final void performFiltering(CharSequence text, int keyCode) {
        // 当前输入
        String input = text.toString();

        // For example, "john@gm" filters with "@gm". "john" has no '@' but passes the letters,
        // digits and underscore check, so it filters with "@". "john smith" fails the check and
        // closes the dropdown.
        int    index = input.indexOf("@");
        String temp;
        if (index == -1) {// 不包含指定的值
            // 只有数字+字母 继续过滤
            if (input.matches("^[a-zA-Z0-9_]+$")) {
                temp = "@";
            } else {
                this.dismissDropDown();
                return;
            }
        } else {
            temp = input.substring(index);
        }
        super.performFiltering(temp, keyCode);
    }

    @Override
    public final void replaceText(CharSequence text) {
        super.replaceText(text);
    }

    /**
     * 自定义提示布局
     */
    public final class SuggestionAdapter extends ArrayAdapter<String> {
        public SuggestionAdapter(Context context, String[] datas) {
            super(context, R.layout.item_simple_text, datas);
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_simple_text, null);
            }

            TextView textView = convertView.findViewById(R.id.tv);

            // Reads the field's current text each time a row is rendered, so rows follow what is
            // typed: with "john@gm", an item X shows as "john" followed by X.
            String cur   = TextAutoCompleteTextView.this.getText().toString();
            int    index = cur.indexOf("@");
            if (index != -1) {
                cur = cur.substring(0, index);
            }

            StringBuilder text = new StringBuilder(cur);
            text.append(getItem(position));
            textView.setText(text.toString());
            return convertView;
        }
    }
}
