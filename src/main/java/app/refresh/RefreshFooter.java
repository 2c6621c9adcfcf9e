/*
 * Extends the component contract with a no-more-data setter that returns a boolean.
 */
package app.refresh;

public interface RefreshFooter extends RefreshComponent {

    public boolean setNoMoreData(boolean noMoreData);

}
