/*
 * Shows the account's mutation list with the current balance above it, loaded for the PIN passed
 * in the launch intent. onCreate binds the views and reads the PIN. It creates the Epoxy
 * controller before it observes the view model, because the items observer pushes each list into
 * that controller. The view model owns the loading, error, balance, item and selection state, and
 * the activity only renders it and forwards row taps by position. A tap comes back as a selected
 * transaction, which is logged to analytics and opens the details screen; pull-to-refresh reloads
 * with the same PIN.
 */
package com.brivatix.dki.ancol.ui.home.jakone;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.brivatix.dki.ancol.R;
import com.brivatix.dki.ancol.auth.AnalyticsTracker;
import com.brivatix.dki.ancol.model.Transaction;
import com.brivatix.dki.ancol.model.UserProfile;
import com.brivatix.dki.ancol.qris.AnalyticsEvents;
import com.brivatix.dki.ancol.qris.AppUtils;
import com.brivatix.dki.ancol.qris.FormatUtils;

import java.util.List;

public class MutationJakOneActivity extends AppCompatActivity implements MutationJakOneController.MutationItemClickListener {
  Toolbar mToolbar;
  EpoxyRecyclerView ervList;
  SwipeRefreshLayout swipeRefreshLayout;
  TextView tvAmount;
  private MutationViewModel viewModel;
  private MutationJakOneController controller;
  private String pin;

  /**
   * The PIN travels under the "extra_pin" key, which onCreate reads back with the same key.
   */
  public static Intent newIntent(Context context, String pin) {
    Intent i = new Intent(context, MutationJakOneActivity.class);
    i.putExtra("extra_pin", pin);
    return i;
  }

  /**
   * Called before observeViewModel so the controller field already exists when the items observer
   * delivers a list.
   */
  private void initController() {
    controller = new MutationJakOneController(this);
    ervList.setController(controller);
  }

  private void observeViewModel() {
    // ViewModelProviders scopes the view model to this activity, so the same instance and its
    // LiveData survive configuration changes.
    viewModel = ViewModelProviders.of(this).get(MutationViewModel.class);
    viewModel.error().observe(this, new Observer<String>() {
      @Override public void onChanged(String s) {
        AppUtils.showToast(MutationJakOneActivity.this, s);
      }
    });
    viewModel.isLoading().observe(this, new Observer<Boolean>() {
      @Override public void onChanged(Boolean loading) {
        // One loading flag drives the spinner for both the first load and pull-to-refresh.
        swipeRefreshLayout.setRefreshing(loading);
      }
    });

    viewModel.account().observe(this, new Observer<UserProfile>() {
      @Override public void onChanged(UserProfile userProfile) {
        // The balance comes from the profile's amount and is formatted as rupiah before it is
        // shown.
        tvAmount.setText(FormatUtils.formatRupiah(userProfile.amount));
      }
    });

    viewModel.items().observe(this, new Observer<List<MutationViewModel.MutationItem>>() {
      @Override public void onChanged(List<MutationViewModel.MutationItem> mutationItems) {
        // Each emitted list replaces the controller's items and triggers an Epoxy rebuild.
        controller.setItems(mutationItems);
      }
    });

    viewModel.selected().observe(this, new Observer<Transaction>() {
      @Override public void onChanged(Transaction transaction) {
        Bundle params = new Bundle();
        // The transaction description is sent as the analytics parameter before the details screen
        // opens.
        params.putString("mutation_title", transaction.description);
        AnalyticsTracker.getInstance().logEvent(AnalyticsEvents.CLICK_MUTATION_DETAIL, params);

        startActivity(MutationDetailsJakOneActivity.newIntent(MutationJakOneActivity.this, transaction));
      }
    });

    // Starts the first load with the PIN read in onCreate; results arrive through the observers
    // above.
    viewModel.loadMutations(pin);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_jakone_mutation);
    ButterKnife.bind(this);

    // If the intent has no extras, pin stays null and is passed to loadMutations as is.
    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      pin = extras.getString("extra_pin");
    }

    mToolbar.setTitle("Mutasi JakOne Mobile");
    setSupportActionBar(mToolbar);

    initController();
    observeViewModel();

    swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override public void onRefresh() {
        viewModel.loadMutations(pin);
      }
    });

    AnalyticsTracker.getInstance().init(this);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    // Handle item selection
    switch (item.getItemId()) {
      // The toolbar's up arrow closes this screen and returns to the previous one.
      case android.R.id.home:
        finish();
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  /**
   * The position comes from the controller's click listener; the view model maps it to a
   * transaction and publishes it through selected().
   */
  @Override public void onItemClick(int position) {
    viewModel.selectMutation(position);
  }
}
