/*
 * Drives TypedAttrs.getFont through a styled attribute array that holds only fontFamily, with
 * Received recording what the FontCallback gets. A font-file resource comes back at once, the same
 * instance on a second call, and reaches the callback once the main looper runs. A provider family
 * returns null, then arrives later on the main thread and lands in
 * CameraStateCallback.typefaceCache. A resource that is not a font fails with
 * FAIL_REASON_FONT_LOAD_ERROR.
 */
package app.mirror2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Looper;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.provider.FontsContractCompat;

import app.fontloader.CameraStateCallback;

import com.hihonor.mirror.standin.FontProviderApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TypedAttrsFontTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final Received received = new Received();

    @Test
    public void fontFileResourceIsLoadedCachedAndHandedToTheCallback() {
        Typeface typeface = getFont("@font/dejavu_sans");
        assertNotNull(typeface);
        // A second lookup of the same resource returns the cached instance instead of loading it
        // again.
        assertSame(typeface, getFont("@font/dejavu_sans"));
        // The callback is posted rather than called directly, so it fires only after the main
        // looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(typeface, received.typeface);
    }

    @Test
    public void providerFamilyReachesTheCallbackOnTheCallersThread() throws InterruptedException {
        FontProviderApp.install(context);
        // A provider font is not ready synchronously, so getFont returns null and the typeface
        // comes only through the callback.
        assertNull(getFont("@font/provided_sans"));
        // This polls for up to 5 s, idling the main looper every 10 ms so that the posted reply
        // can run.
        long end = System.currentTimeMillis() + 5000;
        while (received.typeface == null && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(received.typeface);
        // The reply ran on the main looper's thread, the thread that called getFont here.
        assertSame(Looper.getMainLooper().getThread(), received.thread);
        assertTrue(CameraStateCallback.typefaceCache.snapshot().containsValue(received.typeface));
    }

    @Test
    public void resourceThatIsNotAFontFailsWithFontLoadError() {
        // The resource exists but is not a font, so getFont returns null and the failure reaches
        // the callback after idling.
        assertNull(getFont("@drawable/ck_fog_005"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Integer.valueOf(FontsContractCompat.FontRequestCallback.FAIL_REASON_FONT_LOAD_ERROR), received.reason);
    }

    /**
     * Builds a one-entry TypedArray holding the fontFamily value, so index 0 is the font, and asks
     * for Typeface.NORMAL.
     */
    private Typeface getFont(String font) {
        int[] attrs = {android.R.attr.fontFamily};
        TypedAttrs typed = new TypedAttrs(context, context.obtainStyledAttributes(
                Robolectric.buildAttributeSet().addAttribute(attrs[0], font).build(), attrs));
        return typed.getFont(0, Typeface.NORMAL, received);
    }

    /**
     * The last retrieved font and its thread, or the failure code; reason is boxed so null means
     * no failure arrived.
     */
    static final class Received extends ResourcesCompat.FontCallback {
        Typeface typeface;
        Integer reason;
        Thread thread;

        @Override
        public void onFontRetrieved(Typeface font) {
            typeface = font;
            thread = Thread.currentThread();
        }

        @Override
        public void onFontRetrievalFailed(int code) {
            reason = code;
        }
    }
}
