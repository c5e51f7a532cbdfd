/*
 * Drives MainActivity in Robolectric by clicking its buttons and reading the display, covering
 * integer arithmetic, input that leaves the display unchanged, when equals launches Main2Activity,
 * the dialog behind the other button and the exit wiring. Each test gets a fresh activity from
 * start. Keys go in only through press. vaultOpened takes the next started intent off the queue,
 * so each check sees only launches since the previous one.
 */
package com.elvabex.calculatorx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Indexed by digit value, so c - '0' maps '7' to index 7 and buttonSeven.
     */
    private static final int[] DIGITS = {R.id.buttonZero, R.id.buttonOne, R.id.buttonTwo, R.id.buttonThree,
            R.id.buttonFour, R.id.buttonFive, R.id.buttonSix, R.id.buttonSeven, R.id.buttonEight, R.id.buttonNine};

    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void start() {
        // setup() creates, starts and resumes the activity, so its views exist before any click.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    /** Presses the calculator's keys: digits, + - * /, = and C. */
    private String press(String keys) {
        for (char c : keys.toCharArray()) {
            // Anything that is not a digit or one of + - * / = falls through to clear, so 'C'
            // presses the clear button.
            int id = Character.isDigit(c) ? DIGITS[c - '0'] : c == '+' ? R.id.buttonPlus : c == '-' ? R.id.buttonNegative
                    : c == '*' ? R.id.buttonX : c == '/' ? R.id.buttonDivide : c == '=' ? R.id.buttonEq : R.id.clear;
            activity.findViewById(id).performClick();
        }
        // Display state carries over between calls in one test, which is why later calls begin
        // with C.
        return ((TextView) activity.findViewById(R.id.ekran)).getText().toString();
    }

    private boolean vaultOpened() {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Null when nothing was started since the last check.
        return next != null && next.getComponent().getClassName().equals(Main2Activity.class.getName());
    }

    @Test
    public void calculatesIntegerResultsAndClears() {
        assertEquals("42", press("12+30="));
        assertEquals("42", press("C7*6="));
        assertEquals("5", press("C9-4="));
        assertEquals("3", press("C7/2="));
        assertEquals("15", press("C5+*3="));   // a second operator replaces the first
        assertEquals("", press("C"));
        assertFalse(vaultOpened());
    }

    @Test
    public void keepsTheSignAndTheOperandsOfAPendingResult() {
        // 3-5= shows -2, then +1= gives -1, so the negative result stays a signed operand instead
        // of its minus being read as an operator.
        assertEquals("-1", press("3-5=+1="));
        // -2 then -1 gives -3.
        assertEquals("-3", press("C3-5=-1="));
        assertEquals("12+3", press("C12+3*"));   // no merging into 123
        // Equals after the replaced operator still computes 12+3.
        assertEquals("15", press("="));
    }

    @Test
    public void leavesAnIncompleteOrInvalidExpressionOnTheDisplay() {
        assertEquals("", press("="));
        assertEquals("", press("+"));
        assertEquals("12+", press("12+="));
        assertEquals("5/0", press("C5/0="));
        assertEquals("99999*99999", press("C99999*99999="));   // would overflow int
        assertFalse(vaultOpened());
    }

    @Test
    public void savedPasscodeAndEqualsOpenTheVault() {
        // With no saved passcode, this number followed by equals opens Main2Activity, while
        // another number does not.
        press("98765=");
        assertTrue(vaultOpened());
        press("C12345=");
        assertFalse(vaultOpened());

        activity.getSharedPreferences("com.elvabex.calculatorx", Context.MODE_PRIVATE)
                .edit().putInt("gecis", 2468).apply();
        // The test relies on the pause and resume cycle for the activity to use the newly written
        // value.
        controller.pause().resume();
        press("C98765=");
        // Once a passcode is saved, the earlier number no longer opens the vault.
        assertFalse(vaultOpened());
        press("C2468=");
        assertTrue(vaultOpened());
    }

    @Test
    public void othersDialogOpensTheStoreOrCloses() {
        activity.findViewById(R.id.other).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // The save-side button fires a view intent for the store address checked below.
        dialog.findViewById(R.id.button_kaydet).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=Us", store.getDataString());

        // The cancel-side button only dismisses the dialog.
        dialog.findViewById(R.id.button_iptal).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void exitButtonIsWiredToTheHandler() {
        // The handler calls System.exit(0), which would end the test JVM: only the wiring is checked.
        Button exit = activity.findViewById(R.id.buttonEx);
        // The activity is its own click listener, so its onClick dispatches on this button's id.
        assertSame(activity, shadowOf(exit).getOnClickListener());
    }
}
