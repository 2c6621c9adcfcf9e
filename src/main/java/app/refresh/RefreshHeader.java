/*
 * Names the header role; it adds nothing to RefreshComponent's members.
 */
package app.refresh;

public interface RefreshHeader extends RefreshComponent {

}
