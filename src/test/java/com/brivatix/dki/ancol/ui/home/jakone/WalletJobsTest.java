/*
 * Drives the wallet screens end to end under Robolectric: scanning a QRIS code, paying a merchant
 * with a PIN, listing and opening mutations, connecting with a PIN, top-up methods and the wallet
 * detail buttons, followed by the validation rules those flows depend on. Helpers build QRIS
 * payloads from tag-length-value fields, wait for RecyclerView rows to be laid out, tap
 * home-screen buttons and register handler apps in the shadow package manager. Tests that sign in
 * each use a different phone number, so the balances and mutations one test checks are not those
 * of another test's account.
 */
package com.brivatix.dki.ancol.ui.home.jakone;

import static com.brivatix.dki.ancol.TestEnv.click;
import static com.brivatix.dki.ancol.TestEnv.open;
import static com.brivatix.dki.ancol.TestEnv.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brivatix.dki.ancol.R;
import com.brivatix.dki.ancol.TestEnv;
import com.brivatix.dki.ancol.ui.MainActivity;
import com.brivatix.dki.ancol.ui.welcome.WelcomeActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {

    /**
     * Application context, used to build intents, to reach the shadow package manager and
     * permissions, and to resolve colours.
     */
    private Application app;

    @Before
    public void setUp() {
        TestEnv.server();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Encodes one field as a two-digit tag, a two-digit length and the value, so tlv(58, "ID")
     * gives "5802ID"; values must be under 100 characters, because a longer length would print
     * three digits and shift every later field.
     */
    private static String tlv(int id, String value) {
        return String.format("%02d%02d%s", id, value.length(), value);
    }

    /** A QRIS payload as a merchant's printed code carries it; amount null for a static code. */
    private static String qris(String merchant, String amount) {
        // Fields are appended in tag order. Tag 01 is "11" when no amount is given and "12"
        // otherwise, and tag 54 appears only with an amount. Tag 26 nests two encoded fields, so
        // its length counts their full encoded text.
        return tlv(0, "01") + tlv(1, amount == null ? "11" : "12")
                + tlv(26, tlv(0, "ID.CO.QRIS.WWW") + tlv(1, "936000140000000001"))
                + tlv(52, "5812") + tlv(53, "360") + (amount == null ? "" : tlv(54, amount))
                + tlv(58, "ID") + tlv(59, merchant) + tlv(60, "JAKARTA") + tlv(63, "1A2B");
    }

    /** The rows an Epoxy list shows once it is built and laid out. */
    private static List<View> rows(Activity activity, int listId, int rowId) {
        // The RecyclerView is fetched once; its children are re-read on every poll because the
        // layout can change while idling.
        RecyclerView list = activity.findViewById(listId);
        List<View> rows = new ArrayList<>();
        // Polls until the collected rows match the adapter's item count, clearing the result on
        // each pass so a partly laid-out list never leaves stale or duplicate rows.
        TestEnv.idleUntil(() -> {
            rows.clear();
            for (int i = 0; i < list.getChildCount(); i++) {
                // The row id is looked up inside each child, so the views returned are inner
                // layouts rather than the RecyclerView children themselves; callers that need the
                // item view use getParent.
                View row = list.getChildAt(i).findViewById(rowId);
                if (row != null) {
                    rows.add(row);
                }
            }
            // An empty adapter never satisfies this check. Neither does a list with more items
            // than fit on screen, since only attached children are counted.
            return !rows.isEmpty() && rows.size() == list.getAdapter().getItemCount();
        });
        return rows;
    }

    /** Taps a wallet button of the home screen (signed in) and gives the intent it starts. */
    private static Intent fromHome(int button) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A one-element array holds the fragment because the lambda may only capture effectively
        // final locals.
        Fragment[] home = new Fragment[1];
        // Waits for the fragment tagged HOME and also for its view, because the button is looked
        // up inside that view.
        TestEnv.idleUntil(() -> (home[0] = main.getSupportFragmentManager().findFragmentByTag("HOME")) != null
                && home[0].getView() != null);
        click(home[0].getView().findViewById(button));
        // Returns the intent the click started without launching it; callers open the target
        // activity themselves.
        return TestEnv.nextStarted(main);
    }

    /** A phone app that answers an intent of this action and scheme (e-mail, SMS, dialler). */
    private void installHandler(String action, String scheme) {
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        // The component name is built from the scheme, so each scheme gets its own handler
        // activity, and addActivityIfNotPresent leaves an already added one as it is.
        ComponentName handler = new ComponentName("com.example." + scheme, "com.example." + scheme + ".Main");
        pm.addActivityIfNotPresent(handler);
        IntentFilter filter = new IntentFilter(action);
        // The DEFAULT category is required because implicit intents passed to startActivity only
        // match filters that declare it.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        pm.addIntentFilterForActivity(handler, filter);
    }

    /**
     * Signs in and opens the merchant screen for a payload. qrAmount goes into the payload as tag
     * 54 and is also passed as the amount extra. When amountTyped is not null it is typed and the
     * button is tapped; a null amountTyped leaves the screen at its first step.
     */
    private MerchantActivity payUpToPin(String phone, String amountTyped, String qrAmount) {
        TestEnv.signIn(phone);
        MerchantActivity merchant = open(MerchantActivity.class,
                MerchantActivity.newIntent(app, qris("TOKO PANTAI", qrAmount), "TOKO PANTAI", qrAmount));
        if (amountTyped != null) {
            ((TextView) merchant.findViewById(R.id.merchant_total_input)).setText(amountTyped);
            click(merchant.findViewById(R.id.merchant_btn));
        }
        return merchant;
    }

    // ---- the jobs ----

    @Test
    public void scannedQrisOpensTheMerchantScreen() {
        // Camera permission is granted first so the screen attaches its scanner view, which the
        // child count checks.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ScanToPayActivity scan = open(ScanToPayActivity.class, ScanToPayActivity.newIntent(app));
        assertEquals(1, ((ViewGroup) scan.findViewById(R.id.scantopay_scanner)).getChildCount());

        String code = qris("TOKO PANTAI", "15000");
        // Feeds a decoded result straight into the scanner callback, with no camera frame
        // involved.
        scan.handleResult(new Result(code, null, null, BarcodeFormat.QR_CODE));

        Intent next = TestEnv.nextStarted(scan);
        // The next screen receives the raw payload together with the tag 59 merchant name and the
        // tag 54 amount as extras.
        assertEquals(MerchantActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(code, next.getStringExtra("extra_qris"));
        assertEquals("TOKO PANTAI", next.getStringExtra("extra_merchant_name"));
        assertEquals("15000", next.getStringExtra("extra_transaction_amount"));
        // The scanner finishes itself once it has handed the code on.
        assertTrue(scan.isFinishing());
    }

    @Test
    public void qrisPaymentShowsItsReferenceAndTheHelpActions() {
        // An amount is typed because this payload carries none.
        MerchantActivity merchant = payUpToPin("082170000002", "15000", null);
        assertEquals("TOKO PANTAI", text(merchant, R.id.merchant_title));
        // 15000 is shown as IDR 15.000, using a dot as the thousands separator.
        assertEquals("IDR 15.000", text(merchant, R.id.merchant_amount));

        ((TextView) merchant.findViewById(R.id.merchant_pin)).setText("123456");
        // Typing all six PIN digits submits the payment with no tap; the test only waits for the
        // result layout to appear.
        assertTrue(TestEnv.idleUntil(
                () -> merchant.findViewById(R.id.merchant_result_layout).getVisibility() == View.VISIBLE));
        assertEquals("Pembayaran Berhasil", text(merchant, R.id.merchant_result_title));
        // The subtitle holds the payment reference, which begins with JK.
        assertTrue(text(merchant, R.id.merchant_result_subtitle).startsWith("JK"));

        // Handler apps are registered so that the intent of each help action resolves to an
        // activity.
        installHandler(Intent.ACTION_SENDTO, "mailto");
        installHandler(Intent.ACTION_SENDTO, "smsto");
        installHandler(Intent.ACTION_DIAL, "tel");
        // CALL_PHONE is granted before the phone action, which is expected to start a dial intent.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        click(merchant.findViewById(R.id.customer_info_email));
        Intent mail = TestEnv.nextStarted(merchant);
        // The e-mail intent carries a bare mailto: URI and puts the address in EXTRA_EMAIL.
        assertEquals("mailto:", mail.getDataString());
        assertEquals("customercare@company.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        click(merchant.findViewById(R.id.customer_info_message));
        assertEquals("smsto:081200000000", TestEnv.nextStarted(merchant).getDataString());
        click(merchant.findViewById(R.id.customer_info_phone));
        Intent dial = TestEnv.nextStarted(merchant);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:081200000000", dial.getDataString());

        assertEquals("Kembali ke Home", text(merchant, R.id.merchant_result_btn));
        click(merchant.findViewById(R.id.merchant_result_btn));
        // The result button closes the merchant screen rather than starting a new one.
        assertTrue(merchant.isFinishing());
    }

    @Test
    public void mutationListOpensTheDetailsOfATransaction() {
        TestEnv.signIn("082170000003");
        MutationJakOneActivity mutations = open(MutationJakOneActivity.class,
                MutationJakOneActivity.newIntent(app, "123456"));
        List<View> rows = rows(mutations, R.id.mutation_jakone_list, R.id.mutation_item_layout);
        // A fresh account holds a single mutation, the IDR 500.000 initial balance.
        assertEquals("IDR 500.000", text(mutations, R.id.mutation_jakone_amount));
        assertEquals(1, rows.size());
        assertEquals("Saldo awal JakOne", ((TextView) rows.get(0).findViewById(R.id.mutation_item_title)).getText());

        // Tapping the inner row layout returned by rows starts the details screen.
        click(rows.get(0));
        Intent next = TestEnv.nextStarted(mutations);
        assertEquals(MutationDetailsJakOneActivity.class.getName(), next.getComponent().getClassName());
        // The recorded intent is opened by hand, since Robolectric records activity starts without
        // launching them.
        MutationDetailsJakOneActivity details = open(MutationDetailsJakOneActivity.class, next);
        // The reference is #JK followed by exactly eleven digits, and the date below must match
        // the yyyy-MM-dd HH:mm:ss layout.
        assertTrue(text(details, R.id.mutation_details_ref).matches("#JK\\d{11}"));
        assertEquals("Saldo awal JakOne", text(details, R.id.mutation_details_title));
        assertEquals("credit", text(details, R.id.mutation_details_transaction_status));
        assertTrue(text(details, R.id.mutation_details_transaction_status_date)
                .matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
        assertEquals("IDR 500.000", text(details, R.id.mutation_details_amount));
        // The initial credit has no admin fee, so the total equals the amount.
        assertEquals("IDR 0", text(details, R.id.mutation_details_admin_fee));
        assertEquals("IDR 500.000", text(details, R.id.mutation_details_total));
        assertEquals("JakOne", text(details, R.id.mutation_details_source));
        assertEquals("system", text(details, R.id.mutation_details_description));
    }

    @Test
    public void connectWithPinShowsThePhoneAndOpensTheMutations() {
        TestEnv.signIn("082170000004");
        // The connect screen is reached through the home mutation button.
        ConnectJakOneActivity connect = open(ConnectJakOneActivity.class, fromHome(R.id.home_mutation));
        // The signed-in number appears only after loading, so it is awaited.
        assertTrue(TestEnv.idleUntil(() -> text(connect, R.id.jakone_connect_phone).equals("082170000004")));

        ((TextView) connect.findViewById(R.id.jakone_connect_pin)).setText("654321");

        // Typing a six-digit PIN starts the mutation screen with no tap and carries the PIN as
        // extra_pin.
        Intent next = TestEnv.nextStarted(connect);
        assertEquals(MutationJakOneActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("654321", next.getStringExtra("extra_pin"));
        assertTrue(connect.isFinishing());
    }

    @Test
    public void topUpMethodShowsItsAccountCopyAndSteps() {
        TestEnv.signIn("082170000005");
        TopUpListActivity list = open(TopUpListActivity.class, fromHome(R.id.home_topup));
        List<View> methods = rows(list, R.id.top_up_list, R.id.top_up_list_item_layout);
        // Two methods are listed, with the bank transfer first.
        assertEquals(2, methods.size());
        assertEquals("Transfer Bank DKI", ((TextView) methods.get(0).findViewById(R.id.top_up_list_item_title)).getText());

        click(methods.get(0));
        TopUpDetailsActivity details = open(TopUpDetailsActivity.class, TestEnv.nextStarted(list));
        assertEquals("Bank DKI", text(details, R.id.top_up_details_bank_name));
        // The account number is 9001 followed by the signed-in phone, 082170000005.
        assertEquals("9001082170000005", text(details, R.id.top_up_details_bank_number));
        assertEquals("Sari Dewi", text(details, R.id.top_up_details_name));

        // Copying puts the number on the clipboard and confirms it with a toast.
        click(details.findViewById(R.id.top_up_details_bank_number_copy));
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("9001082170000005", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Nomor rekening sudah tersalin", ShadowToast.getTextOfLatestToast());

        List<View> steps = rows(details, R.id.top_up_details_how_list, R.id.top_up_step_item_layout);
        assertEquals(2, steps.size());
        // The step returned is the inner layout; its parent holds the description, which starts
        // hidden and is shown by tapping the row.
        View step = (View) steps.get(0).getParent();
        TextView description = step.findViewById(R.id.top_up_step_item_description);
        assertEquals(View.GONE, description.getVisibility());
        click(steps.get(0));
        assertEquals(View.VISIBLE, description.getVisibility());
        assertTrue(description.getText().toString().contains("Masukkan kartu dan PIN."));
    }

    @Test
    public void jakOneDetailButtonsOpenTheStoreAndRegistration() {
        // Opened with no extras and no sign-in.
        DetailJakOneActivity detail = open(DetailJakOneActivity.class, new Intent(app, DetailJakOneActivity.class));
        click(detail.findViewById(R.id.details_jakone_button));
        Intent store = TestEnv.nextStarted(detail);
        // The store button opens the market URI for the package named by jakone_app_package.
        assertEquals("market://details?id=" + app.getString(R.string.jakone_app_package), store.getDataString());

        click(detail.findViewById(R.id.details_jakone_create_button));
        Intent create = TestEnv.nextStarted(detail);
        assertEquals(WelcomeActivity.class.getName(), create.getComponent().getClassName());
        // Create account opens the welcome screen with destination 1; the default of 0 makes a
        // missing extra fail this check.
        assertEquals(1, create.getIntExtra("extra_destination", 0));
    }

    // ---- the rules they rest on ----

    @Test
    public void amountAndPinChecksAndAPresetAmount() {
        // An empty amount is refused with a toast, and the amount step stays visible.
        MerchantActivity merchant = payUpToPin("082170000006", "", null);
        assertEquals("Jumlah wajib diisi", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, merchant.findViewById(R.id.merchant_total_layout).getVisibility());

        ((TextView) merchant.findViewById(R.id.merchant_total_input)).setText("2500");
        click(merchant.findViewById(R.id.merchant_btn));
        ((TextView) merchant.findViewById(R.id.merchant_pin)).setText("123");
        // A three-digit PIN is submitted with the button and refused, so no result is shown.
        click(merchant.findViewById(R.id.merchant_btn));
        assertEquals("Pin wajib diisi", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, merchant.findViewById(R.id.merchant_result_layout).getVisibility());

        // a code that carries its amount starts at the PIN step
        MerchantActivity preset = open(MerchantActivity.class,
                MerchantActivity.newIntent(app, qris("WARUNG", "20000"), "WARUNG", "20000"));
        // A payload that carries an amount skips the amount step and opens at the PIN step,
        // showing 20000 as IDR 20.000.
        assertEquals(View.VISIBLE, preset.findViewById(R.id.merchant_pin_layout).getVisibility());
        assertEquals("IDR 20.000", text(preset, R.id.merchant_amount));

        ConnectJakOneActivity connect = open(ConnectJakOneActivity.class, ConnectJakOneActivity.newIntent(app));
        ((TextView) connect.findViewById(R.id.jakone_connect_pin)).setText("12345");
        // The connect screen also refuses a five-digit PIN and stays open.
        click(connect.findViewById(R.id.jakone_connect_btn));
        assertEquals("Pin wajib diisi", ShadowToast.getTextOfLatestToast());
        assertFalse(connect.isFinishing());
    }

    @Test
    public void paymentAboveTheBalanceIsRefusedWithTheServersMessage() {
        // The preset 600000 is more than the IDR 500.000 initial balance, so the server refuses
        // the payment.
        MerchantActivity merchant = payUpToPin("082170000007", null, "600000");
        ((TextView) merchant.findViewById(R.id.merchant_pin)).setText("123456");
        // The toast carries the server's refusal text and is awaited, since it only arrives once
        // the payment call has been answered.
        assertTrue(TestEnv.idleUntil(() -> "Saldo JakOne anda tidak mencukupi".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(View.GONE, merchant.findViewById(R.id.merchant_result_layout).getVisibility());
        // After the refusal the screen stays at the PIN step, ready for another try.
        assertEquals(View.VISIBLE, merchant.findViewById(R.id.merchant_pin_layout).getVisibility());
    }

    @Test
    public void mutationsShowMoneyInAndOutBySignColourAndRupiah() {
        // A fractional amount, 15000.75, is typed.
        MerchantActivity merchant = payUpToPin("082170000008", "15000.75", null);
        ((TextView) merchant.findViewById(R.id.merchant_pin)).setText("123456");
        assertTrue(TestEnv.idleUntil(
                () -> merchant.findViewById(R.id.merchant_result_layout).getVisibility() == View.VISIBLE));

        MutationJakOneActivity mutations = open(MutationJakOneActivity.class,
                MutationJakOneActivity.newIntent(app, "123456"));
        List<View> rows = rows(mutations, R.id.mutation_jakone_list, R.id.mutation_item_layout);
        assertEquals(2, rows.size());
        // 485.000 is 500.000 minus 15.000, so the .75 reaches neither the charged amount nor the
        // balance.
        assertEquals("IDR 485.000", text(mutations, R.id.mutation_jakone_amount));
        // Rows are newest first, so the payment comes before the initial credit.
        View out = rows.get(0), in = rows.get(1);
        assertEquals("Pembayaran QRIS", ((TextView) out.findViewById(R.id.mutation_item_title)).getText());
        // Money out is shown in scarlet_two with the out icon, and money in in green with the in
        // icon.
        assertMutation(out, "IDR 15.000", R.color.scarlet_two, R.drawable.ic_mutation_out);
        assertMutation(in, "IDR 500.000", R.color.green, R.drawable.ic_mutation_in);
    }

    /**
     * Compares the resolved colour value rather than the resource id, and identifies the icon by
     * the resource its shadow drawable was created from.
     */
    private void assertMutation(View row, String amount, int colour, int icon) {
        TextView tvAmount = row.findViewById(R.id.mutation_item_amount);
        assertEquals(amount, tvAmount.getText().toString());
        assertEquals(ContextCompat.getColor(app, colour), tvAmount.getCurrentTextColor());
        assertEquals(icon, shadowOf(((ImageView) row.findViewById(R.id.mutation_item_icon)).getDrawable())
                .getCreatedFromResId());
    }

    @Test
    public void scannerClosesWithoutCameraAndResumesOnAnUnreadableCode() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ScanToPayActivity scan = open(ScanToPayActivity.class, ScanToPayActivity.newIntent(app));
        scan.handleResult(new Result("not a qris code", null, null, BarcodeFormat.QR_CODE));
        // An unreadable code is rejected. After three idle seconds nothing has started and the
        // scanner is still open, so scanning resumes instead of closing.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertNull(shadowOf(scan).getNextStartedActivity());
        assertFalse(scan.isFinishing());

        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        ScanToPayActivity denied = open(ScanToPayActivity.class, ScanToPayActivity.newIntent(app));
        // With the camera denied, the screen asks through Dexter, which shows up as a started
        // DexterActivity intent.
        Intent dexter = TestEnv.nextStarted(denied);
        assertNotNull(dexter);
        Activity ask = Robolectric.buildActivity(com.karumi.dexter.DexterActivity.class, dexter).setup().get();
        // Answering the request with PERMISSION_DENIED drives Dexter's denial path. The scanner
        // then finishes with a toast and never attaches its scanner view.
        ask.onRequestPermissionsResult(42, new String[] {Manifest.permission.CAMERA},
                new int[] {android.content.pm.PackageManager.PERMISSION_DENIED});
        assertTrue(TestEnv.idleUntil(denied::isFinishing));
        assertEquals("Please allow permission to use this feature", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ViewGroup) denied.findViewById(R.id.scantopay_scanner)).getChildCount());

        // refused once before: Android wants a rationale, and the camera is still asked for
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        // With a rationale flagged, Dexter still requests the camera permission from its own
        // activity.
        ScanToPayActivity again = open(ScanToPayActivity.class, ScanToPayActivity.newIntent(app));
        Activity askAgain = Robolectric.buildActivity(com.karumi.dexter.DexterActivity.class, TestEnv.nextStarted(again)).setup().get();
        assertNotNull(shadowOf(askAgain).getLastRequestedPermission());
    }
}
