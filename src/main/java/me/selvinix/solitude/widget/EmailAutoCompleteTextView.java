/*
 * Email field that suggests domains: after one typed character it filters a suffix list by
 * whatever follows the first "@", shows each row as the typed name plus that suffix, and on
 * selection rebuilds the text as name plus suffix. performFiltering, SuffixAdapter.getView and
 * replaceText each split the text at the first "@" the same way, so they agree on the name part.
 */
package me.selvinix.solitude.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import app.widget.FocusChangeListener;

import me.selvinix.solitude.R;

public class EmailAutoCompleteTextView extends AppCompatAutoCompleteTextView {
    /**
     * Every entry starts with "@", so filtering by "@" alone matches all of them.
     */
    public String[] emailSuffixes = {
            "@qq.com",

            "@163.com",

            "@126.com",

            "@gmail.com",

            "@sina.com",

            "@vip.sina.com",

            "@outlook.com",

            "@foxmail.com",

            "@hotmail.com",

            "@tom.com",

            "@yahoo.com",

            "@iCloud.com",

            "@sohu.com",

            "@live.com",

            "@msn.com",

            "@138.com",

            "@188.com",

            "@21cn.com",

            "@263.net"

    };

    public EmailAutoCompleteTextView(Context context) {
        super(context);
        init(context);
    }

    public EmailAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        SuffixAdapter adapter = new SuffixAdapter(context, emailSuffixes);
        setAdapter(adapter);
        // Filtering starts once one character is typed.
        setThreshold(1);
        setOnFocusChangeListener(new FocusChangeListener(this));
    }

    // 专门的适配器类
    public final class SuffixAdapter extends ArrayAdapter<String> {

        public SuffixAdapter(Context context, String[] objects) {
            super(context, R.layout.item_auto_complete_text, objects);
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_auto_complete_text, null);
            }
            // The item layout must contain a TextView with id tv.
            TextView tv = (TextView) convertView.findViewById(R.id.tv);

            // 1. 获取用户当前的原始输入 (例如 "123@")
            String userInput = EmailAutoCompleteTextView.this.getText().toString();

            // 2. 提取用户输入中 @ 之前的“纯前缀” (例如 "123")
            // 只找第一个 @，防止 email@@163 这种输入导致索引混乱
            String inputPrefix = "";
            int atIndex = userInput.indexOf("@");
            if (atIndex != -1) {
                inputPrefix = userInput.substring(0, atIndex);
            } else {
                // 如果没找到 @，就将整个输入视为前缀
                inputPrefix = userInput;
            }

            // 3. 获取后缀 (列表选项)
            String item = getItem(position);

            // 4. 设置：纯前缀 + 选中的后缀
            // 结果就是：永远只显示 "123" + "@qq.com"
            tv.setText(new StringBuilder().append(inputPrefix).append(item).toString());

            return convertView;
        }
    }

    // 触发搜索：确保无论用户输入在哪，都拿 @ 后面的东西去匹配列表
    @Override
    public final void performFiltering(CharSequence text, int keyCode) {
        String value = text.toString();
        // ArrayAdapter's filter keeps items starting with the key, ignoring case: "tom@g" gives
        // key "@g" and shows "@gmail.com"; "tom" has no "@" and passes the pattern, so it filters
        // on "@" and lists every suffix; "" or "tom.x" closes the list.
        int index = value.indexOf("@");

        if (index == -1) {
            // 判断当前输入是否有效
            // 仅允许：字母(a-zA-Z)、数字(0-9)、下划线(_)
            // 中文、特殊符号、空格等都不匹配
            if (value.matches("^[a-zA-Z0-9_]+$")) {
                super.performFiltering("@", keyCode);
            } else {
                // 用户删的是中文，或者是非法的邮件名称
                // 此时应该让下拉框消失，而不是变成“列出所有域名”的状态
                dismissDropDown();
            }
        } else {
            // 存在 @，正常过滤
            String searchKey = value.substring(index);
            // Only the first "@" splits, so "a@b@c" searches "@b@c" and matches nothing.
            super.performFiltering(searchKey, keyCode);
        }
    }

    // 替换文本：确保点击列表项时，保留用户的原始前缀
    @Override
    public final void replaceText(CharSequence text) {
        String currentInput = getText().toString();
        int index = currentInput.indexOf("@");

        // 找到当前的 @ 截取前面的字符，如果连 @ 都没有，说明整个都是前缀
        String prefix = (index != -1) ? currentInput.substring(0, index) : currentInput;

        // 拼接：前缀 + 被点击的内容（后缀）
        super.replaceText(prefix + text);
    }

    /**
     * 允许外部设置自定义的邮箱后缀列表
     */
    public void setAdapterString(String[] emailSuffixes) {
        // Null or empty input leaves the current list unchanged.
        if (emailSuffixes == null || emailSuffixes.length <= 0) {
            return;
        }
        // The field and the adapter are replaced together, so rows and filtering both use the new
        // list.
        this.emailSuffixes = emailSuffixes;
        setAdapter(new SuffixAdapter(getContext(), emailSuffixes));
    }
}
