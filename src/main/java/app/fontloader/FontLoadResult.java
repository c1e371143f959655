/*
 * Immutable pair of a Typeface, which may be null, and a result code that FontReplyCallback treats
 * as success when 0.
 */
package app.fontloader;

import android.graphics.Typeface;

public final class FontLoadResult
{
    public final Typeface typeface;
    public final int resultCode;

    public FontLoadResult(final Typeface typeface,
            final int resultCode)
    {
        this.typeface = typeface;
        this.resultCode = resultCode;
    }
}
