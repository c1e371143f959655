/*
 * Holds a FontRequest with a result code and a TTC index, so a font that comes from a provider can
 * be passed as a FamilyResourceEntry.
 */
package app.belvovel;

import androidx.core.content.res.FontResourcesParserCompat;
import androidx.core.provider.FontRequest;

public final class FontProviderEntry
        implements FontResourcesParserCompat.FamilyResourceEntry
{
    public final FontRequest request;
    public final int resultCode;
    public final int ttcIndex;

    public FontProviderEntry(final FontRequest request, final int resultCode, final int ttcIndex)
    {
        this.request = request;
        this.resultCode = resultCode;
        this.ttcIndex = ttcIndex;
    }
}
