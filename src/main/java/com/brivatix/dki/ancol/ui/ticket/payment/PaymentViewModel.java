/*
 * Holds the payment screen's state across configuration changes: the order, the wallet balance
 * taken from the session profile, the list of recreation units, and a countdown to the order's
 * expiry. loadOrder fetches the order and then chains loadUnits and loadBalance. Each loader
 * raises and clears a loading flag and reports failures through the error event. startCountdown
 * reads the current order and publishes the remaining seconds on each tick, and openOrderDetails
 * attaches the units to the order before it emits the navigation event.
 */
package com.brivatix.dki.ancol.ui.ticket.payment;

import android.os.CountDownTimer;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brivatix.dki.ancol.SingleLiveEvent;
import com.brivatix.dki.ancol.auth.AnalyticsTracker;
import com.brivatix.dki.ancol.auth.AuthManager;
import com.brivatix.dki.ancol.auth.FacilityService;
import com.brivatix.dki.ancol.auth.OrderService;
import com.brivatix.dki.ancol.model.RecreationUnit;
import com.brivatix.dki.ancol.model.UserProfile;
import com.brivatix.dki.ancol.model.order.Order;
import com.brivatix.dki.ancol.net.ResponseCallback;
import com.brivatix.dki.ancol.qris.AnalyticsEvents;
import timber.log.Timber;

import java.util.List;

public class PaymentViewModel extends ViewModel {
  private MutableLiveData<Order> orderData;
  private MutableLiveData<UserProfile> balanceData;

  /**
   * loadOrder and loadUnits share this flag, so whichever finishes first clears the spinner even
   * while the other is still running.
   */
  private final SingleLiveEvent<Boolean> loadingItems = new SingleLiveEvent<>();
  private final SingleLiveEvent<Boolean> loadingBalance = new SingleLiveEvent<>();
  private final SingleLiveEvent<String> error = new SingleLiveEvent<>();
  private final SingleLiveEvent<Order> orderDetailsEvent = new SingleLiveEvent<>();
  /**
   * Only one timer runs at a time, because startCountdown cancels the previous one before starting
   * another.
   */
  private CountDownTimer countDownTimer;

  private MutableLiveData<Integer> remainingSeconds;

  /**
   * Null until loadUnits succeeds. openOrderDetails attaches whatever list is here at that moment.
   */
  private List<RecreationUnit> units;

  public PaymentViewModel() {
    this.orderData = new MutableLiveData<>();
    this.balanceData = new MutableLiveData<>();
    this.remainingSeconds = new MutableLiveData<>();
  }

  public SingleLiveEvent<Boolean> getLoadingItems() {
    return loadingItems;
  }

  public SingleLiveEvent<Boolean> getLoadingBalance() {
    return loadingBalance;
  }

  public SingleLiveEvent<String> getError() {
    return error;
  }

  public LiveData<Order> getOrder() {
    return orderData;
  }

  public LiveData<UserProfile> getBalance() {
    return balanceData;
  }

  public SingleLiveEvent<Order> getOrderDetailsEvent() {
    return orderDetailsEvent;
  }

  public LiveData<Integer> getRemainingSeconds() {
    return remainingSeconds;
  }

  public void loadOrder(final String orderNumber) {

    loadingItems.setValue(true);
    // When the fetch succeeds, units and balance are chained, so both reload on every
    // pull-to-refresh.
    OrderService.getInstance().fetchFirstOrder(new ResponseCallback<Order>() {
      @Override
      public void onSuccess(Order result, int code, String message) {
        loadingItems.setValue(false);
        // postValue delivers on the main thread later, so getValue may still return the old order
        // right after this line.
        orderData.postValue(result);

        loadUnits();
        loadBalance();
      }

      @Override
      public void onError(String message) {
        loadingItems.setValue(false);
        error.setValue(message);
      }
    }, orderNumber);
  }

  public void loadBalance() {
    loadingBalance.setValue(true);

    // The session listener supplies the user profile, whose amount is the balance the activity
    // compares with the order total.
    AuthManager.getInstance().addSessionListener(new AuthManager.AccountListener() {
      @Override
      public void onSession(UserProfile profile) {
        loadingBalance.setValue(false);
        balanceData.postValue(profile);
      }

      @Override
      public void onError(String message) {
        loadingBalance.setValue(false);
        error.setValue(message);
      }
    });
  }

  public void loadUnits() {
    loadingItems.setValue(true);
    FacilityService.getInstance().fetchPlaces(new FacilityService.ListCallback() {
      @Override
      public void onPlaces(List<RecreationUnit> result, String message) {
        loadingItems.setValue(false);
        units = result;

      }

      @Override
      public void onError(String message) {
        loadingItems.setValue(false);
        error.setValue(message);
      }
    });
  }

  public void openOrderDetails() {

    AnalyticsTracker.getInstance()
        .logEvent(AnalyticsEvents.CLICK_VIEW_ORDER_DETAIL, null);
    if (orderData.getValue() != null) {
      Order order = orderData.getValue();
      // Units are attached to the current order just before navigating. They may still be null if
      // loadUnits has not finished.
      order.attachUnits(units);
      orderDetailsEvent.setValue(order);
    }
  }

  public void setOrder(Order order) {
    // Posted rather than set, so observers see it on a later main-thread pass. The activity's
    // order observer then starts the countdown.
    orderData.postValue(order);
  }


  public void startCountdown() {
    if (countDownTimer != null) {
      countDownTimer.cancel();
    }

    // Example: an expiredAt ten minutes ahead gives 600000 ms, so the timer ticks about 600 times
    // at one-second intervals.
    long millis = orderData.getValue().expiredAt - System.currentTimeMillis();

    if (millis > 0) {
      countDownTimer = new CountDownTimer(millis, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
          // Example: 125400 ms left gives 125 - 1 = 124 seconds. With under 1000 ms left the
          // result is -1, which the activity shows as 0.
          int seconds = (int) (millisUntilFinished / 1000 - 1);

          remainingSeconds.postValue(seconds);
        }

        @Override
        public void onFinish() {
          Timber.d("Countdown FINISH");
        }
      }.start();
    } else {
      // An order already past its expiry publishes 0 at once, and no timer is started.
      remainingSeconds.postValue(0);
    }
  }
}
