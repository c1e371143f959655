/* Stand-in for the vendor UI kit's HwCheckBox style modes (not available here). */
package com.hihonor.uikit.phone.hwcheckbox.widget;

/**
 * Colour style of the check box, indexed by the hnCheckboxStyle attribute. Light keeps the tick
 * fully opaque when the box is checked and disabled.
 */
public enum HwCheckBox$StyleMode {
    Light
}
