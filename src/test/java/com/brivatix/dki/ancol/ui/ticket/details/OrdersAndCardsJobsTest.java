/*
 * Drives the screens used after buying under Robolectric: the order result and details, the ticket
 * and order lists with their filters, the ticket QR screen, the annual-pass e-cards, and the links
 * that open these screens. Each test signs in and builds its orders through OrderService with the
 * order helper. A test can move the server clock with passTime so that orders cancel or tickets
 * expire. Link intents are checked through resolved, which asks the package manager which activity
 * would take them, before TestEnv.open starts that activity with them. Call and run start any
 * callback-style API and wait for its Answer in one expression.
 */
package com.brivatix.dki.ancol.ui.ticket.details;

import static com.brivatix.dki.ancol.TestEnv.click;
import static com.brivatix.dki.ancol.TestEnv.find;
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
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.Browser;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputLayout;

import com.brivatix.dki.ancol.TestEnv;
import com.brivatix.dki.ancol.TestEnv.Answer;
import com.brivatix.dki.ancol.api.service.AccountApi;
import com.brivatix.dki.ancol.api.service.NotificationApi;
import com.brivatix.dki.ancol.auth.OrderService;
import com.brivatix.dki.ancol.model.UserProfile;
import com.brivatix.dki.ancol.model.notification.NotificationList;
import com.brivatix.dki.ancol.model.order.Order;
import com.brivatix.dki.ancol.R;
import com.brivatix.dki.ancol.ui.ticket.payment.PaymentActivity;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 5-8 of the ticket area: order result and details, ticket and order lists, ticket QR, e-cards. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp") // a tall screen lays out every row of the lists
public class OrdersAndCardsJobsTest {

    /**
     * Tomorrow in the Jakarta time zone, in ISO form; every order the helpers create uses it as
     * its visit day.
     */
    private static final String VISIT = LocalDate.now(ZoneId.of("Asia/Jakarta")).plusDays(1).toString();

    @Before
    public void setUp() {
        // Called before each test, ahead of any sign-in, order or API call.
        TestEnv.server();
    }

    /** A signed-in user whose account the app has opened (GET account), as the app does before ordering. */
    private static void signIn(String phone) {
        TestEnv.signIn(phone);
        // The account read must succeed here, so a failed sign-in fails the test at once.
        Answer<UserProfile> account = run(AccountApi::getAccount);
        assertNull(account.error);
    }

    /**
     * A callback-style call that reports into an Answer; a method reference such as
     * AccountApi::getAccount or a lambda fits it.
     */
    private interface Call<T> {
        void start(Answer<T> answer);
    }

    /**
     * Starts the call and blocks in await until the Answer is filled, then returns it so the
     * caller can check error and ok.
     */
    private static <T> Answer<T> run(Call<T> call) {
        Answer<T> answer = new Answer<>();
        call.start(answer);
        return answer.await();
    }

    /** Orders "id;count;..." for tomorrow through the app's OrderService, and pays it when asked. */
    private static Order order(String orderList, boolean pay) {
        // The order list is id;count pairs joined by semicolons; for example "5;2;3;1" is two of
        // id 5 and one of id 3.
        Answer<Order> ordered = run(a -> OrderService.getInstance().createOrder(a, orderList, VISIT));
        assertNull(ordered.error);
        if (!pay) {
            return ordered.ok;
        }
        // Pays with 123456, and returns the Order from payOrder in place of the unpaid one.
        Answer<Order> paid = run(a -> OrderService.getInstance().payOrder(a, ordered.ok.orderNumber, "123456"));
        assertNull(paid.error);
        return paid.ok;
    }

    /** The activity the app's package manager picks for an intent, as Android does for a link. */
    private static String resolved(Intent intent) {
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        // A null ResolveInfo means no activity takes the intent. Returning null lets assertEquals
        // report that instead of throwing.
        return info == null ? null : info.activityInfo.name;
    }

    @Test
    public void job5_issuedOrderShowsItsTicketsAndDetails() {
        signIn("082190000501");
        // Two of id 5 and one of id 3, paid.
        Order order = order("5;2;3;1", true);
        // as the PIN screen opens it after paying
        OrderResultActivity result = open(OrderResultActivity.class,
                OrderResultActivity.createIntent(RuntimeEnvironment.getApplication(), order.orderNumber));
        View list = result.findViewById(R.id.order_result_list);
        assertTrue(TestEnv.idleUntil(() -> find(list, "Tiket Atlantis") != null));
        assertEquals("Pembayaran Berhasil", text(result, R.id.order_result_title));
        assertEquals("Pesanan: " + order.orderNumber, text(result, R.id.order_result_number));
        // A paid order hides the help button, which the cancelled case below shows.
        assertEquals(View.GONE, result.findViewById(R.id.order_result_help).getVisibility());
        // Per ticket, in the order of the order list: the unit name, the ticket name, then its
        // view-ticket link.
        assertEquals(List.of("Pantai Ancol", "Tiket Masuk Pantai", "Lihat Tiket",
                "Atlantis Water Adventure", "Tiket Atlantis", "Lihat Tiket"), texts(list));

        // The first link is the one for id 5. It is a VIEW intent that resolves to the QR screen.
        find(list, "Lihat Tiket").performClick();
        Intent link = TestEnv.nextStarted(result);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(TicketDetailsActivity.class.getName(), resolved(link));

        click(result.findViewById(R.id.order_result_details_button));
        OrderDetailsActivity details = open(OrderDetailsActivity.class, TestEnv.nextStarted(result));
        // The wait's result is not asserted; the comparison below fails anyway if the rows never
        // appear.
        TestEnv.idleUntil(() -> find(details.findViewById(R.id.order_details_list), "2 tiket") != null);
        // Details add the price and the count for each ticket: 2 × 25.000 + 120.000 = 170.000,
        // then 175.000 with the 5.000 fee.
        assertEquals(List.of("Pantai Ancol", "Tiket Masuk Pantai", "IDR 25.000", "2 tiket",
                "Atlantis Water Adventure", "Tiket Atlantis", "IDR 120.000", "1 tiket"),
                texts(details.findViewById(R.id.order_details_list)));
        assertEquals("Subtotal (3 tiket)", text(details, R.id.order_details_subtotal_caption));
        assertEquals("IDR 170.000", text(details, R.id.order_details_subtotal));
        assertEquals("Biaya Layanan", text(details, R.id.order_details_admin_caption));
        assertEquals("IDR 5.000", text(details, R.id.order_details_admin));
        assertEquals("IDR 175.000", text(details, R.id.order_details_total));
    }

    @Test
    public void orderResult_cancelledOrderOffersHelpAndUnknownOrMissingNumbersAreRefused() {
        signIn("082190000502");
        Order order = order("3;1", false);
        // Two hours on this user's server clock pass the 59 minutes an unpaid order has, so the
        // order shows as cancelled.
        TestEnv.server().passTime("082190000502", 2 * 60 * 60 * 1000);
        OrderResultActivity result = open(OrderResultActivity.class,
                OrderResultActivity.createIntent(RuntimeEnvironment.getApplication(), order.orderNumber));
        assertTrue(TestEnv.idleUntil(() -> text(result, R.id.order_result_title).equals("Pesanan Batal")));
        assertEquals(View.VISIBLE, result.findViewById(R.id.order_result_help).getVisibility());
        // A cancelled order has no tickets, so the list is hidden.
        assertEquals(View.GONE, result.findViewById(R.id.order_result_list).getVisibility());

        open(OrderResultActivity.class,
                OrderResultActivity.createIntent(RuntimeEnvironment.getApplication(), "ANC0000000000"));
        assertTrue(TestEnv.idleUntil(() -> "Nomor pesanan tidak dapat ditemukan".equals(ShadowToast.getTextOfLatestToast())));

        // Without the order-number extra the screen finishes during create and shows the same
        // message from its resources.
        Activity none = Robolectric.buildActivity(OrderResultActivity.class, new Intent()).create().get();
        assertTrue(none.isFinishing());
        assertEquals(none.getString(R.string.order_number_not_found), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void job6_orderListOpensIssuedOrdersOnTheResultAndUnpaidOnesOnPayment() {
        signIn("082190000601");
        Order issued = order("5;1", true);
        Order unpaid = order("5;1", false);
        TicketOrderListActivity orders = open(TicketOrderListActivity.class,
                TicketOrderListActivity.newIntent(RuntimeEnvironment.getApplication(), 1));
        View list = orders.findViewById(R.id.ticket_list);
        assertTrue(TestEnv.idleUntil(() -> row(list, "Pesanan: " + issued.orderNumber) != null));
        // Unpaid and paid orders carry different status labels in the same list.
        assertTrue(texts(row(list, "Pesanan: " + unpaid.orderNumber)).contains("Belum Bayar"));
        assertTrue(texts(row(list, "Pesanan: " + issued.orderNumber)).contains("Tiket Terbit"));

        // A paid row opens the result screen with its number, and an unpaid row opens payment.
        row(list, "Pesanan: " + issued.orderNumber).findViewById(R.id.order_item_layout).performClick();
        Intent next = TestEnv.nextStarted(orders);
        assertEquals(OrderResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(issued.orderNumber, next.getStringExtra("extra_order_number"));
        row(list, "Pesanan: " + unpaid.orderNumber).findViewById(R.id.order_item_layout).performClick();
        next = TestEnv.nextStarted(orders);
        assertEquals(PaymentActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Opens a filter sheet of the list by its bar and picks the option of that label. */
    private static void pick(TicketOrderListActivity screen, int bar, String label) {
        screen.findViewById(bar).performClick();
        // The wait needs the latest dialog to be showing and to hold the label, so an older or
        // closing dialog is never used.
        assertTrue(TestEnv.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label) != null));
        Dialog sheet = ShadowDialog.getLatestDialog();
        find(sheet.getWindow().getDecorView(), label).performClick();
        // The wait for the sheet to close is not asserted; the caller's own wait checks the
        // filtered list.
        TestEnv.idleUntil(() -> !sheet.isShowing());
    }

    /** Which of the given texts the screen's list shows (none while the list is hidden), in the given order. */
    private static List<String> shown(TicketOrderListActivity screen, List<String> candidates) {
        View list = screen.findViewById(R.id.ticket_list);
        List<String> out = new ArrayList<>();
        // A hidden list counts as showing none of the texts, so the empty state gives an empty
        // result.
        if (list.getVisibility() == View.VISIBLE) {
            for (String c : candidates) {
                // Candidates are kept in the order given, not in screen order, so equality checks
                // only which ones are shown.
                if (find(list, c) != null) {
                    out.add(c);
                }
            }
        }
        return out;
    }

    @Test
    public void listFilters_statusesOfTicketsAndOrdersAndTheUnitOfTickets() {
        String phone = "082190000602";
        signIn(phone);
        Order used = order("5;2", true);
        Order cancelled = order("3;1", false);
        // Two orders are made before a three-day jump and two after it, so the first two are past
        // their visit day.
        TestEnv.server().passTime(phone, 3L * 24 * 60 * 60 * 1000);
        Order ready = order("4;1", true);
        Order unpaid = order("5;1", false);
        List<String> names = List.of("Tiket Sea World", "Tiket Atlantis", "Tiket Masuk Pantai");

        TicketOrderListActivity tickets = open(TicketOrderListActivity.class,
                TicketOrderListActivity.newIntent(RuntimeEnvironment.getApplication(), 0));
        // Before any filter, all three ticket names show.
        assertTrue(TestEnv.idleUntil(() -> shown(tickets, names).size() == 3));
        pick(tickets, R.id.ticket_filter_status_layout, "Siap Digunakan");
        // Each status filter narrows the list to a single one of the three names.
        assertTrue(TestEnv.idleUntil(() -> shown(tickets, names).equals(List.of("Tiket Sea World"))));
        pick(tickets, R.id.ticket_filter_status_layout, "Telah Digunakan");
        assertTrue(TestEnv.idleUntil(() -> shown(tickets, names).equals(List.of("Tiket Atlantis"))));
        pick(tickets, R.id.ticket_filter_status_layout, "Kedaluwarsa");
        assertTrue(TestEnv.idleUntil(() -> shown(tickets, names).equals(List.of("Tiket Masuk Pantai"))));
        assertEquals("Kedaluwarsa", text(tickets, R.id.ticket_filter_status));
        pick(tickets, R.id.ticket_filter_recreation_layout, "Atlantis Water Adventure");
        // The unit filter is combined with the expired status and leaves nothing, so the empty
        // layout shows with the unit named in its caption.
        assertTrue(TestEnv.idleUntil(() -> tickets.findViewById(R.id.ticket_list_empty_layout).getVisibility() == View.VISIBLE));
        assertEquals("Tidak terdapat tiket untuk\nAtlantis Water Adventure", text(tickets, R.id.ticket_list_empty_caption));
        pick(tickets, R.id.ticket_filter_status_layout, "Telah Digunakan");
        // Switching the status while the unit filter stays gives the used ticket of that unit.
        assertTrue(TestEnv.idleUntil(() -> shown(tickets, names).equals(List.of("Tiket Atlantis"))));

        // Expected newest first: the two orders made after the jump, then the two made before it,
        // each pair in reverse order of creation.
        List<String> numbers = List.of("Pesanan: " + unpaid.orderNumber, "Pesanan: " + ready.orderNumber,
                "Pesanan: " + cancelled.orderNumber, "Pesanan: " + used.orderNumber);
        TicketOrderListActivity orders = open(TicketOrderListActivity.class,
                TicketOrderListActivity.newIntent(RuntimeEnvironment.getApplication(), 1));
        // Unfiltered, all four orders show in that order.
        assertTrue(TestEnv.idleUntil(() -> shown(orders, numbers).equals(numbers)));
        pick(orders, R.id.ticket_filter_status_layout, "Belum Bayar");
        assertTrue(TestEnv.idleUntil(() -> shown(orders, numbers).equals(numbers.subList(0, 1))));
        pick(orders, R.id.ticket_filter_status_layout, "Tiket Terbit");
        // Both paid orders count as issued; the unpaid orders fall under unpaid or cancelled
        // depending on the time passed.
        assertTrue(TestEnv.idleUntil(() -> shown(orders, numbers).equals(List.of(numbers.get(1), numbers.get(3)))));
        pick(orders, R.id.ticket_filter_status_layout, "Batal");
        assertTrue(TestEnv.idleUntil(() -> shown(orders, numbers).equals(numbers.subList(2, 3))));
    }

    @Test
    public void job7_ticketLinkShowsEachTicketWithItsQrAndStatus() {
        String phone = "082190000701";
        signIn(phone);
        // Three of id 5, paid.
        Order order = order("5;3", true);
        TicketOrderListActivity tickets = open(TicketOrderListActivity.class,
                TicketOrderListActivity.newIntent(RuntimeEnvironment.getApplication(), 0));
        View list = tickets.findViewById(R.id.ticket_list);
        assertTrue(TestEnv.idleUntil(() -> row(list, "Tiket Masuk Pantai") != null));
        row(list, "Tiket Masuk Pantai").findViewById(R.id.ticket_item_layout).performClick();
        Intent link = TestEnv.nextStarted(tickets);
        assertEquals(TicketDetailsActivity.class.getName(), resolved(link));

        TicketDetailsActivity qr = open(TicketDetailsActivity.class, link);
        assertTrue(TestEnv.idleUntil(() -> text(qr, R.id.ticket_details_numbers_of).equals("Tiket 1 dari 3")));
        // A QR id is the order number, the ticket id and the ticket's position from 1 to the
        // count, so the third ticket ends in -5-3.
        assertEquals(order.orderNumber + "-5-1", text(qr, R.id.ticket_details_qr_id));
        assertEquals("Sari Dewi", text(qr, R.id.ticket_details_customer_name));
        assertNotNull(((ImageView) qr.findViewById(R.id.ticket_details_qr)).getDrawable());
        assertEquals(View.GONE, qr.findViewById(R.id.ticket_details_qr_overlay).getVisibility());
        // The left arrow is hidden on the first ticket and the right arrow on the last.
        assertEquals(View.GONE, qr.findViewById(R.id.ticket_details_left_arrow).getVisibility());
        click(qr.findViewById(R.id.ticket_details_right_arrow));
        click(qr.findViewById(R.id.ticket_details_right_arrow));
        assertEquals("Tiket 3 dari 3", text(qr, R.id.ticket_details_numbers_of));
        assertEquals(order.orderNumber + "-5-3", text(qr, R.id.ticket_details_qr_id));
        assertEquals(View.GONE, qr.findViewById(R.id.ticket_details_right_arrow).getVisibility());
        click(qr.findViewById(R.id.ticket_details_left_arrow));
        assertEquals("Tiket 2 dari 3", text(qr, R.id.ticket_details_numbers_of));

        // after the visit day the same link shows the ticket as expired
        TestEnv.server().passTime(phone, 3L * 24 * 60 * 60 * 1000);
        // Opening the same link again loads the tickets anew, now past the visit day.
        TicketDetailsActivity later = open(TicketDetailsActivity.class, link);
        assertTrue(TestEnv.idleUntil(() -> later.findViewById(R.id.ticket_details_qr_overlay).getVisibility() == View.VISIBLE));
        assertEquals("Kedaluwarsa", text(later, R.id.ticket_details_qr_status));

        // no such order: the how-to-use button has no ticket to show and does nothing
        TicketDetailsActivity none = open(TicketDetailsActivity.class,
                TicketDetailsActivity.createIntent(RuntimeEnvironment.getApplication(), "ANC0000000000", "5"));
        // An unknown order number leaves no ticket for the how-to-use button.
        click(none.findViewById(R.id.ticket_details_how_to_use_btn));
        assertNull(shadowOf(none).getNextStartedActivity());
    }

    /** Fills the e-card form (number and the first day and month of next year) and sends it. */
    private static void fillCard(AddAnnualActivity add, String number) {
        ((EditText) add.findViewById(R.id.add_annual_form_number)).setText(number);
        ((Spinner) add.findViewById(R.id.add_annual_form_expired_date)).setSelection(0);
        ((Spinner) add.findViewById(R.id.add_annual_form_expired_month)).setSelection(0);
        ((Spinner) add.findViewById(R.id.add_annual_form_expired_year)).setSelection(1);
        // Submits only while the form is showing. On a fresh screen the first tap of this button
        // reveals the form, which is why job8 taps it once before calling fillCard.
        click(add.findViewById(R.id.add_annual_ask_btn));
    }

    @Test
    public void job8_eCardIsAddedShownWithItsMemberPageAndDeletedAfterConfirming() {
        signIn("082190000801");
        String number = "8219000080100001";
        TicketAnnualListActivity cards = open(TicketAnnualListActivity.class,
                TicketAnnualListActivity.createIntent(RuntimeEnvironment.getApplication()));
        // A new user has no cards, so the empty layout shows.
        assertTrue(TestEnv.idleUntil(() -> cards.findViewById(R.id.ticket_list_annual_empty_layout).getVisibility() == View.VISIBLE));

        click(cards.findViewById(R.id.ticket_list_annual_add_btn));
        Intent addIntent = TestEnv.nextStarted(cards);
        AddAnnualActivity add = open(AddAnnualActivity.class, addIntent);
        // This first tap only reveals the form.
        click(add.findViewById(R.id.add_annual_ask_btn));
        fillCard(add, number);
        assertTrue(TestEnv.idleUntil(add::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        // The add screen finishes with RESULT_OK, which is passed to the list by hand; the list
        // then shows the new card.
        shadowOf(cards).receiveResult(addIntent, Activity.RESULT_OK, null);
        View list = cards.findViewById(R.id.ticket_list_annual);
        assertTrue(TestEnv.idleUntil(() -> row(list, number) != null));
        // Year position 1 is next year, and day and month position 0 give 01 Januari of that year.
        int nextYear = LocalDate.now().getYear() + 1;
        assertTrue(texts(row(list, number)).containsAll(List.of("Sari Dewi", "Dunia Fantasi",
                "Berlaku hingga 01 Januari " + nextYear)));

        row(list, number).findViewById(R.id.ticket_annual_item_layout).performClick();
        TicketAnnualDetailsActivity card = open(TicketAnnualDetailsActivity.class, TestEnv.nextStarted(cards));
        // The card screen shows the card number as its QR id, with no overlay while the card is
        // valid.
        assertTrue(TestEnv.idleUntil(() -> text(card, R.id.detail_annual_qr_id).equals(number)));
        assertEquals("Sari Dewi", text(card, R.id.detail_annual_customer_name));
        assertNotNull(((ImageView) card.findViewById(R.id.detail_annual_qr)).getDrawable());
        assertEquals(View.GONE, card.findViewById(R.id.detail_annual_qr_overlay).getVisibility());
        // The customer row opens the member page, which lists the card number and the account's
        // contact and profile details.
        click(card.findViewById(R.id.detail_annual_customer_layout));
        TicketMemberActivity member = open(TicketMemberActivity.class, TestEnv.nextStarted(card));
        assertTrue(texts(member.findViewById(android.R.id.content)).containsAll(List.of("No. Member: " + number,
                "082190000801", "082190000801@mail.example", "1990-05-01", "f", "ANC-01")));

        // A long press asks for confirmation before deleting; the positive button deletes the card
        // and the list returns to empty.
        row(list, number).findViewById(R.id.ticket_annual_item_layout).performLongClick();
        assertTrue(TestEnv.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).containsAll(List.of("Hapus E-card",
                "Apakah anda ingin menghapus E-card dengan no " + number + "?")));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(TestEnv.idleUntil(() -> cards.findViewById(R.id.ticket_list_annual_empty_layout).getVisibility() == View.VISIBLE));
        assertEquals("E-card berhasil dihapus", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eCardForm_refusesEmptyOrShortNumbersAndUnsetExpiry() {
        signIn("082190000802");
        AddAnnualActivity add = open(AddAnnualActivity.class, AddAnnualActivity.createIntent(RuntimeEnvironment.getApplication()));
        // The form is hidden until the first tap, which reveals it and relabels the button.
        assertEquals(View.GONE, add.findViewById(R.id.add_annual_form_layout).getVisibility());
        click(add.findViewById(R.id.add_annual_ask_btn));
        assertEquals(View.VISIBLE, add.findViewById(R.id.add_annual_form_layout).getVisibility());
        assertEquals("Tambahkan Tiket", text(add, R.id.add_annual_ask_btn));
        TextInputLayout numberLayout = add.findViewById(R.id.add_annual_form_number_layout);

        click(add.findViewById(R.id.add_annual_ask_btn));
        // Submitting an empty form flags both the number and the expiry.
        assertEquals("Nomor kartu wajib diisi", String.valueOf(numberLayout.getError()));
        assertEquals(View.VISIBLE, add.findViewById(R.id.add_annual_form_expired_year_error).getVisibility());
        assertEquals("Masa berlaku wajib diisi", text(add, R.id.add_annual_form_expired_year_error));

        ((EditText) add.findViewById(R.id.add_annual_form_number)).setText("821");
        click(add.findViewById(R.id.add_annual_ask_btn));
        // Three characters are refused, so four is the shortest number the form takes.
        assertEquals("Nomor kartu harus lebih dari 3 karakter", String.valueOf(numberLayout.getError()));

        ((EditText) add.findViewById(R.id.add_annual_form_number)).setText("82190008");
        // A number of valid length still fails while the expiry is unset, and the screen stays
        // open.
        click(add.findViewById(R.id.add_annual_ask_btn));
        assertEquals(View.VISIBLE, add.findViewById(R.id.add_annual_form_expired_year_error).getVisibility());
        assertFalse(add.isFinishing());

        // a number the form takes but the server refuses ends in the server's message
        fillCard(add, "8219");
        // Four digits pass the form's check, but the server's rule of 8 to 19 digits rejects them,
        // and its message arrives as a toast.
        assertTrue(TestEnv.idleUntil(() -> "Nomor kartu harus 8 sampai 19 angka".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(add.isFinishing());
    }

    @Test
    public void deepLinks_annualPassLineOpensItsECardsAndThePaymentNotificationItsResult() {
        signIn("082190000803");
        // One paid ticket of id 2.
        Order order = order("2;1", true);
        OrderResultActivity result = open(OrderResultActivity.class,
                OrderResultActivity.createIntent(RuntimeEnvironment.getApplication(), order.orderNumber));
        View list = result.findViewById(R.id.order_result_list);
        assertTrue(TestEnv.idleUntil(() -> find(list, "Lihat Tiket") != null));
        find(list, "Lihat Tiket").performClick();
        Intent link = TestEnv.nextStarted(result);
        // For id 2 the view link resolves to the e-card list rather than the QR screen.
        assertEquals(TicketAnnualListActivity.class.getName(), resolved(link));
        link.putExtra(Browser.EXTRA_APPLICATION_ID, "com.android.browser"); // as a browser opens it, with its own extra
        TicketAnnualListActivity cards = open(TicketAnnualListActivity.class, link);
        // Opened from an order, the list shows that order's card (order number, id 2, first
        // ticket), takes the order number as its title and hides the add button.
        assertTrue(TestEnv.idleUntil(() -> row(cards.findViewById(R.id.ticket_list_annual), order.orderNumber + "-2-1") != null));
        assertEquals("Pesanan: " + order.orderNumber, String.valueOf(((Toolbar) cards.findViewById(R.id.my_toolbar)).getTitle()));
        assertEquals(View.GONE, cards.findViewById(R.id.ticket_list_annual_add_btn).getVisibility());

        Order unpaid = order("5;1", false); // the newest order now: a link read as no order would show it
        Answer<NotificationList> notifications = run(NotificationApi::getNotifications);
        // The first notification's deep link has to lead to the paid order; the asserts below
        // check the screen shows it and not the newer unpaid order.
        String deeplink = notifications.ok.notifications.get(0).deeplink;
        Intent paid = new Intent(Intent.ACTION_VIEW, Uri.parse(deeplink)).putExtra(Browser.EXTRA_APPLICATION_ID, "com.android.browser");
        assertEquals(OrderResultActivity.class.getName(), resolved(paid));
        OrderResultActivity fromNotification = open(OrderResultActivity.class, paid);
        assertTrue(TestEnv.idleUntil(() -> text(fromNotification, R.id.order_result_number).equals("Pesanan: " + order.orderNumber)));
        assertEquals("Pembayaran Berhasil", text(fromNotification, R.id.order_result_title));

        order("5;1", true); // newer than both orders whose payment and ticket links a browser opens below
        PaymentActivity payment = open(PaymentActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("https://booking.example/tiket-order/bayar?nomor_pesanan="
                + unpaid.orderNumber)).putExtra(Browser.EXTRA_APPLICATION_ID, "com.android.browser"));
        // The payment link carries the number in nomor_pesanan, and the screen must show that
        // older unpaid order, not the newest one.
        assertTrue(TestEnv.idleUntil(() -> text(payment, R.id.payment_order_number).equals("Pesanan: " + unpaid.orderNumber)));
        TicketDetailsActivity qr = open(TicketDetailsActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("https://booking.example/tiket?nomor_pesanan="
                + order.orderNumber + "&pesanable_id=2")).putExtra(Browser.EXTRA_APPLICATION_ID, "com.android.browser"));
        // The ticket link also names id 2 in pesanable_id, so it opens that order's first ticket
        // of id 2.
        assertTrue(TestEnv.idleUntil(() -> text(qr, R.id.ticket_details_qr_id).equals(order.orderNumber + "-2-1")));
    }
}
