/*
 * Exercises Main2Activity and Main3Activity through Robolectric: changing the calculator passcode
 * kept in shared preferences, saving name and password pairs into the Passwords database, listing
 * the saved names and opening the detail screen for a tapped one. openVault builds a fresh,
 * resumed Main2Activity. savePassword uses one to open the password form, fill both fields and
 * press save, so a later openVault sees rows written by earlier calls in the same test. Results
 * are read from toast text, the finishing state, preferences and the database.
 */
package com.elvabex.calculatorx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VaultTest {

    /**
     * Each call gives a new activity. Preferences and the database persist within a test, while
     * Robolectric resets application state between tests.
     */
    private static Main2Activity openVault() {
        return Robolectric.buildActivity(Main2Activity.class).setup().get();
    }

    private static void fill(Main2Activity vault, int field, String text) {
        ((EditText) vault.findViewById(field)).setText(text);
    }

    /**
     * Returns the activity so callers can check whether saving finished it.
     */
    private static Main2Activity savePassword(String name, String pass) {
        Main2Activity vault = openVault();
        vault.findViewById(R.id.password_button).performClick();
        fill(vault, R.id.app_name_save, name);
        fill(vault, R.id.app_pass_save, pass);
        vault.findViewById(R.id.save_pass_button).performClick();
        return vault;
    }

    @Test
    public void changesThePasscode() {
        Main2Activity vault = openVault();
        vault.findViewById(R.id.app_button).performClick();
        // Saving with both passcode fields empty is refused with a toast.
        vault.findViewById(R.id.save_app_button).performClick();
        assertEquals("You have to enter Passwords!", ShadowToast.getTextOfLatestToast());

        // A wrong old passcode is rejected before the new one is considered.
        fill(vault, R.id.app_pass_old, "11111");
        fill(vault, R.id.app_pass_now, "2468");
        vault.findViewById(R.id.save_app_button).performClick();
        assertEquals("Please enter correct password!", ShadowToast.getTextOfLatestToast());

        fill(vault, R.id.app_pass_old, "98765");
        // The largest int, 2147483647, has 10 digits and this has 11, so the activity answers with
        // a toast instead of saving.
        fill(vault, R.id.app_pass_now, "99999999999");   // too long for an int
        vault.findViewById(R.id.save_app_button).performClick();
        assertEquals("Please enter a shorter passcode!", ShadowToast.getTextOfLatestToast());

        // The old-passcode field still holds the correct value, so only the new one changes.
        fill(vault, R.id.app_pass_now, "2468");
        vault.findViewById(R.id.save_app_button).performClick();
        assertEquals("New Password Saved!", ShadowToast.getTextOfLatestToast());
        // Zero is only the default for a missing key. The passcode is stored as an int.
        assertEquals(2468, vault.getSharedPreferences("com.elvabex.calculatorx", Context.MODE_PRIVATE)
                .getInt("gecis", 0));
        // A successful change finishes the vault activity.
        assertTrue(vault.isFinishing());
    }

    @Test
    public void savesAPasswordToTheDatabase() {
        // An empty name is refused even with a password.
        savePassword("", "secret");
        assertEquals("You have to enter password and name!", ShadowToast.getTextOfLatestToast());
        // get(0) assumes this message is the first log under the tag in this test.
        assertTrue(ShadowLog.getLogsForTag("TAG").get(0).msg.contains("wasn't loaded"));   // the ad stand-in has no ad

        Main2Activity vault = savePassword("mail", "secret");
        assertEquals("SAVED!", ShadowToast.getTextOfLatestToast());
        assertTrue(vault.isFinishing());
        // Opening the database by the same name reads the rows the activity wrote.
        SQLiteDatabase database = vault.openOrCreateDatabase("Passwords", Context.MODE_PRIVATE, null);
        try (Cursor cursor = database.rawQuery("SELECT name, pass FROM passwords", null)) {
            // Only the first row is checked, and moveToNext returning true proves one exists.
            assertTrue(cursor.moveToNext());
            assertEquals("mail", cursor.getString(0));
            assertEquals("secret", cursor.getString(1));
        }
    }

    @Test
    public void listsTheSavedNames() {
        savePassword("mail", "secret");
        savePassword("bank", "1234");
        ListView list = openVault().findViewById(R.id.list1);
        // The list holds one entry per save, in save order.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("mail", list.getAdapter().getItem(0));
        assertEquals("bank", list.getAdapter().getItem(1));
    }

    @Test
    public void tappingANameShowsItsPassword() {
        savePassword("mail", "secret");
        savePassword("bank", "1234");
        Main2Activity vault = openVault();
        ListView list = vault.findViewById(R.id.list1);
        // Position 1 with id 1 selects the second entry, bank. A null view suffices because only
        // the position and id are used here.
        list.performItemClick(null, 1, 1);

        Intent detail = shadowOf(vault).getNextStartedActivity();
        assertEquals(Main3Activity.class.getName(), detail.getComponent().getClassName());
        // Building with the captured intent makes it the intent Main3Activity reads its name and
        // password from.
        Main3Activity shown = Robolectric.buildActivity(Main3Activity.class, detail).setup().get();
        assertEquals("bank", ((TextView) shown.findViewById(R.id.editText_name)).getText().toString());
        assertEquals("1234", ((TextView) shown.findViewById(R.id.editText_pass)).getText().toString());
    }
}
