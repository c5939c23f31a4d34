/*
 * Shows one top-up payment method: the bank name, account number and account holder, plus its list
 * of steps. All of it comes from the PaymentMethod parcel in the launch intent. onCreate reads the
 * parcel first, then sets up the toolbar and controller, and calls bindDetails last because it
 * needs both the data and the controller. A copy button puts the account number on the clipboard
 * and confirms with a toast.
 */
package com.brivatix.dki.ancol.ui.home.jakone;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.brivatix.dki.ancol.R;
import com.brivatix.dki.ancol.model.PaymentMethod;
import com.brivatix.dki.ancol.qris.AppUtils;

public class TopUpDetailsActivity extends AppCompatActivity implements TopUpDetailsController.TopUpDetailsCallbacks {
  Toolbar mToolbar;
  EpoxyRecyclerView mHowList;

  TextView tvBankName;
  TextView tvBankNumber;
  TextView tvName;

  private TopUpDetailsController controller;
  /**
   * Filled from the "extra_data" parcelable; bindDetails and onCopyClick dereference it, so
   * launches need to go through newIntent.
   */
  private PaymentMethod paymentInfo;

  public static Intent newIntent(Context context, PaymentMethod data) {
    Intent i = new Intent(context, TopUpDetailsActivity.class);
    i.putExtra("extra_data", data);
    return i;
  }

  private void initController() {
    controller = new TopUpDetailsController(this);
    mHowList.setController(controller);
  }

  private void bindDetails() {
    tvBankName.setText(paymentInfo.bankName);
    tvBankNumber.setText(paymentInfo.accountNumber);
    tvName.setText(paymentInfo.accountName);

    // Hands the steps to the controller; an empty list shows its empty-state row.
    controller.setItems(paymentInfo.steps);
  }

  private void setupToolbar() {
    mToolbar.setTitle("Langkah Top Up");
    setSupportActionBar(mToolbar);
  }

  /**
   * Package-private so the binding class can call it from the copy button's click listener.
   */
  void onCopyClick() {
    ClipboardManager clipboard = (ClipboardManager) getSystemService(
        Context.CLIPBOARD_SERVICE);
    // The first argument is only the clip's label; the copied text is the account number.
    ClipData clip = ClipData.newPlainText("Nomor Rekening", paymentInfo.accountNumber);
    clipboard.setPrimaryClip(clip);
    AppUtils.showToast(this, "Nomor rekening sudah tersalin");
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_top_up_details);
    ButterKnife.bind(this);

    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      paymentInfo = extras.getParcelable("extra_data");
    }

    setupToolbar();
    // The controller is created before bindDetails, which calls controller.setItems.
    initController();
    bindDetails();
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    // Handle item selection
    switch (item.getItemId()) {
      case android.R.id.home:
        finish();
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }
}
