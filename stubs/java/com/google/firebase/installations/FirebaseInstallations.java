// Stand-in for com.google.firebase.installations.FirebaseInstallations (firebase-installations):
// the real one needs an initialised FirebaseApp (google-services config) and Firebase's servers,
// neither of which exists under Robolectric. getInstance() receives no Context, so the
// installation id is made once per process, in the real format (22 url-safe base64 characters
// whose first 4 bits are 0111), and kept in memory.
package com.google.firebase.installations;

import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.nio.ByteBuffer;
import java.util.UUID;

public class FirebaseInstallations {

    private static FirebaseInstallations instance;

    private final String id;

    private FirebaseInstallations() {
        UUID uuid = UUID.randomUUID();
        ByteBuffer bytes = ByteBuffer.wrap(new byte[17]);
        bytes.putLong(uuid.getMostSignificantBits());
        bytes.putLong(uuid.getLeastSignificantBits());
        byte[] fid = bytes.array();
        fid[16] = fid[0];
        fid[0] = (byte) (0x70 | (fid[0] & 0x0F));
        id = Base64.encodeToString(fid, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP).substring(0, 22);
    }

    public static synchronized FirebaseInstallations getInstance() {
        if (instance == null) {
            instance = new FirebaseInstallations();
        }
        return instance;
    }

    public Task<String> getId() {
        return Tasks.forResult(id);
    }
}
