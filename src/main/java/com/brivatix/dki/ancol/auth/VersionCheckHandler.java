package com.brivatix.dki.ancol.auth;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.brivatix.dki.ancol.net.BooleanErrorHandlingCallback;

class VersionCheckHandler extends BooleanErrorHandlingCallback<JsonObject> {

    final InstanceIdListener instanceIdListener;

    VersionCheckHandler(InstanceIdListener instanceIdListener) {
        this.instanceIdListener = instanceIdListener;
    }

    @Override
    public void onSuccess(JsonObject response, boolean hasError, String message) {
        // Each step assumes the nested object exists; a missing key throws rather than reporting
        // an error.
        JsonElement jsonElement = response
                .get("app_versions")
                .getAsJsonObject()
                .get("active_versions")
                .getAsJsonObject()
                .get("android");
        String activeVersions = jsonElement.getAsString();
        // Checks whether this build's version is among the active Android versions, whole: a
        // longer number that holds it, such as 2.1.30 or 12.1.3, is another version
        instanceIdListener.listener.onVersionChecked(!hasError, activeVersions.matches("(.*[^0-9.])?2\\.1\\.3([^0-9.].*)?"), message);
    }

    @Override
    public void onError(String message) {
        // Errors are treated like the id failure: session not valid, version active.
        instanceIdListener.listener.onVersionChecked(false, true, message);
    }
}
