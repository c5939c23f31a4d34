package com.brivatix.dki.ancol.auth;

import com.google.android.gms.tasks.c_2;
import com.google.android.gms.tasks.g_2;
import com.brivatix.dki.ancol.api.service.UserApi;
import logging.log.Logger;

class InstanceIdListener implements c_2<String> {

    final AuthManager.VersionCheckListener listener;

    InstanceIdListener(AuthManager authManager, AuthManager.VersionCheckListener listener) {
        this.listener = listener;
    }

    @Override
    public void a(g_2<String> task) {
        if (!task.e()) {
            Logger.error("getInstanceId failed" + task.a());
            // A failed id lookup reports no update required and version active, so the app is
            // never blocked on this failure.
            listener.onVersionChecked(false, true, task.a().getMessage());
            return;
        }

        String token = task.b();
        Logger.debug("getInstanceId success: " + token);

        // The id is sent to the server, whose reply decides the version status.
        UserApi.checkToken(new VersionCheckHandler(this), token);
    }
}
