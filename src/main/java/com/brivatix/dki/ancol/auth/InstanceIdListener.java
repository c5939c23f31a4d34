package com.brivatix.dki.ancol.auth;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.brivatix.dki.ancol.api.service.UserApi;
import timber.log.Timber;

class InstanceIdListener implements OnCompleteListener<String> {

    final AuthManager.VersionCheckListener listener;

    InstanceIdListener(AuthManager authManager, AuthManager.VersionCheckListener listener) {
        this.listener = listener;
    }

    @Override
    public void onComplete(Task<String> task) {
        if (!task.isSuccessful()) {
            Timber.e("getInstanceId failed" + task.getException());
            // A failed id lookup reports the session as not valid and the version as active, so
            // the app is never blocked on this failure.
            listener.onVersionChecked(false, true, task.getException().getMessage());
            return;
        }

        String token = task.getResult();
        Timber.d("getInstanceId success: " + token);

        // The id is sent to the server, whose reply decides the version status.
        UserApi.checkToken(new VersionCheckHandler(this), token);
    }
}
