package com.brivatix.dki.ancol.auth;

import com.google.gson.l;
import com.google.gson.n;
import com.brivatix.dki.ancol.net.BooleanErrorHandlingCallback;

class VersionCheckHandler extends BooleanErrorHandlingCallback<n> {

    final InstanceIdListener instanceIdListener;

    VersionCheckHandler(InstanceIdListener instanceIdListener) {
        this.instanceIdListener = instanceIdListener;
    }

    @Override
    public void onSuccess(n response, boolean flag, String message) {
        // Each step assumes the nested object exists; a missing key throws rather than reporting
        // an error.
        l jsonElement = response
                .a("app_versions")
                .f()
                .a("active_versions")
                .f()
                .a("android");
        String activeVersions = jsonElement.h();
        // Checks whether this build's version is among the active Android versions
        instanceIdListener.listener.onVersionChecked(!flag, activeVersions.contains("2.1.3"), message);
    }

    @Override
    public void onError(String message) {
        // Errors are treated like the id failure: no update, version active.
        instanceIdListener.listener.onVersionChecked(false, true, message);
    }
}
