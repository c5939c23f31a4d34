/*
 * Assigns the toolbar and the nine text views that MutationDetailsJakOneActivity fills from its
 * transaction; no listeners are wired.
 */
package com.brivatix.dki.ancol.ui.home.jakone;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatix.dki.ancol.R;

public class MutationDetailsJakOneActivity_ViewBinding implements Unbinder {
  public MutationDetailsJakOneActivity_ViewBinding(MutationDetailsJakOneActivity target,
      View source) {
    // Every lookup is required: a missing id or a view of another type throws, naming the field,
    // before onCreate reaches the code that sets text.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'mToolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.mutation_details_title, "field 'tvTitle'", TextView.class);
    target.tvRefNo = Utils.findRequiredViewAsType(source, R.id.mutation_details_ref, "field 'tvRefNo'", TextView.class);
    // Status and status date use the transaction_status ids, which onCreate fills with the
    // transaction type and time.
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.mutation_details_transaction_status, "field 'tvStatus'", TextView.class);
    target.tvStatusDate = Utils.findRequiredViewAsType(source, R.id.mutation_details_transaction_status_date, "field 'tvStatusDate'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.mutation_details_description, "field 'tvDescription'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.mutation_details_amount, "field 'tvAmount'", TextView.class);
    target.tvAdminFee = Utils.findRequiredViewAsType(source, R.id.mutation_details_admin_fee, "field 'tvAdminFee'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.mutation_details_total, "field 'tvTotal'", TextView.class);
    target.tvSource = Utils.findRequiredViewAsType(source, R.id.mutation_details_source, "field 'tvSource'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
