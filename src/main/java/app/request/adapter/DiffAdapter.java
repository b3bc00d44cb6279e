package app.request.adapter;

import h.w.b.m_2;

import java.util.List;

public abstract class DiffAdapter<T> extends BaseAdapter<T> {
  public final h.w.b.d<T> differ;
  public final h.w.b.d.b_2<T> listListener = new h.w.b.d.b_2() {

    @Override
    public final void a(List previousList, List currentList) {
      // Nothing else to do when the displayed list changes.
    }
  };

  /**
   * The list listener is attached in the constructor, so it sees every list the differ applies.
   */
  public DiffAdapter(m_2.e<T> differCallback) {
    h.w.b.d<T> differ = new h.w.b.d<>(new AdapterDataObserver(this), new h.w.b.c.a<>(differCallback).a());
    this.differ = differ;
    differ.d.add(listListener);
  }

  @Override
  public int getDataCount() {
    // Count and items both come from the differ's f list. Indices passed to getItem must be below
    // this count.
    return this.differ.f.size();
  }

  @Override
  public T getItem(int i) {
    return this.differ.f.get(i);
  }

  public static void submitList(DiffAdapter diffAdapter, List list, Runnable runnable, int mask, Object marker) {
    int runnableMask = mask & 2;
    diffAdapter.differ.b(list, null);
  }
}
