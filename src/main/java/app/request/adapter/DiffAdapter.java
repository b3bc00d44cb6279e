/*
 * Backs an adapter with an AsyncListDiffer built from the given item callback, reporting its
 * changes through an AdapterDataObserver on this adapter. Submitted lists are diffed off the main
 * thread. getDataCount and getItem read the differ's current list, so they reflect the last
 * applied diff rather than the last submitted list.
 */
package app.request.adapter;

import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

public abstract class DiffAdapter<T> extends BaseAdapter<T> {
  public final AsyncListDiffer<T> differ;
  public final AsyncListDiffer.ListListener<T> listListener = new AsyncListDiffer.ListListener() {

    @Override
    public final void onCurrentListChanged(List previousList, List currentList) {
      // Nothing else to do when the displayed list changes.
    }
  };

  public DiffAdapter(DiffUtil.ItemCallback<T> differCallback) {
    AsyncListDiffer<T> differ = new AsyncListDiffer<>(new AdapterDataObserver(this), new AsyncDifferConfig.Builder<>(differCallback).build());
    this.differ = differ;
    differ.addListListener(listListener);
  }

  @Override
  public int getDataCount() {
    return this.differ.getCurrentList().size();
  }

  @Override
  public T getItem(int i) {
    // Throws IndexOutOfBoundsException for an index outside the current list.
    return this.differ.getCurrentList().get(i);
  }

  /**
   * The name its callers use to hand the differ a new list.
   */
  public void submitItems(List<T> list) {
    submitList(list);
  }

  public void submitList(List<T> list) {
    differ.submitList(list);
  }

  /**
   * Bit 2 of mask drops the commit callback: mask 2 or 3 submits with null, mask 0 or 1 passes
   * runnable on; marker is not read.
   */
  public static void submitList(DiffAdapter diffAdapter, List list, Runnable runnable, int mask, Object marker) {
    int runnableMask = mask & 2;
    diffAdapter.differ.submitList(list, runnableMask != 0 ? null : runnable);
  }
}
