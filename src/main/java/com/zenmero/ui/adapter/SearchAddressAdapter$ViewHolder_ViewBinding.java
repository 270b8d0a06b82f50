/*
 * Binds the name and address text views of a search-suggestion row to the holder's fields, then
 * nulls them on unbind. The constructor requires both views to exist as TextViews, and unbind may
 * run only once.
 */
package com.zenmero.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmero.R;

public class SearchAddressAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchAddressAdapter.ViewHolder target;

  @UiThread
  public SearchAddressAdapter$ViewHolder_ViewBinding(SearchAddressAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The lookup is by id under source, and the quoted field name is used in the error when the
    // view is missing or has the wrong type.
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name_SearchAddressListItem, "field 'nameTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.tv_address_SearchAddressListItem, "field 'addressTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAddressAdapter.ViewHolder target = this.target;
    // A null target means the fields were already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
    target.addressTv = null;
  }
}
