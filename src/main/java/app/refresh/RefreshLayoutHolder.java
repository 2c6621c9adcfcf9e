/*
 * Exposes the hosting refresh layout to components as an Android ViewGroup.
 */
package app.refresh;

import android.view.ViewGroup;

public interface RefreshLayoutHolder {

    public ViewGroup getLayout();
}
