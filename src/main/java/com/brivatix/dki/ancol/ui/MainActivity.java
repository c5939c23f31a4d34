/*
 * Hosts the app's main tabs behind a bottom navigation bar, swapping one fragment at a time into
 * main_container. Other screens start it through three intent factories, which clear the existing
 * task and may add a page code or a link. onCreate binds the views, wires the navigation listener,
 * selects home, starts analytics and a background session check, then reads the extras to pick a
 * starting tab and open a link. Each tab tap builds a new fragment and replaces the current one.
 */
package com.brivatix.dki.ancol.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.brivatix.dki.ancol.R;
import com.brivatix.dki.ancol.data.SessionPrefs;
import com.brivatix.dki.ancol.auth.AnalyticsTracker;
import com.brivatix.dki.ancol.auth.AuthManager;
import com.brivatix.dki.ancol.qris.AnalyticsEvents;
import com.brivatix.dki.ancol.qris.AppUtils;
import com.brivatix.dki.ancol.ui.account.AccountFragment;
import com.brivatix.dki.ancol.ui.home.HomeFragment;
import com.brivatix.dki.ancol.ui.notification.NotificationFragment;
import com.brivatix.dki.ancol.ui.ticket.TicketFragment;

import timber.log.Timber;

public class MainActivity extends AppCompatActivity
{
  /**
   * Assigned from main_navigation by MainActivity_ViewBinding during ButterKnife.bind, and null
   * before that call.
   */
  BottomNavigationView mNavigation;
  private String extraLink;

  /**
   * Starting tab code from the launch intent: 1 is ticket, 3 notifications, 4 account, and any
   * other value home.
   */
  private int extraPage = 0;

  /**
   * Maps each menu item to a fresh fragment. Returning true marks the item selected, while an
   * unknown id returns false and leaves the current tab and fragment unchanged. Only the
   * notification and ticket tabs log an analytics event.
   */
  private BottomNavigationView.OnNavigationItemSelectedListener navigationListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
      switch (item.getItemId()) {
        case R.id.navigation_notifications:
          AnalyticsTracker.getInstance().logEvent(AnalyticsEvents.CLICK_NOTIFICATION_MENU, null);
          showFragment(NotificationFragment.newInstance(), "NOTIFICATIONS");
          return true;
        case R.id.navigation_account:
          showFragment(AccountFragment.newInstance(), "ACCOUNT");
          return true;
        case R.id.navigation_home:
          showFragment(HomeFragment.newInstance(), "HOME");
          return true;
        case R.id.navigation_ticket:
          AnalyticsTracker.getInstance().logEvent(AnalyticsEvents.CLICK_TICKET_MENU, null);
          showFragment(TicketFragment.newInstance(), "TICKET");
          return true;
      }
      return false;
    }
  };

  /**
   * The two flags together clear the task the activity starts in, so the new MainActivity becomes
   * the root of a fresh task.
   */
  public static Intent createIntent(Context context) {
    Intent intent = new Intent(context, MainActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    return intent;
  }

  /**
   * Same task-clearing start as createIntent, with the tab code stored under extra_page; for
   * example, page 3 opens the notifications tab.
   */
  public static Intent createPageIntent(Context context, int page) {
    Intent intent = new Intent(context, MainActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    intent.putExtra("extra_page", page);

    return intent;
  }

  /**
   * Same task-clearing start, with a link under extra_link. No page code is set, so onCreate picks
   * home and then opens the link through AppUtils.openUrl.
   */
  public static Intent createLinkIntent(Context context, String link) {
    Intent intent = new Intent(context, MainActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    intent.putExtra("extra_link", link);

    return intent;
  }

  /**
   * Clears the stored token when the check does not find it valid: the first value is false when
   * the server refuses the token or the check fails.
   */
  void checkSession() {
    AuthManager.getInstance().checkAppVersion(new AuthManager.VersionCheckListener() {
      @Override
      public void onVersionChecked(boolean sessionValid, boolean versionActive, String message) {
        if (!sessionValid) {
          SessionPrefs.getInstance().clearToken();
        }
      }
    });
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);
    // Must run before mNavigation is touched, since the binding is what assigns it.
    ButterKnife.bind(this);
    // The listener is attached before the first selection, so selecting home also shows
    // HomeFragment.
    mNavigation.setOnNavigationItemSelectedListener(navigationListener);
    mNavigation.setSelectedItemId(R.id.navigation_home);
    Timber.d("OnCreate home");
    AnalyticsTracker.getInstance().init(this);
    checkSession();
    // Extras are null for a plain createIntent launch, which leaves the home tab chosen above.
    // getInt yields 0 for a missing key, so a link-only intent falls to the default case and
    // reselects home.
    if (getIntent().getExtras() != null) {
      extraPage = getIntent().getExtras().getInt("extra_page");
      switch (extraPage) {
        case 1:
          mNavigation.setSelectedItemId(R.id.navigation_ticket);
          break;
        case 3:
          mNavigation.setSelectedItemId(R.id.navigation_notifications);
          break;
        case 4:
          mNavigation.setSelectedItemId(R.id.navigation_account);
          break;
        default:
          mNavigation.setSelectedItemId(R.id.navigation_home);
          break;
      }
      extraLink = getIntent().getExtras().getString("extra_link", "");
      if (!extraLink.isEmpty()) {
        AppUtils.openUrl(this, extraLink);
      }
    }
  }

  /**
   * replace removes whatever fragment sits in main_container and adds this one under the tag.
   * commit schedules the change rather than applying it at once.
   */
  void showFragment(Fragment fragment, String tag) {
    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
    fragmentTransaction.replace(R.id.main_container, fragment, tag);
    fragmentTransaction.commit();
  }
}
