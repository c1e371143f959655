/*
 * Holds two constant int arrays, one of six values and one of ten, as shared static fields of a
 * class that cannot be instantiated.
 */
package app.fontres;

public abstract class FontResourceIds
{
    public static final int[] fontFamilyAttrs = {
            2130968714, 2130968715, 2130968716, 2130968717, 2130968718, 2130968719
    };

    public static final int[] fontAttrs = {
            16844082, 16844083, 16844095, 16844143, 16844144, 2130968712,
            2130968720, 2130968721, 2130968722, 2130969045
    };
}
