/*
 * Binds either the general filter screen or the order-by filter screen into one type with the same
 * two views, a floating filter button and a RecyclerView. Each inflate method inflates its layout
 * without a parent, looks up fab_filter and then its own list id, and throws a
 * NullPointerException naming the first id it cannot find. variant records the source, 2 for the
 * general filter and 3 for order-by, while getRoot returns the FrameLayout directly.
 */
package ro.cyvivan.androidapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import ro.cyvivan.androidapp.R;

public final class FilterListBinding implements ViewBinding {
  // Which layout this binding was created for.
  public final int variant;

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ExtendedFloatingActionButton fabFilter;

  @NonNull
  public final RecyclerView filterList;

  /**
   * Stores the views as given; variant is kept only for callers, since getRoot ignores it.
   */
  public FilterListBinding(@NonNull FrameLayout rootView,
      @NonNull ExtendedFloatingActionButton fabFilter, @NonNull RecyclerView filterList,
      int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.fabFilter = fabFilter;
    this.filterList = filterList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterListBinding inflateGeneralFilter(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.activity_general_filter, null, false);
    int id;
    missingId: {
      id = R.id.fab_filter;
      ExtendedFloatingActionButton fabFilter =
          (ExtendedFloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (fabFilter == null) {
        break missingId;
      }

      // The general layout's list id is rv_filter_list and the order-by layout's is
      // rv_order_by_filter_list, yet both end up in filterList.
      id = R.id.rv_filter_list;
      RecyclerView filterList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (filterList == null) {
        break missingId;
      }

      return new FilterListBinding((FrameLayout) rootView, fabFilter, filterList, 2);
    }
    // id still holds the lookup that failed, so the message names fab_filter or rv_filter_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FilterListBinding inflateOrderByFilter(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.activity_order_by_filter, null, false);
    int id;
    missingId: {
      id = R.id.fab_filter;
      ExtendedFloatingActionButton fabFilter =
          (ExtendedFloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (fabFilter == null) {
        break missingId;
      }

      id = R.id.rv_order_by_filter_list;
      RecyclerView filterList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (filterList == null) {
        break missingId;
      }

      return new FilterListBinding((FrameLayout) rootView, fabFilter, filterList, 3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
