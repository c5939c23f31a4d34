/*
 * Drives the ticket tab, the buy screen with its date picker and cart, the order summary and the
 * payment screen under Robolectric. Each test checks what a screen shows and which screen it
 * starts next. Helpers build the state a test needs through the app's own services: signIn reads
 * the account after signing in, order creates an order for VISIT and can also pay it, and
 * summaryIntent prices an order list the way the buy screen does. Started intents are either
 * asserted on or opened with TestEnv.open. A child screen's result is handed back to its caller
 * with receiveResult, because Robolectric does not deliver it.
 */
package com.brivatix.dki.ancol.ui.ticket;

import static com.brivatix.dki.ancol.TestEnv.click;
import static com.brivatix.dki.ancol.TestEnv.open;
import static com.brivatix.dki.ancol.TestEnv.row;
import static com.brivatix.dki.ancol.TestEnv.text;
import static com.brivatix.dki.ancol.TestEnv.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProviders;

import com.brivatix.dki.ancol.R;
import com.brivatix.dki.ancol.TestEnv;
import com.brivatix.dki.ancol.TestEnv.Answer;
import com.brivatix.dki.ancol.api.service.AccountApi;
import com.brivatix.dki.ancol.auth.OrderService;
import com.brivatix.dki.ancol.model.RecreationUnit;
import com.brivatix.dki.ancol.model.UserProfile;
import com.brivatix.dki.ancol.model.order.Order;
import com.brivatix.dki.ancol.model.order.OrderSummary;
import com.brivatix.dki.ancol.ui.MainActivity;
import com.brivatix.dki.ancol.ui.component.FilterBottomSheet;
import com.brivatix.dki.ancol.ui.component.WebViewActivity;
import com.brivatix.dki.ancol.ui.welcome.PinActivity;
import com.brivatix.dki.ancol.ui.otp.OTPActivity;
import com.brivatix.dki.ancol.ui.ticket.details.BuyTicketActivity;
import com.brivatix.dki.ancol.ui.ticket.details.BuyTicketDetailsActivity;
import com.brivatix.dki.ancol.ui.ticket.details.ChooseDateActivity;
import com.brivatix.dki.ancol.ui.ticket.details.CartViewModel;
import com.brivatix.dki.ancol.ui.ticket.details.OrderSummaryActivity;
import com.brivatix.dki.ancol.ui.ticket.details.OrderResultActivity;
import com.brivatix.dki.ancol.ui.ticket.details.TicketDetailsActivity;
import com.brivatix.dki.ancol.ui.ticket.details.TicketOrderListActivity;
import com.brivatix.dki.ancol.ui.ticket.payment.PaymentActivity;

import java.time.LocalDate;
import java.time.ZoneId;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 1-4 of the ticket area: the ticket tab, buying, the order summary and the payment. */
@RunWith(RobolectricTestRunner.class)
public class TicketBuyingJobsTest {

    /**
     * Tomorrow in the Jakarta time zone, in ISO form (yyyy-MM-dd, from LocalDate.toString). Every
     * order the helpers create uses it as its visit day. A fixed zone keeps it one day ahead
     * whatever zone the machine running the tests uses.
     */
    private static final String VISIT = LocalDate.now(ZoneId.of("Asia/Jakarta")).plusDays(1).toString();

    /**
     * The Robolectric application, used to build intents, resolve links through its package
     * manager and read colours.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Called before each test, ahead of any sign-in or API call the test makes; later calls to
        // TestEnv.server() give the tests OTPs and let them move time on.
        TestEnv.server();
    }

    /** A signed-in user whose account the app has read (GET account), as it does before it orders. */
    private static UserProfile signIn(String phone) {
        TestEnv.signIn(phone);
        // Answer collects the callback's outcome; await blocks until it arrives and returns an
        // Answer whose ok and error fields can be read straight after.
        Answer<UserProfile> account = new Answer<>();
        AccountApi.getAccount(account);
        // The error field is not checked here, so a failed account read returns null rather than
        // failing at this point.
        return account.await().ok;
    }

    /** Orders "id;count;..." for tomorrow through the app's OrderService, and pays it when asked. */
    private static Order order(String orderList, boolean pay) {
        Answer<Order> ordered = new Answer<>();
        // The order list is id;count pairs joined by semicolons; for example "2;1" is one ticket
        // of id 2 and "3;1;5;2" is one of id 3 and two of id 5.
        OrderService.getInstance().createOrder(ordered, orderList, VISIT);
        // A non-null error fails the test here rather than later on a null order.
        assertNull(ordered.await().error);
        if (!pay) {
            return ordered.ok;
        }
        Answer<Order> paid = new Answer<>();
        // Pays with 123456, the same six digits job4 types into the PIN screen; the caller gets
        // the Order that payOrder returns in place of the unpaid one.
        OrderService.getInstance().payOrder(paid, ordered.ok.orderNumber, "123456");
        assertNull(paid.await().error);
        return paid.ok;
    }

    /** The order summary as the buy screen opens it after pricing "id;count;..." (tiket-order/calculate). */
    private Intent summaryIntent(String orderList, String date) {
        Answer<OrderSummary> priced = new Answer<>();
        // Pricing goes through the server first, so the summary opens with the same
        // server-computed OrderSummary the buy screen would pass it.
        OrderService.getInstance().calculateOrder(priced, orderList, date);
        assertNull(priced.await().error);
        return OrderSummaryActivity.createIntent(context, priced.ok, orderList, date);
    }

    /** The next started intent for the given screen, passing over those of the back stack built under it. */
    private static Intent next(Activity from, Class<? extends Activity> screen) {
        // Walks the queue of started intents and drops each one for another screen, which skips
        // the parent screens started together with the target.
        Intent next = TestEnv.nextStarted(from);
        while (next != null && !screen.getName().equals(next.getComponent().getClassName())) {
            next = TestEnv.nextStarted(from);
        }
        // If the queue runs out before the target appears, next is null and the test fails here.
        assertNotNull(next);
        return next;
    }

    /** Taps a button of a ticket row, then waits until the row shows the count the tap leads to. */
    private static void tapTicket(View list, String name, int button, String count) {
        // The row is looked up again after the click because the list may rebind it.
        click(row(list, name).findViewById(button));
        // The wait returns false if the counter never shows count, and assertTrue then fails. To
        // check a refused tap, pass the count the row already shows.
        assertTrue(TestEnv.idleUntil(() -> ((TextView) row(list, name).findViewById(R.id.ticket_list_item_counter))
                .getText().toString().equals(count)));
    }

    /** The buy screen as the ticket tab's buy button opens it, with the units of tiket/home. */
    private BuyTicketActivity buyScreen() {
        TicketFragment tab = ticketTab();
        // The wait's result is not asserted, so it only gives the tab time to load; the
        // empty-ticket message it waits for exists only for users with no tickets, which both
        // callers are.
        TestEnv.idleUntil(() -> row(tab.getView().findViewById(R.id.ticket_list_tickets), "Anda belum memiliki tiket.") != null);
        click(tab.getView().findViewById(R.id.ticket_buy_btn));
        // The buy button's intent carries the units the buy screen reads from extra_recreations.
        return open(BuyTicketActivity.class, TestEnv.nextStarted(tab.getActivity()));
    }

    /** Taps a day of the date picker's calendar, counted from today, on its month's page. */
    private static void tapDay(ChooseDateActivity chooser, int fromToday) {
        Calendar day = Calendar.getInstance();
        // The target day on the device calendar: fromToday -2 is the day before yesterday, 1 is
        // tomorrow.
        day.add(Calendar.DAY_OF_MONTH, fromToday);
        List<GridView> grids = new ArrayList<>();
        // The calendar can hold several month pages, so every GridView under it is searched.
        collect(chooser.findViewById(R.id.choose_date_calendar), GridView.class, grids);
        for (GridView grid : grids) {
            for (int i = 0; i < grid.getCount(); i++) {
                Calendar cell = Calendar.getInstance();
                cell.setTime((Date) grid.getItemAtPosition(i));
                Calendar middle = Calendar.getInstance();
                middle.setTime((Date) grid.getItemAtPosition(15)); // always within the page's month
                // A page also shows days spilling over from the months next to it. So a cell
                // counts only when its page's month, read from the middle cell, is the target's
                // month and the cell is the target day. Otherwise the same date could match as a
                // spill-over cell on the wrong page.
                if (middle.get(Calendar.MONTH) == day.get(Calendar.MONTH)
                        && cell.get(Calendar.YEAR) == day.get(Calendar.YEAR)
                        && cell.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR)) {
                    // getChildAt counts only laid-out children, so the adapter position i is
                    // shifted by the first visible position to reach the cell's view.
                    grid.performItemClick(grid.getChildAt(i - grid.getFirstVisiblePosition()), i, i);
                    // Idling lets the click's effects, such as a toast or the picker finishing,
                    // happen before the caller asserts.
                    shadowOf(Looper.getMainLooper()).idle();
                    return;
                }
            }
        }
        // Reached when no page lays out the day, for example a date beyond the months the picker
        // holds.
        throw new AssertionError("no such day on the calendar");
    }

    /**
     * Depth-first search that adds every view of the given type in layout order. A matching view
     * is not searched further, so a match nested inside another match is not collected.
     */
    private static <V extends View> void collect(View view, Class<V> type, List<V> out) {
        if (type.isInstance(view)) {
            out.add(type.cast(view));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, out);
            }
        }
    }

    /** The ticket tab as the bottom navigation shows it. */
    private TicketFragment ticketTab() {
        // Page 1 of the main screen holds the ticket tab, which is then looked up by its fragment
        // tag.
        MainActivity main = open(MainActivity.class, MainActivity.createPageIntent(context, 1));
        TicketFragment tab = (TicketFragment) main.getSupportFragmentManager().findFragmentByTag("TICKET");
        assertNotNull(tab);
        return tab;
    }

    @Test
    public void job1_ticketTabListsTicketsAndOrdersAndOpensThem() {
        // No one is signed in yet: the tab shows its login prompt, and the buy button opens a
        // login dialog instead of the buy screen.
        TicketFragment guest = ticketTab();
        View tickets = guest.getView().findViewById(R.id.ticket_list_tickets);
        assertTrue(TestEnv.idleUntil(() -> row(tickets, "Silahkan login untuk melihat tiket Anda.") != null));
        click(guest.getView().findViewById(R.id.ticket_buy_btn));
        assertEquals("Login/Register", ((AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());

        // One user gets three orders: id 2 paid, id 5 paid, and id 2 again left unpaid, so both
        // lists have rows in both states.
        signIn("082180000101");
        Order issued = order("2;1", true);
        order("5;1", true);
        Order unpaid = order("2;1", false);
        TicketFragment tab = ticketTab();
        View ticketList = tab.getView().findViewById(R.id.ticket_list_tickets);
        View orderList = tab.getView().findViewById(R.id.ticket_list_orders);
        // Both lists load on their own, so the wait covers the two rows together.
        assertTrue(TestEnv.idleUntil(() -> row(ticketList, "Tiket Masuk Pantai") != null
                && row(orderList, "Pesanan: " + unpaid.orderNumber) != null));
        assertNotNull(row(ticketList, "Annual Pass Dufan"));
        // A paid order's row carries the issued-ticket label.
        assertTrue(texts(row(orderList, "Pesanan: " + issued.orderNumber)).contains("Tiket Terbit"));

        click(row(ticketList, "Tiket Masuk Pantai").findViewById(R.id.ticket_item_layout));
        // A ticket row starts a VIEW link, not an explicit intent, so the package manager's
        // resolution shows which screen would take it.
        Intent link = TestEnv.nextStarted(tab.getActivity());
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(TicketDetailsActivity.class.getName(), context.getPackageManager()
                .resolveActivity(link, 0).activityInfo.name);

        click(row(orderList, "Pesanan: " + issued.orderNumber).findViewById(R.id.order_item_layout));
        Intent result = TestEnv.nextStarted(tab.getActivity());
        assertEquals(OrderResultActivity.class.getName(), result.getComponent().getClassName());
        // A paid order opens the result screen by its order number; the unpaid one below opens
        // payment instead.
        assertEquals(issued.orderNumber, result.getStringExtra("extra_order_number"));
        click(row(orderList, "Pesanan: " + unpaid.orderNumber).findViewById(R.id.order_item_layout));
        Intent payment = TestEnv.nextStarted(tab.getActivity());
        assertEquals(PaymentActivity.class.getName(), payment.getComponent().getClassName());

        click(tab.getView().findViewById(R.id.ticket_see_all_tickets));
        // The two see-all buttons open the list screen with extra_type 0 for tickets and 1 for
        // orders.
        assertEquals(0, TestEnv.nextStarted(tab.getActivity()).getIntExtra("extra_type", -1));
        click(tab.getView().findViewById(R.id.ticket_see_all_orders));
        Intent orders = TestEnv.nextStarted(tab.getActivity());
        assertEquals(TicketOrderListActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals(1, orders.getIntExtra("extra_type", -1));

        click(tab.getView().findViewById(R.id.ticket_buy_btn));
        Intent buy = TestEnv.nextStarted(tab.getActivity());
        assertEquals(BuyTicketActivity.class.getName(), buy.getComponent().getClassName());
        // The units come as a parcelable list from tiket/home; only the first one's name is
        // checked.
        List<RecreationUnit> units = buy.getParcelableArrayListExtra("extra_recreations");
        assertEquals("Dunia Fantasi", units.get(0).name);
    }

    @Test
    public void job2_buyingPicksADateFiltersByUnitAndFillsTheCart() {
        String phone = "082180000201";
        signIn(phone);
        BuyTicketActivity buy = buyScreen();
        View list = buy.findViewById(R.id.ticket_buy_list);
        // Until a date is picked, the list holds only the pick-a-date prompt.
        assertTrue(TestEnv.idleUntil(() -> row(list, "Silahkan Pilih Tanggal Terlebih Dahulu") != null));

        click(buy.findViewById(R.id.ticket_buy_filter_date_layout));
        Intent pick = TestEnv.nextStarted(buy);
        ChooseDateActivity chooser = open(ChooseDateActivity.class, pick);
        // A past day is refused with a toast and the picker stays open; tomorrow is accepted and
        // finishes it.
        tapDay(chooser, -2);
        assertEquals("Silahkan pilih tanggal lainnya", ShadowToast.getTextOfLatestToast());
        assertFalse(chooser.isFinishing());
        tapDay(chooser, 1);
        assertTrue(chooser.isFinishing());
        // The picker's result intent is passed to the buy screen by hand, since Robolectric does
        // not deliver it.
        shadowOf(buy).receiveResult(pick, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
        assertTrue(TestEnv.idleUntil(() -> row(list, "Tiket Masuk Pantai") != null));
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // The header shows the picked day formatted in an Indonesian locale, so the month name
        // comes out in Indonesian.
        assertEquals(new SimpleDateFormat("dd MMM yyyy", new Locale("id", "ID")).format(tomorrow.getTime()),
                text(buy, R.id.ticket_buy_date));
        assertEquals(List.of("Dunia Fantasi"), texts(row(list, "Dunia Fantasi"))); // the unit's header row
        // Rows are grouped per unit: a header row holding only the unit name, then ticket rows
        // whose first three texts are name, unit and price.
        assertEquals(List.of("Tiket Dufan Reguler", "Dunia Fantasi", "IDR 250.000"),
                texts(row(list, "Tiket Dufan Reguler")).subList(0, 3));

        click(buy.findViewById(R.id.ticket_buy_filter_recreation_layout));
        // Idling lets the sheet's show transaction run, so the fragment can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        FilterBottomSheet sheet = (FilterBottomSheet) buy.getSupportFragmentManager().findFragmentByTag("BuyTicketActivity");
        RadioGroup units = sheet.getDialog().findViewById(R.id.filter_radiogroup);
        click(units.getChildAt(4)); // Pantai Ancol
        assertEquals("Pantai Ancol", text(buy, R.id.ticket_buy_filter_recreation));
        // Filtering by one unit removes the other units' rows.
        assertTrue(TestEnv.idleUntil(() -> row(list, "Tiket Dufan Reguler") == null));
        assertNotNull(row(list, "Tiket Masuk Pantai"));

        click(row(list, "Tiket Masuk Pantai").findViewById(R.id.ticket_list_item_detail_button));
        BuyTicketDetailsActivity details = open(BuyTicketDetailsActivity.class, TestEnv.nextStarted(buy));
        // The detail price of 25.000 is what the cart totals below are built on.
        assertEquals("IDR 25.000", text(details, R.id.ticket_buy_details_price));
        assertEquals("Masuk kawasan pantai untuk satu orang.", text(details, R.id.ticket_buy_details_description).trim());

        // the e-mail is not verified yet: the first add asks for the e-mail OTP instead
        click(row(list, "Tiket Masuk Pantai").findViewById(R.id.ticket_list_item_button));
        // The e-mail is the phone number plus a fixed domain, so lastOtp gives the code sent to
        // this account.
        OTPActivity otp = open(OTPActivity.class, TestEnv.nextStarted(buy));
        ((TextView) otp.findViewById(R.id.otp_pin)).setText(TestEnv.server().lastOtp(phone + "@mail.example"));
        click(otp.findViewById(R.id.otp_login));
        assertTrue(TestEnv.idleUntil(otp::isFinishing));
        // The tap that led to verification put nothing in the cart, so the trolley bar stays
        // hidden.
        assertEquals(View.GONE, buy.findViewById(R.id.ticket_buy_trolley_layout).getVisibility());

        // Add, plus, plus, minus gives 1, 2, 3, then 2 tickets.
        tapTicket(list, "Tiket Masuk Pantai", R.id.ticket_list_item_button, "1");
        assertEquals("1 Tiket", text(buy, R.id.ticket_buy_total));
        assertEquals(View.VISIBLE, buy.findViewById(R.id.ticket_buy_trolley_layout).getVisibility());
        tapTicket(list, "Tiket Masuk Pantai", R.id.ticket_list_item_plus, "2");
        tapTicket(list, "Tiket Masuk Pantai", R.id.ticket_list_item_plus, "3");
        tapTicket(list, "Tiket Masuk Pantai", R.id.ticket_list_item_minus, "2");
        assertEquals("2 Tiket", text(buy, R.id.ticket_buy_total));
        // 2 × 25.000 = 50.000.
        assertEquals("IDR 50.000", text(buy, R.id.ticket_buy_total_price));

        click(buy.findViewById(R.id.ticket_buy_button));
        Intent summary = TestEnv.nextStarted(buy);
        assertEquals(OrderSummaryActivity.class.getName(), summary.getComponent().getClassName());
        // The cart is sent as "5;2", id 5 with count 2, together with the priced summary: 2 ×
        // 25.000 = 50.000.
        assertEquals("5;2", summary.getStringExtra("extra_order_list"));
        OrderSummary order = summary.getParcelableExtra("extra_order");
        assertEquals(50000, order.subTotal);
    }

    @Test
    public void job3_orderSummaryEditsItemsAndConfirmsIntoPayment() {
        signIn("082180000301");
        // Opens the summary as the buy screen would, with one of id 3 and two of id 5.
        OrderSummaryActivity summary = open(OrderSummaryActivity.class, summaryIntent("3;1;5;2", VISIT));
        View list = summary.findViewById(R.id.order_summary_list);
        assertTrue(TestEnv.idleUntil(() -> row(list, "Tiket Atlantis") != null && row(list, "Tiket Masuk Pantai") != null));
        assertEquals("Subtotal (3 tiket)", text(summary, R.id.order_summary_subtotal_caption));
        // 120.000 for id 3 plus 2 × 25.000 for id 5 gives 170.000; the 5.000 service fee makes
        // 175.000.
        assertEquals("IDR 170.000", text(summary, R.id.order_summary_subtotal));
        assertEquals("Biaya Layanan", text(summary, R.id.order_summary_admin_caption));
        assertEquals("IDR 5.000", text(summary, R.id.order_summary_admin));
        assertEquals("IDR 175.000", text(summary, R.id.order_summary_total));

        // A third of id 5 makes 4 tickets: 120.000 + 75.000 + 5.000 = 200.000. The labels update
        // without waiting.
        click(row(list, "Tiket Masuk Pantai").findViewById(R.id.order_summary_item_plus));
        assertEquals("Subtotal (4 tiket)", text(summary, R.id.order_summary_subtotal_caption));
        assertEquals("IDR 200.000", text(summary, R.id.order_summary_total));
        click(row(list, "Tiket Atlantis").findViewById(R.id.order_summary_item_delete));
        // Deleting id 3 leaves 3 × 25.000 = 75.000, and 80.000 with the fee.
        assertTrue(TestEnv.idleUntil(() -> row(list, "Tiket Atlantis") == null));
        assertEquals("Subtotal (3 tiket)", text(summary, R.id.order_summary_subtotal_caption));
        assertEquals("IDR 75.000", text(summary, R.id.order_summary_subtotal));
        assertEquals("IDR 80.000", text(summary, R.id.order_summary_total));

        click(summary.findViewById(R.id.order_summary_button));
        // Confirming opens the terms page first; accepting it is simulated by handing RESULT_OK
        // back.
        Intent terms = TestEnv.nextStarted(summary);
        assertEquals(WebViewActivity.class.getName(), terms.getComponent().getClassName());
        assertEquals("Pernyataan dan Ketentuan", terms.getStringExtra("title"));
        shadowOf(summary).receiveResult(terms, Activity.RESULT_OK, null);
        Intent payment = next(summary, PaymentActivity.class); // it comes with its parent stack
        Order order = payment.getParcelableExtra("extra_order");
        // The payment screen receives the created order, which carries the edited count and total.
        assertEquals(3, order.ticketCount);
        assertEquals(80000, order.totalPrice);
    }

    @Test
    public void job4_paymentCountsDownShowsTheBalanceAndPaysThroughThePinScreen() {
        String phone = "082180000401";
        signIn(phone);
        // Two of id 5, unpaid. The wait covers both the balance load and the first timer update.
        Order order = order("5;2", false);
        PaymentActivity payment = open(PaymentActivity.class, PaymentActivity.createIntent(context, order));
        assertTrue(TestEnv.idleUntil(() -> text(payment, R.id.payment_jakone_total).equals("IDR 500.000")
                && text(payment, R.id.payment_timer).endsWith("Menit")));
        assertEquals("Pesanan: " + order.orderNumber, text(payment, R.id.payment_order_number));
        // A freshly created order has 59 whole minutes left to be paid.
        assertEquals("0 Jam 59 Menit", text(payment, R.id.payment_timer));
        assertEquals("Subtotal (2 tiket)", text(payment, R.id.payment_subtotal_ticket));
        // 2 × 25.000 plus the 5.000 fee.
        assertEquals("IDR 55.000", text(payment, R.id.payment_total));
        // A balance of 500.000 covers 55.000, so no shortage message is shown.
        assertEquals(View.GONE, payment.findViewById(R.id.payment_jakone_error).getVisibility());

        click(payment.findViewById(R.id.payment_button));
        // Opened from payment, the PIN screen labels its button for paying.
        PinActivity pin = open(PinActivity.class, TestEnv.nextStarted(payment));
        assertEquals("Bayar", text(pin, R.id.pin_button));
        ((TextView) pin.findViewById(R.id.pin_input)).setText("123456"); // six digits submit by themselves
        Intent result = next(pin, OrderResultActivity.class); // over the ticket tab of the main screen
        assertEquals(order.orderNumber, result.getStringExtra("extra_order_number"));

        // The payment screen is still open; refreshing it reads the balance again: 500.000 −
        // 55.000 = 445.000.
        click(payment.findViewById(R.id.payment_jakone_refresh));
        assertTrue(TestEnv.idleUntil(() -> text(payment, R.id.payment_jakone_total).equals("IDR 445.000")));
    }

    @Test
    public void cartLimits_eightTicketsAtMostAndNoMoreThanWhatIsLeftOfTheQuota() {
        // another buyer holds 16 of the 20 annual passes of that day in an unpaid order
        String day = LocalDate.now(ZoneId.of("Asia/Jakarta")).plusDays(123).toString();
        signIn("082180000501");
        Answer<Order> held = new Answer<>();
        // A visit day 123 days ahead is used only by this test. The 16 held passes of id 2 leave 4
        // of the 20.
        OrderService.getInstance().createOrder(held, "2;16", day);
        assertNull(held.await().error);

        String phone = "082180000502";
        signIn(phone);
        Answer<JsonObject> sent = new Answer<>();
        // The second buyer verifies the e-mail through the API beforehand, so adding to the cart
        // does not detour to the OTP screen as it does in job2. The request's own answer is not
        // checked.
        AccountApi.requestVerifyEmail(sent);
        sent.await();
        Answer<JsonObject> verified = new Answer<>();
        AccountApi.verifyEmail(verified, TestEnv.server().lastOtp(phone + "@mail.example"));
        assertNull(verified.await().error);

        BuyTicketActivity buy = buyScreen();
        View list = buy.findViewById(R.id.ticket_buy_list);
        ArrayList<RecreationUnit> units = buy.getIntent().getParcelableArrayListExtra("extra_recreations");
        ViewModelProviders.of(buy).get(CartViewModel.class).loadTickets(units, day); // as a picked date does
        assertTrue(TestEnv.idleUntil(() -> row(list, "Annual Pass Dufan") != null));
        for (int i = 1; i <= 4; i++) {
            // The first tap uses the add button and the later ones use plus, taking the count from
            // 1 to 4 and using up what is left.
            tapTicket(list, "Annual Pass Dufan", i == 1 ? R.id.ticket_list_item_button : R.id.ticket_list_item_plus, "" + i);
        }
        // A fifth pass is refused for lack of quota, and the row and the total stay at 4.
        tapTicket(list, "Annual Pass Dufan", R.id.ticket_list_item_plus, "4");
        assertEquals("Sisa tiket tersedia tidak cukup", ShadowToast.getTextOfLatestToast());
        assertEquals("4 Tiket", text(buy, R.id.ticket_buy_total));

        for (int i = 1; i <= 4; i++) {
            // Four beach tickets bring the cart to 8.
            tapTicket(list, "Tiket Masuk Pantai", i == 1 ? R.id.ticket_list_item_button : R.id.ticket_list_item_plus, "" + i);
        }
        // A ninth ticket is refused because 8 is the cap.
        tapTicket(list, "Tiket Masuk Pantai", R.id.ticket_list_item_plus, "4");
        assertEquals("Kuota pemesanan tiket sudah mencapai maksimum", ShadowToast.getTextOfLatestToast());
        assertEquals("8 Tiket", text(buy, R.id.ticket_buy_total));
        // 4 × 25.000 = 100.000, so the 1.900.000 total puts the four passes at 1.800.000, which is
        // 450.000 each.
        assertEquals("IDR 1.900.000", text(buy, R.id.ticket_buy_total_price));

        for (int i = 3; i >= 0; i--) {
            // Counting down to zero brings the row's add button back and drops id 5 from the cart,
            // leaving "2;4".
            tapTicket(list, "Tiket Masuk Pantai", R.id.ticket_list_item_minus, "" + i);
        }
        assertEquals(View.VISIBLE, row(list, "Tiket Masuk Pantai").findViewById(R.id.ticket_list_item_button).getVisibility());
        assertEquals("4 Tiket", text(buy, R.id.ticket_buy_total));
        // what checkout sends once the last ticket's count is back to zero
        assertEquals("2;4", ViewModelProviders.of(buy).get(CartViewModel.class).buildTicketCountParam());
    }

    @Test
    public void orderSummary_keepsTheLimitOfEightAndClosesWhenItsLastItemIsRemoved() {
        signIn("082180000601");
        // Eight of id 4 already reaches the cap, so the plus tap below is refused.
        OrderSummaryActivity summary = open(OrderSummaryActivity.class, summaryIntent("4;8", VISIT));
        View list = summary.findViewById(R.id.order_summary_list);
        assertTrue(TestEnv.idleUntil(() -> row(list, "Tiket Sea World") != null));
        click(row(list, "Tiket Sea World").findViewById(R.id.order_summary_item_plus));
        assertEquals("Kuota pemesanan tiket sudah mencapai maksimum", ShadowToast.getTextOfLatestToast());
        assertEquals("Subtotal (8 tiket)", text(summary, R.id.order_summary_subtotal_caption));
        // 8 × 110.000 = 880.000; the 5.000 fee makes 885.000. The totals are unchanged by the
        // refused tap.
        assertEquals("IDR 880.000", text(summary, R.id.order_summary_subtotal));
        assertEquals("IDR 885.000", text(summary, R.id.order_summary_total));

        // Removing the only item finishes the summary instead of leaving it empty.
        click(row(list, "Tiket Sea World").findViewById(R.id.order_summary_item_delete));
        assertTrue(summary.isFinishing());
    }

    @Test
    public void payment_isRefusedWhenTheBalanceIsShort() {
        signIn("082180000701");
        Order order = order("1;2", false); // IDR 505.000 against IDR 500.000
        PaymentActivity payment = open(PaymentActivity.class, PaymentActivity.createIntent(context, order));
        assertTrue(TestEnv.idleUntil(() -> text(payment, R.id.payment_jakone_total).equals("IDR 500.000")));
        // A short balance shows the top-up message, and the pay button is drawn in the grey border
        // colour.
        assertEquals(View.VISIBLE, payment.findViewById(R.id.payment_jakone_error).getVisibility());
        assertEquals("Saldo JakOne Pay tidak cukup.\nSilahkan lakukan top up saldo JakOne Pay Anda.",
                text(payment, R.id.payment_jakone_error));
        assertEquals(context.getColor(R.color.colorBorderGrey),
                ((TextView) payment.findViewById(R.id.payment_button)).getCurrentTextColor());
        // The tap on the pay button is checked after idling: it starts no screen.
        click(payment.findViewById(R.id.payment_button));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(payment).getNextStartedActivity());
    }
}
