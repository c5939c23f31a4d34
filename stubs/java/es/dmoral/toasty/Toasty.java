// Stand-in for es.dmoral.toasty.Toasty (the Toasty library is not served here): only the member
// the app calls, showing a plain android.widget.Toast without Toasty's styling or icon.
package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

public class Toasty {

    public static Toast error(Context context, CharSequence message, int duration, boolean withIcon) {
        return Toast.makeText(context, message, duration);
    }
}
