package app.request.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.resource.LoadState;

import com.mivevel.watchfaceplatform.wearos.R;

import androidx.paging.AsyncPagedListDiffer;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

/**
 * footerViewType holds the id of the footer item and is null when there is none. RetryHandler
 * compares it to decide when a click means retry.
 */
public abstract class PagedAdapter<T> extends BaseAdapter<T> {
  public final AsyncPagedListDiffer<T> differ;
  public final AsyncPagedListDiffer.PagedListListener<T> pagedListListener;

  public View loadingView;

  public View errorView;

  public View emptyView;

  public Function0<Unit> retryCallback;

  public LoadState loadState;

  public Integer footerViewType;

  public PagedAdapter(DiffUtil.ItemCallback<T> diffCallback) {
    this.pagedListListener = new PagedListListener<>(this);
    AsyncDifferConfig<T> config = new AsyncDifferConfig.Builder<>(diffCallback).build();
    this.differ = new AsyncPagedListDiffer<>(new AdapterDataObserver(this), config);
    // Starts in LOADING, so the retry path stays inactive until the state becomes ERROR.
    this.loadState = LoadState.LOADING;
    this.differ.addPagedListListener(pagedListListener);
  }

  @Override
  public int getDataCount() {
    return differ.getItemCount();
  }

  @Override
  public T getItem(int i) {
    // The build had AsyncPagedListDiffer.getItem inlined here (below, on its private fields).
    return differ.getItem(i);
    /*
    h.t.a<T> pagedDiffer = differ;
    h.t.i_2<T> currentList = pagedDiffer.e;
    Object item;
    // With no current list, items are read from the snapshot f. With neither list present, any
    // index throws.
    if (currentList == null) {
      h.t.i_2<T> snapshot = pagedDiffer.f;
      if (snapshot == null) {
        throw new IndexOutOfBoundsException("Item count is zero, getItem() call is invalid");
      }
      item = snapshot.h_3.get(i);
      if (item != null) {
        snapshot.j = item;
      }
    } else {
      // e is read again after j(i) rather than reusing currentList. Non-null items are stored in
      // the list's j field.
      currentList.j(i);
      h.t.i_2<T> latestList = pagedDiffer.e;
      item = latestList.h_3.get(i);
      if (item != null) {
        latestList.j = item;
      }
    }
    return (T) item;
    */
  }

  /**
   * Gives the list a footer that follows the load state (see setState): a spinner while a page
   * loads, a retry text on error, an end text after the last page. A click on the footer in the
   * ERROR state runs retryCallback (RetryHandler).
   */
  public final void enableStateView(Context context) {
    loadingView = new ProgressBar(context);
    TextView retryText = new TextView(context);
    retryText.setGravity(Gravity.CENTER);
    retryText.setText(R.string.multi_button_retry);
    errorView = retryText;
    TextView endText = new TextView(context);
    endText.setGravity(Gravity.CENTER);
    endText.setText(R.string.home_more);
    emptyView = endText;
    addFooterClickListener(new RetryHandler(this));
  }

  /**
   * Shows the footer view of the state; SUCCESS shows none.
   */
  public final void setState(LoadState state) {
    this.loadState = state;
    if (state == LoadState.LOADING) {
      setFooterView(loadingView);
    } else if (state == LoadState.ERROR) {
      setFooterView(errorView);
    } else if (state == LoadState.END) {
      setFooterView(emptyView);
    } else {
      setFooterView(null);
    }
  }

  public final void submitList(PagedList<T> pagedList) {
    // The build had AsyncPagedListDiffer.submitList inlined here (below, on its private fields).
    differ.submitList(pagedList);
    /*
    h.t.a<T> pagedDiffer = differ;
    if (pagedList != null) {
      // The first non-null list fixes d from g(). Every later list must report the same g() or an
      // IllegalArgumentException is thrown.
      if (pagedDiffer.e == null && pagedDiffer.f == null) {
        pagedDiffer.d = pagedList.g();
      } else if (pagedList.g() != pagedDiffer.d) {
        throw new IllegalArgumentException("AsyncPagedListDiffer cannot handle both contiguous and non-contiguous lists.");
      }
    }
    // The generation rises on every call, even a no-op, and is handed to the background diff.
    int generation = ++pagedDiffer.g;
    h.t.i_2<T> current = pagedDiffer.e;
    if (pagedList != current) {
      h.t.i_2<T> snapshot = pagedDiffer.f;
      h.t.i_2<T> previous = snapshot != null ? snapshot : current;
      // null: removes all count items at once, detaches h from the current list, clears any
      // snapshot, then reports previous to null.
      if (pagedList == null) {
        int count = pagedDiffer.a();
        h.t.i_2<T> currentList = pagedDiffer.e;
        if (currentList != null) {
          currentList.n(pagedDiffer.h);
          pagedDiffer.e = null;
        } else if (pagedDiffer.f != null) {
          pagedDiffer.f = null;
        }
        pagedDiffer.a.a(0, count);
        pagedDiffer.b(previous, null, null);
      } else if (current == null && snapshot == null) {
        pagedDiffer.e = pagedList;
        pagedList.b(null, pagedDiffer.h);
        pagedDiffer.a.b(0, pagedList.size());
        pagedDiffer.b(null, pagedList, null);
      } else {
        // The current list is detached and frozen as snapshot f, wrapped in n_2 unless i() is
        // true. The diff then runs on b.a's executor. Replacing 15 items with 20 is therefore not
        // reported immediately.
        if (current != null) {
          current.n(pagedDiffer.h);
          h.t.i_2<T> currentList = pagedDiffer.e;
          pagedDiffer.f = !currentList.i() ? new n_2<>(currentList) : currentList;
          pagedDiffer.e = null;
        }
        h.t.i_2<T> oldSnapshot = pagedDiffer.f;
        // The diff needs a frozen old snapshot and no live list.
        if (oldSnapshot == null || pagedDiffer.e != null) {
          throw new IllegalStateException("must be in snapshot state to diff");
        }
        h.t.i_2 newSnapshot = pagedList.i() ? pagedList : new n_2<>(pagedList);
        pagedDiffer.b.a.execute(new h.t.b_2(pagedDiffer, oldSnapshot, newSnapshot, generation, pagedList, null));
      }
    }
    */
  }

  /**
   * A non-null view with an existing footer replaces that footer's view in place and keeps its
   * itemType and id. A non-null view without one adds a footer. A null view removes the footer. A
   * null view with no footer does nothing.
   */
  public final void setFooterView(View view) {
    Integer num = this.footerViewType;
    if (view != null) {
      if (num != null) {
        int intValue = num.intValue();
        List<ExtraItem> list = this.footers;
        if (list != null) {
          int i = 0;
          for (Object obj : list) {
            int i2 = i + 1;
            if (i >= 0) {
              ExtraItem extraItem = (ExtraItem) obj;
              if (extraItem.id == intValue) {
                // The old view is detached from its parent and emptied before the replacement is
                // wrapped.
                ViewParent parent = extraItem.view.getParent();
                if (!(parent instanceof ViewGroup)) {
                    parent = null;
                }
                ViewGroup viewGroup = (ViewGroup) parent;
                if (viewGroup != null) {
                  viewGroup.removeView(extraItem.view);
                }
                View view2 = extraItem.view;
                if (!(view2 instanceof ViewGroup)) {
                    view2 = null;
                }
                ViewGroup viewGroup2 = (ViewGroup) view2;
                if (viewGroup2 != null) {
                  viewGroup2.removeAllViews();
                }
                this.footers.set(i, new ExtraItem(wrapInLayout(view), extraItem.itemType, extraItem.id));
                // The position is headers, then data, then footer index. With 2 headers, 30 items
                // and index 0, that is 32.
                notifyItemChanged(getHeaderCount() + getDataCount() + i);
                return;
              }
              i = i2;
            } else {
              CollectionsKt.throwIndexOverflow();
              throw null;
            }
          }
          // No footer with a matching id means nothing changes.
          return;
        }
      } else {
        Integer addFooter = BaseAdapter.addFooter(this, view, 0, 2, null);
        this.footerViewType = addFooter;
        return;
      }
    } else if (num != null) {
      int intValue2 = num.intValue();
      List<ExtraItem> list4 = this.footers;
      if (list4 != null) {
        int i3 = 0;
        for (Object obj2 : list4) {
          int i4 = i3 + 1;
          if (i3 >= 0) {
            ExtraItem extraItem2 = (ExtraItem) obj2;
            if (extraItem2.id == intValue2) {
              ViewParent parent2 = extraItem2.view.getParent();
              if (!(parent2 instanceof ViewGroup)) {
                parent2 = null;
              }
              ViewGroup viewGroup3 = (ViewGroup) parent2;
              if (viewGroup3 != null) {
                viewGroup3.removeView(extraItem2.view);
              }
              View view3 = extraItem2.view;
              if (!(view3 instanceof ViewGroup)) {
                view3 = null;
              }
              ViewGroup viewGroup4 = (ViewGroup) view3;
              if (viewGroup4 != null) {
                viewGroup4.removeAllViews();
              }
              this.footers.remove(i3);
              // Reported as a single removal at the same header, data, index position.
              this.notifyItemRangeRemoved(getHeaderCount() + getDataCount() + i3, 1);
              break;
            }
            i3 = i4;
          } else {
            CollectionsKt.throwIndexOverflow();
            throw null;
          }
        }
      }
      // Cleared even when no footer with that id was found.
      this.footerViewType = null;
    }
  }
}
