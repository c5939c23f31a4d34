/*
 * Lets the user pick a visit date on a calendar and returns it to the caller as an "extra_date"
 * string with RESULT_OK. The incoming date, if not empty, is parsed to preselect a day, and days
 * before the minimum are refused with a toast. Without intent extras the screen shows a toast and
 * closes, and no result is set.
 */
package com.brivatix.dki.ancol.ui.ticket.details;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.applandeo.materialcalendarview.CalendarView;
import com.applandeo.materialcalendarview.EventDay;
import com.applandeo.materialcalendarview.exceptions.OutOfDateRangeException;
import com.applandeo.materialcalendarview.listeners.OnDayClickListener;
import com.brivatix.dki.ancol.R;
import com.brivatix.dki.ancol.qris.AppUtils;
import com.brivatix.dki.ancol.qris.FormatUtils;

import java.util.Calendar;
import java.util.Date;

public class ChooseDateActivity extends AppCompatActivity {

    Toolbar mToolbar;
    CalendarView cvCalendar;
    TextView tvSelected;

    /**
     * The date string from the caller, parsed back with FormatUtils.parseDate for the
     * preselection.
     */
    private String dateExtra;

    public static Intent createIntent(Context context, String origDate) {
        Intent intent = new Intent(context, ChooseDateActivity.class);
        intent.putExtra("extra_date", origDate);

        return intent;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_date);
        ButterKnife.bind(this);

        mToolbar.setTitle("Pilih Tanggal Kedatangan");
        setSupportActionBar(mToolbar);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // A missing extra becomes an empty string, which skips the preselection but still
            // shows the calendar.
            dateExtra = extras.getString("extra_date", "");
            if (!dateExtra.isEmpty()) {
                Date date = FormatUtils.parseDate(dateExtra);
                try {
                    // An out-of-range date only logs the exception, leaving the calendar and the
                    // label on their defaults.
                    Calendar calendar = Calendar.getInstance(); calendar.setTime(date);
                    cvCalendar.setDate(calendar);

                    // The label shows only the day of the month, e.g. 5 for the fifth.
                    tvSelected.setText(calendar.get(Calendar.DAY_OF_MONTH) + "");
                } catch (OutOfDateRangeException e) {
                    e.printStackTrace();
                }
            }

            Calendar calendar = Calendar.getInstance();
            // The minimum is set to one day before the current moment.
            calendar.add(Calendar.DAY_OF_MONTH, -1);
            cvCalendar.setMinimumDate(calendar);

            cvCalendar.setOnDayClickListener(new OnDayClickListener() {
                @Override public void onDayClick(EventDay eventDay) {
                    // material-calendar-view 1.9.2 hands the click a flag that is true for a
                    // day outside the minimum (its DayRowClickListener sets it inverted).
                    if (!eventDay.isEnabled()) {
                        Calendar calendar = eventDay.getCalendar();

                        // MONTH is zero-based, hence the +1; the parts are not padded, so month
                        // index 2 and day 5 end in "-3-5", and the caller's FormatUtils.parseDate
                        // has to accept this shape.
                        String selectedDate = calendar.get(Calendar.YEAR) + "-" +
                                (calendar.get(Calendar.MONTH) + 1) + "-" +
                                calendar.get(Calendar.DAY_OF_MONTH);

                        Intent returnIntent = new Intent();
                        returnIntent.putExtra("extra_date", selectedDate);
                        // Sets the result before finish so that BuyTicketActivity.onActivityResult
                        // receives the date under request code 0.
                        setResult(Activity.RESULT_OK, returnIntent);
                        finish();
                    } else {
                        Toast.makeText(ChooseDateActivity.this, "Silahkan pilih tanggal lainnya", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            // Closing without setResult leaves the caller's result as not OK, so its date stays
            // unchanged.
            AppUtils.showToast(this, "Tanggal tidak ditemukan");
            finish();
        }
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
