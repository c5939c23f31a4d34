/*
 * Static helpers shared by activities: blocking dialogs, toasts, intents for dialing, SMS, email,
 * maps, URLs, sharing and the app store, input checks for email, phone and OTP text, drawable
 * tinting, QR rendering and one shared progress dialog. Most intent launchers first ask the
 * package manager whether an app can handle the intent and do nothing when none can, while the URL
 * openers instead catch ActivityNotFoundException and only log it. The progress dialog lives in
 * one static field shared by every caller, so show and hide calls must be paired across screens.
 */
package com.brivatix.dki.ancol.qris;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Layout;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.brivatix.dki.ancol.R;
import com.brivatix.dki.ancol.auth.AnalyticsTracker;
import com.brivatix.dki.ancol.ui.component.CustomSpinner;
import com.brivatix.dki.ancol.ui.component.WebViewActivity;
import com.brivatix.dki.ancol.ui.welcome.WelcomeActivity;

import es.dmoral.toasty.Toasty;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppUtils {

    /**
     * Not cancelable, so back presses and outside touches are ignored and only the Ok button,
     * which runs the listener, closes it.
     */
    public static void showAlertDialog(Activity activity, String message, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(message);
        builder.setPositiveButton("Ok", listener);
        builder.setCancelable(false);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
    
    /**
     * Uses the window token of the activity's content view; when that view is missing, it returns
     * without touching the input method.
     */
    public static void hideKeyboard(Activity activity) {
        View view = activity.findViewById(android.R.id.content);
        if (view != null) {
            InputMethodManager imm =
                    (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
    
    /**
     * Not cancelable, so the user must choose either to update, which opens the store listing for
     * the app's package id, or to exit, which finishes the activity.
     */
    public static void showUpdateDialog(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("Mohon perbarui aplikasi Anda dengan versi terbaru");
        builder.setPositiveButton("Perbarui", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                openPlayStore(activity, "com.brivatix.dki.ancol");
            }
        });
        builder.setNegativeButton("Keluar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                activity.finish();
            }
        });
        builder.setCancelable(false);
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Called when the startup check finds this app version is no longer active: asks the user to
     * update.
     */
    public static void handleStartupFailure(Activity activity) {
        showUpdateDialog(activity);
    }
    
    public static void showToast(Context context, String message) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
        toast.show();
    }

    public static void showCustomToast(Context context, String message) {
        // Toasty's error style is used with its icon turned off by the last argument.
        Toast toast = Toasty.error(context, message, Toast.LENGTH_LONG, false);
        toast.show();
    }

    /**
     * Wraps a plain string as a form-typed body for one text part of a multipart request.
     */
    public static RequestBody createFormRequestBody(String value) {
        return RequestBody.create(MultipartBody.FORM, value);
    }

    /**
     * Scans only messages that contain otp in any letter case, splits them on single spaces and
     * returns the first six-character word that isNumeric accepts; for example, OTP code 482913
     * valid gives 482913. A word with attached punctuation, such as 482913., is seven characters
     * long and is skipped. When nothing matches, an empty string is returned.
     */
    public static String extractOtp(String message) {
        if (message.toLowerCase().contains("otp")) {
            String[] words = message.split(" ");
            for (String word : words) {
                if (word.length() == 6) {
                    // isNumeric also accepts a sign or a decimal point, so a six-character word
                    // such as 12.345 is returned as well.
                    if (FormatUtils.isNumeric(word))
                        return word;
                }
            }
        }
        return "";
    }
    
    public static void openWebView(Context context, String title, String url) {
        // The arguments are passed to WebViewActivity.createIntent as url then title, the reverse
        // of this method's own parameter order.
        context.startActivity(
                WebViewActivity.createIntent(context, url, title)
        );
    }

    /**
     * ACTION_SENDTO with an sms or smsto URI opens a messaging app with the body pre-filled; the
     * message is not sent automatically.
     */
    public static void sendSms(Context context, Uri data, String body) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(data);
        intent.putExtra("sms_body", body);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }

    /**
     * Not cancelable, so the ok listener is the only way the dialog closes.
     */
    public static void showRootedDeviceDialog(Activity activity, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("This app will not work on rooted device");
        builder.setMessage("If you would like to use this app, please unroot this device. By clicking this you agree you cannot proceed with rooted device?");
        builder.setPositiveButton("ok", listener);
        builder.setCancelable(false);
        AlertDialog alert = builder.create();
        alert.show();
    }

    public static void showLoginRequiredDialog(Activity activity, String from) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Login/Register");
        builder.setMessage("Untuk mengakses fitur ini,\nAnda harus login/register.");
        builder.setPositiveButton("Login/Register", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The tracker is initialised with this activity before the event is logged, and
                // the caller's from value goes along as the event parameter.
                AnalyticsTracker.getInstance().init(activity);
                Bundle params = new Bundle();
                params.putString("from", from);
                AnalyticsTracker.getInstance().logEvent(AnalyticsEvents.LOGIN_VIEW, params);
                activity.startActivity(
                        WelcomeActivity.createIntent(
                                activity,
                                0
                        )
                );
            }
        });
        builder.setNegativeButton("Nanti saja", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // do nothing
            }
        });
        builder.setCancelable(false);
        AlertDialog alert = builder.create();
        alert.show();
    }

    public static void openUrlChooser(Activity activity, String url) {
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://" + url;
        }
        try {
            activity.startActivity(
                    Intent.createChooser(
                            new Intent(Intent.ACTION_VIEW, Uri.parse(url)),
                            "Open With"
                    )
            );
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and does not place the call itself.
     */
    public static void dialPhone(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phone));
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }

    public static void openPlayStore(Context context, String appPackage) {
        try {
            // The market URI is tried first; when no store app handles it, the web listing URL is
            // used instead, and that second launch is not guarded.
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + appPackage)));
        } catch (ActivityNotFoundException ex) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + appPackage)));
        }
    }

    public static void sendSmsTo(Context context, String phone, String body) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("smsto:" + phone));
        intent.putExtra("sms_body", body);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }

    public static boolean isValidEmail(
            String email
    ) {
        String regex = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(email);
        return matcher.matches();
    }

    public static void dialUri(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(uri);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }

    public static Typeface getRobotoTypeface(
            Context context
    ) {
        return ResourcesCompat.getFont(context, R.font.roboto);
    }

    public static void shareText(Context context, String text){
        Intent i = new Intent();
        i.setAction(Intent.ACTION_SEND);
        i.putExtra(Intent.EXTRA_TEXT, text);
        i.setType("text/plain");
        Intent shareIntent = Intent.createChooser(i,"Share");
        context.startActivity(shareIntent);
    }

    /**
     * Builds a geo URI centred at 0,0 with the point and a label in the query, e.g. -6.12, 106.83
     * and Gate give geo:0,0?q=-6.12,106.83(Gate); the label is inserted without encoding.
     */
    public static void openMap(Context context, double latitude, double longitude, String query) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("geo:0,0?q="+latitude+","+longitude+"("+query+")"));
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }

    /**
     * Unlike openUrlChooser, adds no scheme and shows no chooser; the URL is parsed exactly as
     * given.
     */
    public static void openUrl(Activity activity, String url) {
        try {
            activity.startActivity(
                    new Intent(Intent.ACTION_VIEW, Uri.parse(url))
            );
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Relies on Android's built-in PHONE pattern, which allows digits, spaces, parentheses, dashes
     * and a leading plus.
     */
    public static boolean isValidPhone(String phone) {
        return Patterns.PHONE.matcher(phone).matches();
    }

    public static void sendEmail(Context context, String email, String subject) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        // The bare mailto: URI limits the choice to email apps, and the recipient travels in
        // EXTRA_EMAIL as a one-element array.
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra(
                Intent.EXTRA_EMAIL,
                new String[] { email }
        );
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }

    public static void sendEmailUri(Context context, Uri uri, String subject) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(uri);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }

    /**
     * Returns false when any of comma, dash, colon, at sign or dot appears; for example, Ancol
     * gives true and a.b gives false.
     */
    public static boolean isPlainWord(String str) {
        return
                !(str.contains(",")
                        || str.contains("-")
                        || str.contains(":")
                        || str.contains("@")
                        || str.contains("."));
    }

    /**
     * Only the last line's ellipsis count is checked; before layout, getLayout is null and the
     * result is false.
     */
    public static boolean isEllipsized(TextView view) {
        Layout layout = view.getLayout();
        if (layout != null) {
            int lines = layout.getLineCount();
            if (lines > 0) {
                return layout.getEllipsisCount(lines - 1) > 0;
            }
        }
        return false;
    }

    public static Typeface getRobotoMediumTypeface(
            Context context
    ) {
        return ResourcesCompat.getFont(context, R.font.roboto_medium);
    }
    
    public static int dpToPx(int dp) {
        // Uses the system display density and truncates, so 10 dp at density 2.75 gives 27 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }
    
    /**
     * One dialog reference shared by every activity that calls showProgress.
     */
    private static ProgressDialog progressDialog;
    /**
     * A null or finishing activity dismisses any dialog still held and shows nothing. Each show
     * creates a new dialog and overwrites the field, so a later hide dismisses only the most
     * recently shown one.
     */
    public static void showProgress(
            Activity activity,
            boolean isShown
    ) {
        if (activity == null || activity.isFinishing() ){
            if (progressDialog != null) {
                progressDialog.cancel();
                progressDialog.dismiss();
                progressDialog = null;
            }
            return;
        }
        
        if (isShown) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage("Loading...");
            progressDialog.show();
        } else {
            if (progressDialog != null) {
                progressDialog.cancel();
                progressDialog.dismiss();
                progressDialog = null;
            }
        }
    }
    
    /**
     * isShown is unboxed when passed on, so a null value throws NullPointerException.
     */
    public static void showLoading(Activity activity, Boolean isShown) {
        showProgress(activity, isShown);
    }

    public static Drawable tintDrawable(
            Context context,
            Drawable dr,
            int colorRes
    ) {
        Drawable wrappedDrawable = DrawableCompat.wrap(dr);
        int tintColor = ContextCompat.getColor(context, colorRes);
        // mutate gives the wrapped drawable its own state, so the tint does not carry over to
        // other users of the same drawable resource.
        DrawableCompat.setTint(wrappedDrawable.mutate(), tintColor);
        return wrappedDrawable;
    }
    
    public static Drawable tintDrawableResource(
            Context context,
            int drawableRes,
            int colorRes
    ) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
        int tintColor = ContextCompat.getColor(context, colorRes);
        DrawableCompat.setTint(wrappedDrawable.mutate(), tintColor);
        return wrappedDrawable;
    }
    
    public static String getUnixTimestamp() {
        // Whole seconds since the epoch as text; the milliseconds are dropped, e.g. 12345678 ms
        // gives 12345.
        return String.valueOf(TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()));
    }
    
    
    public static void generateQrCode(
            String data,
            ImageView imageView,
            int size
    ) throws WriterException {
        // The QR code holds the percent-encoded form of data, e.g. a space becomes %20, so a
        // scanner reads the encoded text.
        String encoded = Uri.encode(data, "utf-8");
        QRCodeWriter writer = new QRCodeWriter();
        BitMatrix matrix = writer.encode(encoded, BarcodeFormat.QR_CODE, size, size);
        
        Bitmap bmp = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < size; x++) {
            for (int y = 0; y < size; y++) {
                // Pixels are set one by one from the size-by-size matrix, with set modules black
                // and the rest white; a WriterException from encode propagates before any pixel is
                // drawn.
                bmp.setPixel(x, y, matrix.get(x, y) ? Color.BLACK: Color.WHITE);
            }
        }

        imageView.setImageBitmap(bmp);
    }
    
    public static int getStatusBarHeight(
            Activity activity
    ) {
        int statusBarHeight = 0;
        // Looks up the platform's own status_bar_height dimension; an id of 0 means it was not
        // found, and the height stays 0.
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = activity.getResources().getDimensionPixelSize(resourceId);
        }
        
        return statusBarHeight;
    }

    public static void setupSpinnerScroll(CustomSpinner spinner, int position) {
        spinner.setSpinnerEventsListener(new CustomSpinner.SpinnerEventsListener() {
            @Override
            public void onSpinnerOpened(Spinner theSpinner) {
                // Reaches the spinner's private popup to scroll its list once it is shown
                new Handler().postDelayed(() -> {
                    try {
                        Field popup = Spinner.class.getDeclaredField("mPopup");
                        popup.setAccessible(true);
                        ListPopupWindow window = (ListPopupWindow) popup.get(theSpinner);
                        final ListView popupList = window.getListView();
                        if (popupList != null){
                            popupList.smoothScrollToPosition(position/4);
                        }
                    } catch (NoSuchFieldException | IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }, 500);
            }

            @Override
            public void onSpinnerClosed(Spinner spinner) {

            }
        });
    }
}
