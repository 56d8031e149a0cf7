/*
 * Drives the main scratch screen under Robolectric with real bitmap drawing. It covers the balance
 * and cards-left texts at start, scratching a card until its prize is stored once, and the Get
 * button's pause before a new card. It also covers the daily limit, a WhatsApp share that earns a
 * bonus card stored as shared, and the redeem button. Tests seed and read the store through
 * ScratchDbHelper.
 */
package dorlaren.scratchscash.scratchwinapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.DatabaseUtils;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.digitalearner.scratchandearn.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import scratch.card.ScratchView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UserInterfaceTest {
    private ScratchDbHelper db;

    @Before
    public void openStore() {
        db = new ScratchDbHelper(RuntimeEnvironment.getApplication());
    }

    private UserInterface start() {
        UserInterface ui = Robolectric.buildActivity(UserInterface.class).setup().get();
        // Runs anything posted to the main looper during setup before a test looks at the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return ui;
    }

    private static ScratchView card(UserInterface ui) {
        LinearLayout cards = ui.findViewById(R.id.lenTxt);
        // The last child of lenTxt is taken as the current card; the cast fails if it isn't a
        // ScratchView.
        return (ScratchView) cards.getChildAt(cards.getChildCount() - 1);
    }

    private static void touch(View v, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
        // dispatchTouchEvent routes the event as a real touch would before it reaches
        // onTouchEvent.
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /** Drags a finger back and forth over the whole card, row after row. */
    private static void scratchAll(ScratchView card) {
        touch(card, MotionEvent.ACTION_DOWN, 0, 0);
        // Sweeps are 20 px apart while the eraser is 30 dp wide, so at any density of 1 or more
        // neighbouring strokes overlap and leave no unerased band.
        for (int y = 0; y <= card.getHeight(); y += 20) {
            touch(card, MotionEvent.ACTION_MOVE, 0, y);
            touch(card, MotionEvent.ACTION_MOVE, card.getWidth(), y);
        }
        touch(card, MotionEvent.ACTION_UP, card.getWidth(), card.getHeight());
    }

    private long storedRows() {
        return DatabaseUtils.queryNumEntries(db.getReadableDatabase(), "_transaction");
    }

    @Test
    public void startShowsBalancePrizeAndCardsLeft() {
        db.addTransaction(3, 0);
        db.addTransaction(4, 0);
        UserInterface ui = start();
        // 3 + 4 from the two seeded rows.
        assertEquals("₹ 7", ui.balanceText.getText().toString());
        assertTrue(ui.wonText.getText().toString().matches("You Won [1-7] ₹|Better Luck Next time"));
        // Two of today's unshared rows already used leave 8.
        assertTrue(ui.remainingText.getText().toString().endsWith("... 8"));
    }

    @Test
    public void scratchingMostOfTheCardRecordsThePrizeOnceAndHidesIt() {
        UserInterface ui = start();
        ScratchView card = card(ui);
        touch(card, MotionEvent.ACTION_DOWN, 40, 40);
        touch(card, MotionEvent.ACTION_MOVE, 44, 40);
        touch(card, MotionEvent.ACTION_UP, 44, 40);
        // A 4 px stroke leaves far too little erased, so nothing is stored and the card stays.
        assertEquals(0, storedRows());
        assertEquals(View.VISIBLE, card.getVisibility());

        scratchAll(card);
        assertEquals(1, db.countUnsharedToday());
        // The store was empty, so its total is exactly the prize the screen recorded.
        assertEquals(ui.lastWin, db.getTotalAmount());
        assertEquals(View.GONE, card.getVisibility());
    }

    @Test
    public void getShowsTheNextCardAfterALoadingPause() {
        UserInterface ui = start();
        ScratchView unscratched = card(ui);
        Button get = ui.findViewById(R.id.btnGet);
        get.performClick();
        assertEquals("Loading...", ui.wonText.getText().toString());
        assertEquals(View.GONE, get.getVisibility());
        // 1500 ms lets the loading pause run out; by then the old card has been replaced by a new
        // one, not joined by it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(View.VISIBLE, get.getVisibility());
        assertEquals(1, ((LinearLayout) ui.findViewById(R.id.lenTxt)).getChildCount());
        assertNotSame(unscratched, card(ui));
    }

    @Test
    public void aCardPastTheDailyLimitIsNotRecorded() {
        // Today's unshared rows already reach the limit before the screen opens.
        for (int i = 0; i < UserInterface.dailyLimit; i++) db.addTransaction(1, 0);
        UserInterface ui = start();
        scratchAll(card(ui));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("आपके आजकी स्क्रॅच कार्ड की लिमिट"));
        assertEquals("Limit Over", ui.wonText.getText().toString());
        assertEquals("Ok", ((Button) ui.findViewById(R.id.btnGet)).getText().toString());
        // No row was added for the card scratched past the limit.
        assertEquals(UserInterface.dailyLimit, storedRows());
    }

    @Test
    public void sharingOnWhatsappEarnsABonusCardThatIsStoredAsShared() {
        for (int i = 0; i < UserInterface.dailyLimit - 1; i++) db.addTransaction(1, 0);
        // With activity checking on, starting an intent that nothing resolves throws. So the first
        // click, with no WhatsApp present, ends in the toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        UserInterface ui = start();
        ui.findViewById(R.id.btnShare).performClick();
        assertEquals("Whatsapp have not been installed.", ShadowToast.getTextOfLatestToast());

        ComponentName whatsapp = new ComponentName("com.whatsapp", "com.whatsapp.Share");
        IntentFilter sends = IntentFilter.create(Intent.ACTION_SEND, "text/plain");
        sends.addCategory(Intent.CATEGORY_DEFAULT);
        // A fake WhatsApp activity that accepts plain-text ACTION_SEND lets the second click
        // resolve.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(whatsapp);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(whatsapp, sends);
        ui.findViewById(R.id.btnShare).performClick();
        ShadowActivity.IntentForResult share = shadowOf(ui).getNextStartedActivityForResult();
        assertEquals(1, share.requestCode);
        assertEquals("com.whatsapp", share.intent.getPackage());
        assertEquals(Intent.ACTION_SEND, share.intent.getAction());

        // Handing back RESULT_OK for request 1 grants the bonus: one card left becomes 2.
        shadowOf(ui).receiveResult(share.intent, Activity.RESULT_OK, null);
        assertEquals("अभिनंदन!\nआपके खाते मे एक कुपन बढाया गया है", ShadowToast.getTextOfLatestToast());
        assertTrue(ui.remainingText.getText().toString().endsWith("... 2"));

        scratchAll(card(ui));
        assertEquals(UserInterface.dailyLimit, storedRows());
        // The bonus card adds a row but not to the unshared count, and the bonus is used up.
        assertEquals(UserInterface.dailyLimit - 1, db.countUnsharedToday());
        assertEquals(0, ui.bonusCards);
    }

    @Test
    public void redeemOpensTheRedeemScreen() {
        UserInterface ui = start();
        ui.findViewById(R.id.btnReedom).performClick();
        Intent next = shadowOf(ui).getNextStartedActivity();
        assertEquals(redeem.class.getName(), next.getComponent().getClassName());
        // The redeem screen is built from the intent the click sent.
        redeem screen = Robolectric.buildActivity(redeem.class, next).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btnReedom).getVisibility());
    }
}
