/*
 * Tests the search screen with a fresh SreachActivity for each test. The search helper types into
 * the field and clicks the button, and each case checks whether MainActivity was started with the
 * input as its id extra, which toast was shown and whether the field was cleared. The static input
 * checks are also called directly.
 */
package com.example.dxf.appleid.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.example.dxf.appleid.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SreachActivityTest {

    private SreachActivity activity;
    private EditText text;

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(SreachActivity.class);
        text = activity.findViewById(R.id.text1);
    }

    /**
     * Returns and removes the next intent the activity started, or null when the click started
     * nothing, so each call sees only the result of its own click.
     */
    private Intent search(String input) {
        text.setText(input);
        activity.findViewById(R.id.search_button).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void serialStartsLookupAndEmptyFieldAsksForOne() {
        // An empty field starts nothing and only shows a toast.
        assertNull(search(""));
        assertEquals("请输入想要查询的序列号或者IEMI", ShadowToast.getTextOfLatestToast());

        Intent next = search("ABC123456789");
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("ABC123456789", next.getStringExtra("id"));
    }

    @Test
    public void checksRejectBadInput() {
        // isIEMI accepts 15 digits and rejects a letter among them. isLetterDigit rejects a
        // 12-digit string with no letters and one that ends in a non-ASCII letter.
        assertTrue(SreachActivity.isIEMI("123456789012345"));
        assertFalse(SreachActivity.isIEMI("12345678901234X"));
        assertTrue(SreachActivity.isLetterDigit("ABC123456789"));
        assertFalse(SreachActivity.isLetterDigit("123456789012"));
        assertFalse(SreachActivity.isLetterDigit("ABC12345678é"));

        // A 7-character entry is rejected, and the field is emptied for a new try.
        assertNull(search("ABC1234"));
        assertEquals("请输入正确的序列号,或IEMI", ShadowToast.getTextOfLatestToast());
        assertEquals("", text.getText().toString());

        // A 15-character entry containing a letter gets a different toast than the short entry,
        // and its field is cleared as well.
        assertNull(search("12345678901234X"));
        assertEquals("IEMI号码有误,请重新输入", ShadowToast.getTextOfLatestToast());
        assertEquals("", text.getText().toString());
    }
}
