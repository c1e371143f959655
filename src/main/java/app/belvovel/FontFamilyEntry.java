/*
 * Wraps an array of font-file entries so the family can be passed wherever a FamilyResourceEntry
 * is expected.
 */
package app.belvovel;

import androidx.core.content.res.FontResourcesParserCompat;

public final class FontFamilyEntry
        implements FontResourcesParserCompat.FamilyResourceEntry
{
    public final FontResourcesParserCompat.FontFileResourceEntry[] entries;

    public FontFamilyEntry(final FontResourcesParserCompat.FontFileResourceEntry[] entries)
    {
        this.entries = entries;
    }
}
