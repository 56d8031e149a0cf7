/*
 * Checks the payout history screen end to end. Payout ids stored through ScratchDbHelper are
 * looked up on a local PayoutServer, and each record found becomes a list row. The row's status
 * text gets a colour, and its message shows only when it isn't empty. A separate case covers
 * having no ids at all, and another feeds the row adapter directly.
 */
package dorlaren.scratchscash.scratchwinapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.digitalearner.scratchandearn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import payouts.PayoutServer;

@RunWith(RobolectricTestRunner.class)
public class PayOutTRansactionsTest {
    /**
     * Builds one record as PayoutServer serves it; only the status and message differ between
     * callers.
     */
    private static Map<String, String> payout(String status, String message) {
        Map<String, String> fields = new HashMap<>();
        fields.put("Date_", "2026-12-01");
        fields.put("Status", status);
        fields.put("amount", "50");
        fields.put("attachmenturl", "");
        fields.put("mobileNumber", "9800000000");
        fields.put("paymentType", "Paytm");
        fields.put("message", message);
        return fields;
    }

    /**
     * Asks the adapter for a fresh row with no view to recycle, so rows can be checked without
     * laying the list out.
     */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int background(View row, int id) {
        return ((ColorDrawable) row.findViewById(id).getBackground()).getColor();
    }

    @Test
    public void storedPayoutsAreFetchedInOrderAndListed() throws Exception {
        ScratchDbHelper db = new ScratchDbHelper(RuntimeEnvironment.getApplication());
        // Ids go in as 7, 9, 8. The two rows expected, 7 then 8, show that the unknown id is
        // dropped and the stored order kept.
        db.addPayout("7");
        db.addPayout("9"); // the server has no record of 9 and answers with an empty body
        db.addPayout("8");
        Map<String, Map<String, String>> records = new HashMap<>();
        records.put("7", payout("Paid", ""));
        records.put("8", payout("Rejected", "Wrong number"));
        PayoutServer server = new PayoutServer(records);
        try {
            PayOutTRansactions screen = Robolectric.buildActivity(PayOutTRansactions.class).setup().get();
            ListView list = screen.findViewById(R.id.list);
            // The lookups finish off the main thread. This loop polls up to 500 times, 20 ms apart
            // (about 10 s in all), idling the main looper so posted results run, until the adapter
            // is set.
            for (int i = 0; i < 500 && list.getAdapter() == null; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(2, list.getAdapter().getCount());
            // The loading dialog was shown and must be closed once the list is filled.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            View paid = row(list, 0);
            assertEquals("Status=Paid", text(paid, R.id.txtStatus));
            assertEquals(Color.GREEN, background(paid, R.id.txtStatus));
            assertEquals("Payment Mobile = 9800000000", text(paid, R.id.txtmobileNumber));
            View rejected = row(list, 1);
            assertEquals(Color.RED, background(rejected, R.id.txtStatus));
            assertEquals("Wrong number", text(rejected, R.id.txtmessage));
            assertEquals(View.VISIBLE, rejected.findViewById(R.id.txtmessage).getVisibility());
        } finally {
            server.stop();
        }
    }

    @Test
    public void noStoredPayoutsShowsItsToastAndNoDialog() {
        Robolectric.buildActivity(PayOutTRansactions.class).setup();
        assertEquals("आपने अभितक एक भी पे-आऊट ट्रांजेक्शन नहीं किया है", ShadowToast.getTextOfLatestToast());
        // Null means no dialog was created at all, not merely that one was closed.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void rowsColourEachStatusAndHideAnEmptyMessage() {
        ListView list = new ListView(RuntimeEnvironment.getApplication());
        list.setAdapter(new TransactionAdapter(new ArrayList<>(Arrays.asList(
                new PayoutRecord("d", "1", "Under Review", "5", "", "m", "Paytm", ""),
                new PayoutRecord("d", "2", "Processing for Payment", "5", "", "m", "Paytm", ""))),
                RuntimeEnvironment.getApplication()));
        for (int i = 0; i < 2; i++) {
            View row = row(list, i);
            // Both of these statuses share a blue background with white text.
            assertEquals(Color.BLUE, background(row, R.id.txtStatus));
            assertEquals(Color.WHITE, ((TextView) row.findViewById(R.id.txtStatus)).getCurrentTextColor());
            assertEquals(View.GONE, row.findViewById(R.id.txtmessage).getVisibility());
        }
    }
}
