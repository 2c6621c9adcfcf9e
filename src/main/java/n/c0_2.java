/*
 * Comparator whose ordering is chosen by the int given at construction. Type 0 orders n_2.a_2
 * options by their b() id, type 1 orders g7.b_2 objects by their d field, and any other value
 * orders strings from their fifth character on.
 */
package n;

import android.net.Uri;

import com.luck.picture.lib.model.LocalMediaLoader;

import java.util.Comparator;

public final class c0_2 implements Comparator {
    public final int a;

    public c0_2(int type) {
        this.a = type;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        int type = this.a;
        if (type == 0) {
            n_2.a_2 option = (n_2.a_2) obj;
            n_2.a_2 option2 = (n_2.a_2) obj2;
            return option.b().compareTo(option2.b());
        } else if (type == 1) {
            g7.b_2 folder = (g7.b_2) obj;
            g7.b_2 folder2 = (g7.b_2) obj2;
            Uri uri = LocalMediaLoader.d;
            // Orders by d from largest to smallest, since folder2 is the first argument; if either
            // m is null, the pair compares as equal.
            return (folder.m == null || folder2.m == null) ? 0 : Integer.compare(folder2.d, folder.d);
        } else {
            String str = (String) obj;
            String str2 = (String) obj2;
            c0_2 comparator = pc.g.b;
            // Example: "xxxxA" against "yyyyB" first differ at index 4 and give -1; if all
            // compared characters match, the shorter string sorts first, and strings shorter than
            // five characters compare by length only.
            int min = Math.min(str.length(), str2.length());
            // the first four characters are skipped
            for (int index = 4; index < min; index++) {
                char charAt = str.charAt(index);
                char charAt2 = str2.charAt(index);
                if (charAt != charAt2) {
                    return charAt < charAt2 ? -1 : 1;
                }
            }
            int length = str.length();
            int length2 = str2.length();
            return length == length2 ? 0 : length < length2 ? -1 : 1;
        }
    }
}
