/*
 * Lists the available top-up payment methods and opens the details screen for the one tapped.
 * onCreate sets up the toolbar, then the controller, then the view model observers, and
 * observeViewModel starts the load once its observers are attached. The view model holds the
 * loading, error, list and selection state. The activity forwards taps by position and reacts to
 * the resulting selection by logging an analytics event and starting TopUpDetailsActivity with the
 * chosen PaymentMethod. Pull-to-refresh repeats the load, and opening the screen logs a view
 * event.
 */
package com.brivatix.dki.ancol.ui.home.jakone;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.brivatix.dki.ancol.R;
import com.brivatix.dki.ancol.auth.AnalyticsTracker;
import com.brivatix.dki.ancol.model.PaymentMethod;
import com.brivatix.dki.ancol.qris.AnalyticsEvents;
import com.brivatix.dki.ancol.qris.AppUtils;

import java.util.List;

public class TopUpListActivity extends AppCompatActivity implements TopUpListController.TopUpItemClickListener {
  Toolbar mToolbar;
  EpoxyRecyclerView mTopUpList;
  SwipeRefreshLayout mSwipeRefreshLayout;

  private ListViewModel viewModel;
  private TopUpListController controller;

  public static Intent newIntent(Context context) {
    return new Intent(context, TopUpListActivity.class);
  }

  private void initController() {
    controller = new TopUpListController(this);
    mTopUpList.setController(controller);
  }

  private void observeViewModel() {
    // Scoped to this activity, so the list and selection survive configuration changes.
    viewModel = ViewModelProviders.of(this).get(ListViewModel.class);
    viewModel.error().observe(this, new Observer<String>() {
      @Override public void onChanged(String s) {
        AppUtils.showToast(TopUpListActivity.this, s);
      }
    });
    viewModel.isLoading().observe(this, new Observer<Boolean>() {
      @Override public void onChanged(Boolean loading) {
        // One loading flag drives the spinner for both the first load and pull-to-refresh.
        mSwipeRefreshLayout.setRefreshing(loading);
      }
    });
    viewModel.items().observe(this, new Observer<List<PaymentMethod>>() {
      @Override public void onChanged(List<PaymentMethod> paymentMethods) {
        // Each emitted list replaces the controller's items and triggers a rebuild.
        controller.setItems(paymentMethods);
      }
    });
    viewModel.selected().observe(this, new Observer<PaymentMethod>() {
      @Override public void onChanged(PaymentMethod paymentMethod) {
        Bundle params = new Bundle();
        // The method name is logged before navigation, and the whole PaymentMethod object goes to
        // the details screen through its intent.
        params.putString("top_up_method", paymentMethod.name);
        AnalyticsTracker.getInstance().logEvent(AnalyticsEvents.CLICK_TOP_UP_METHOD, params);

        startActivity(TopUpDetailsActivity.newIntent(TopUpListActivity.this, paymentMethod));
      }
    });

    // Starts the first load after all observers are attached.
    viewModel.load();
  }


  private void setupToolbar() {
    mToolbar.setTitle("Top Up JakOne Pay");
    setSupportActionBar(mToolbar);
  }

  @Override public void onItemClick(int position) {
    // The view model maps the position to a PaymentMethod and publishes it through selected(),
    // which opens the details screen.
    viewModel.select(position);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_top_up);
    ButterKnife.bind(this);

    setupToolbar();
    // The controller is created before observeViewModel, whose items observer calls
    // controller.setItems.
    initController();
    observeViewModel();

    mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override public void onRefresh() {
        viewModel.load();
      }
    });

    // The tracker is initialised before the view event is logged on the next line.
    AnalyticsTracker.getInstance().init(this);
    AnalyticsTracker.getInstance().logEvent(AnalyticsEvents.VIEW_TOP_UP, null);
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
