/*
 * Tests ScratchDbHelper's store directly. It checks which transaction rows count toward today's
 * cards, that the balance sums every row, that clearing transactions leaves payout ids, and the
 * ranges of the random reward.
 */
package dorlaren.scratchscash.scratchwinapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.DatabaseUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class ScratchDbHelperTest {
    private final ScratchDbHelper db = new ScratchDbHelper(RuntimeEnvironment.getApplication());

    @Test
    public void onlyTodaysUnsharedCardsCountButEveryRowAddsToTheBalance() {
        assertEquals(0, db.getTotalAmount());
        db.addTransaction(5, 0);
        // Stored with a second argument of 1, this row is left out of the unshared count, though
        // its amount still adds to the balance.
        db.addTransaction(6, 1);
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        ContentValues old = new ContentValues();
        old.put("Amount", 7);
        // Day, month and year go in as the separate columns the helper reads. Dated yesterday,
        // this unshared row leaves the count at 1.
        old.put("_DATE", yesterday.get(Calendar.DATE));
        old.put("_MONTH", yesterday.get(Calendar.MONTH));
        old.put("_YEAR", yesterday.get(Calendar.YEAR));
        old.put("Shared", 0);
        db.getWritableDatabase().insert("_transaction", null, old);

        assertEquals(1, db.countUnsharedToday());
        // 5 + 6 + 7 = 18: neither date nor shared flag plays any part in the total.
        assertEquals(18, db.getTotalAmount());
    }

    @Test
    public void clearingTransactionsKeepsPayoutIds() {
        db.addTransaction(5, 0);
        db.addPayout("41");
        db.clearTransactions();
        assertEquals(0, DatabaseUtils.queryNumEntries(db.getReadableDatabase(), "_transaction"));
        assertEquals(Arrays.asList("41"), db.getPayoutIds());
    }

    @Test
    public void rewardsStayInTheirRanges() {
        // The reward is random, so 200 draws are taken to make a value outside a range likely to
        // show.
        for (int i = 0; i < 200; i++) {
            int newUser = ScratchDbHelper.generateReward(true, 0);
            assertTrue(newUser >= 0 && newUser <= 4);
            int rich = ScratchDbHelper.generateReward(false, 650);
            assertTrue(rich == 0 || rich == 1);
            assertEquals(0, ScratchDbHelper.generateReward(false, 701));
            assertEquals(0, ScratchDbHelper.generateReward(false, -1));
        }
    }
}
