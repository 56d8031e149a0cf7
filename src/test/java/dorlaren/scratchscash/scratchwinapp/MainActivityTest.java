/*
 * Drives MainActivity under Robolectric. With a name of only spaces, the Go button shows a prompt
 * toast and starts nothing. With a padded name, it thanks the user, opens UserInterface and stores
 * the name trimmed.
 */
package dorlaren.scratchscash.scratchwinapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.widget.EditText;

import com.digitalearner.scratchandearn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void aBlankNameIsRefusedAndATrimmedNameIsStored() {
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        EditText name = screen.findViewById(R.id.editText1);

        name.setText("   ");
        screen.findViewById(R.id.btnGo).performClick();
        assertEquals("कृपया आपका नाम लिखे, और फिर आगे बढें.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());

        name.setText("  Asha Devi ");
        screen.findViewById(R.id.btnGo).performClick();
        assertEquals("धन्यवाद", ShadowToast.getTextOfLatestToast());
        assertEquals(UserInterface.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // A second helper on the same context opens the database the activity wrote to. Exactly
        // one userMaster row must exist, so the refused blank name stored nothing.
        try (Cursor users = new ScratchDbHelper(screen).getReadableDatabase().rawQuery("SELECT _Name FROM userMaster", null)) {
            assertEquals(1, users.getCount());
            users.moveToFirst();
            assertEquals("Asha Devi", users.getString(0));
        }
    }
}
