/*
 * Gives Plan and Tag2 a shared long sort key they can read and write.
 */
package app.model;

public interface Sortable {
  long getSort();

  void setSort(long sort);
}
