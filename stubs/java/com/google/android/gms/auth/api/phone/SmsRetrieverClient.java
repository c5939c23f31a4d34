// Stand-in for com.google.android.gms.auth.api.phone.SmsRetrieverClient (play-services-auth-api-phone):
// the real client asks Google Play services, which Robolectric does not have, to wait for an SMS.
// There is no SMS on this host: starting the consent flow succeeds, but no message ever arrives,
// so no SMS_RETRIEVED_ACTION broadcast is sent and the user types the code.
package com.google.android.gms.auth.api.phone;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SmsRetrieverClient {

    SmsRetrieverClient() {
    }

    public Task<Void> startSmsUserConsent(String senderPhoneNumber) {
        return Tasks.forResult(null);
    }
}
