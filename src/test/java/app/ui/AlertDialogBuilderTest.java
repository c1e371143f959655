/*
 * Checks two uses of AlertDialogBuilder. The first test fills the AlertParams in builder.data with
 * a title and a three-item single-choice adapter, then creates and shows a dialog. It checks the
 * controller's views, the preselected item and that a click moves the check and reaches the
 * listener. The second test uses the int constructor as an object pool of capacity 2. It checks
 * last-in-first-out order, a throw on releasing the same object twice, a refusal when the pool is
 * full and a throw for capacity 0.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.View;

import com.hihonor.mirror.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AlertDialogBuilderTest {
    @Test
    public void createdDialogShowsTitleAndSingleChoiceList() {
        AlertDialogBuilder builder = new AlertDialogBuilder(new ContextThemeWrapper(
                RuntimeEnvironment.getApplication(), R.style.Theme_AlertDialog2));
        AlertParams params = (AlertParams) builder.data;
        params.title = "Frame";
        params.singleChoice = true;
        params.checkedItem = 1;
        params.adapter = new AlertListAdapter(params.context, R.layout.select_dialog_singlechoice_material,
                android.R.id.text1, new CharSequence[] {"A", "B", "C"});
        int[] chosen = {-1};
        params.itemClickListener = (dialog, which) -> chosen[0] = which;
        AlertDialog dialog = builder.create();
        dialog.show();
        // Showing posts layout work, so the looper is idled before any view is checked with
        // isShown.
        shadowOf(Looper.getMainLooper()).idle();

        AlertController alert = dialog.controller;
        assertTrue(alert.titleView.isShown());
        assertEquals("Frame", alert.titleView.getText().toString());
        // No icon was set, so the icon view is GONE.
        assertEquals(View.GONE, alert.iconView.getVisibility());
        // No message was set, so the message view is not shown.
        assertFalse(alert.messageView.isShown());
        assertTrue(alert.listView.isShown());
        assertEquals(3, alert.listView.getCount());
        assertEquals(1, alert.listView.getCheckedItemPosition());

        // Clicks position 2 with id 2. No row view is needed for the listener and the check state.
        alert.listView.performItemClick(null, 2, 2);
        assertEquals(2, chosen[0]);
        assertEquals(2, alert.listView.getCheckedItemPosition());
        // A single-choice click moves the check but leaves the dialog open.
        assertTrue(dialog.isShowing());
    }

    @Test
    public void poolHandsBackTheLastReleasedFirstAndRefusesDoublesAndOverflow() {
        AlertDialogBuilder pool = new AlertDialogBuilder(2);
        Object a = new Object();
        Object b = new Object();
        // An empty pool yields null instead of throwing.
        assertNull(pool.acquire());
        assertTrue(pool.release(a));
        assertThrows(IllegalStateException.class, () -> pool.release(a));
        assertTrue(pool.release(b));
        // Two objects fill a capacity-2 pool, so a third release returns false without throwing.
        assertFalse(pool.release(new Object()));
        // Objects come back newest first: b was released after a.
        assertSame(b, pool.acquire());
        assertSame(a, pool.acquire());
        assertNull(pool.acquire());
        assertThrows(IllegalArgumentException.class, () -> new AlertDialogBuilder(0));
    }
}
