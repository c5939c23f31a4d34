/*
 * Builds the notification screen from views found in onCreateView. onActivityCreated then connects
 * NotificationViewModel's loading, error and list streams to the refresh spinner, a toast and the
 * adapter. Each list update is copied into the adapter, after which showState picks the visible
 * view from the list size and the current session. Pull to refresh and onResume both call
 * loadNotifications; the holder binds each row and routes taps back to the fragment.
 */
package com.brivatix.dki.ancol.ui.notification;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.brivatix.dki.ancol.R;
import com.brivatix.dki.ancol.auth.AnalyticsTracker;
import com.brivatix.dki.ancol.auth.AuthManager;
import com.brivatix.dki.ancol.qris.AnalyticsEvents;
import com.brivatix.dki.ancol.qris.AppUtils;
import com.brivatix.dki.ancol.ui.welcome.WelcomeActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Notification tab: the user's notifications from NotificationViewModel, newest first as the
 * server sends them. Tapping one opens its link. Without a session a login prompt takes the place
 * of the list, and a session with no notifications shows the empty text. The list reloads on every
 * resume, so it follows a login made from the prompt.
 */
public class NotificationFragment extends Fragment {

    /**
     * Filled in onCreateView and used by the observers, which are tied to the view's lifecycle.
     */
    private SwipeRefreshLayout swipeRefresh;
    private RecyclerView rvNotifications;
    private TextView tvEmpty;
    private View vLogin;

    private NotificationViewModel viewModel;
    /**
     * Created once with the fragment, so it outlives a recreated view and keeps its items until
     * the next update.
     */
    private final NotificationAdapter adapter = new NotificationAdapter();

    public static NotificationFragment newInstance() {
        return new NotificationFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment adds the returned view to the container
        // itself.
        View view = inflater.inflate(R.layout.notification_fragment, container, false);
        swipeRefresh = view.findViewById(R.id.notification_refresh);
        rvNotifications = view.findViewById(R.id.notification_list);
        tvEmpty = view.findViewById(R.id.notification_empty);
        vLogin = view.findViewById(R.id.notification_login_layout);

        rvNotifications.setLayoutManager(new LinearLayoutManager(getContext()));
        // Attached before any data arrives; rows fill in when the notifications LiveData emits.
        rvNotifications.setAdapter(adapter);
        view.findViewById(R.id.notification_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the welcome flow with destination 0; when the user comes back, onResume
                // reloads the list.
                startActivity(WelcomeActivity.createIntent(getActivity(), 0));
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Logged each time the fragment's activity is created, with no extra parameters.
        AnalyticsTracker.getInstance().logEvent(AnalyticsEvents.VIEW_NOTIFICATION_LIST, null);

        // Scoped to this fragment, so the view model lives as long as the fragment rather than its
        // activity.
        viewModel = ViewModelProviders.of(this).get(NotificationViewModel.class);
        // Observing with getViewLifecycleOwner removes the observers with the view, so a rebuilt
        // view does not register them twice.
        viewModel.getLoadingState().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLoading) {
                // The spinner mirrors the flag, which also stops the pull-to-refresh animation
                // when loading ends.
                swipeRefresh.setRefreshing(isLoading);
            }
        });
        viewModel.getErrorMessage().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String errorMessage) {
                AppUtils.showToast(getActivity(), errorMessage);
            }
        });
        viewModel.getNotifications().observe(getViewLifecycleOwner(), new Observer<List<NotificationViewModel.NotificationItem>>() {
            @Override
            public void onChanged(List<NotificationViewModel.NotificationItem> items) {
                adapter.setItems(items);
                // showState runs after the adapter receives the items and needs the list size;
                // with a session, an empty list shows the empty text.
                showState(items.isEmpty());
            }
        });
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A manual pull starts the same load as onResume; the loading stream then stops
                // the spinner.
                viewModel.loadNotifications();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after onActivityCreated, so viewModel is already set; returning from the login
        // screen reloads the list here.
        viewModel.loadNotifications();
    }

    /**
     * Exactly one of the list, the empty text and the login prompt is shown.
     */
    private void showState(boolean isEmpty) {
        // Example: with no session only the prompt shows; with a session and 0 items only the
        // empty text shows; with a session and 3 items only the list shows.
        boolean loggedIn = !AuthManager.getInstance().isSessionEmpty();
        vLogin.setVisibility(loggedIn ? View.GONE : View.VISIBLE);
        tvEmpty.setVisibility(loggedIn && isEmpty ? View.VISIBLE : View.GONE);
        rvNotifications.setVisibility(loggedIn && !isEmpty ? View.VISIBLE : View.GONE);
    }

    /**
     * An empty or missing link leaves the tap without effect.
     */
    void onNotificationClick(NotificationViewModel.NotificationItem item) {
        if (!TextUtils.isEmpty(item.deeplink)) {
            AppUtils.openUrl(getActivity(), item.deeplink);
        }
    }

    private class NotificationAdapter extends RecyclerView.Adapter<NotificationHolder> {

        /**
         * The adapter's own copy; setItems replaces its contents, so the list passed in is not
         * kept.
         */
        private final List<NotificationViewModel.NotificationItem> items = new ArrayList<>();

        void setItems(List<NotificationViewModel.NotificationItem> newItems) {
            items.clear();
            items.addAll(newItems);
            // Refreshes the whole list without comparing items one by one.
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public NotificationHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.notification_item, parent, false);
            return new NotificationHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull NotificationHolder holder, int position) {
            // position indexes the adapter's copied list.
            holder.bind(items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    private class NotificationHolder extends RecyclerView.ViewHolder {
        private final ImageView ivImage;
        private final TextView tvTitle;
        private final TextView tvMessage;
        private final TextView tvDate;

        NotificationHolder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.notification_item_image);
            tvTitle = itemView.findViewById(R.id.notification_item_title);
            tvMessage = itemView.findViewById(R.id.notification_item_message);
            tvDate = itemView.findViewById(R.id.notification_item_date);
        }

        /**
         * Unread notifications have a bold title; without an image the notification icon is
         * shown.
         */
        void bind(final NotificationViewModel.NotificationItem item) {
            tvTitle.setText(item.title);
            // Both typefaces are set on every bind because holders are reused; isRead true gives
            // regular, false gives bold.
            tvTitle.setTypeface(item.isRead ? Typeface.DEFAULT : Typeface.DEFAULT_BOLD);
            tvMessage.setText(item.message);
            tvDate.setText(item.date);
            // The date row collapses when the date is empty, and visibility is reset on each bind
            // for the same reason.
            tvDate.setVisibility(TextUtils.isEmpty(item.date) ? View.GONE : View.VISIBLE);
            if (TextUtils.isEmpty(item.imageUrl)) {
                ivImage.setImageResource(R.drawable.ic_notifications);
            } else {
                // Glide is tied to the row view; the icon shows while loading and stays if the
                // load fails.
                Glide.with(itemView)
                        .load(item.imageUrl)
                        .placeholder(R.drawable.ic_notifications)
                        .error(R.drawable.ic_notifications)
                        .into(ivImage);
            }
            // A new listener is made on each bind and captures this row's item, so a recycled
            // holder opens the link of the item it now shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onNotificationClick(item);
                }
            });
        }
    }
}
