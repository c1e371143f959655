/*
 * Declares one boolean query, shouldShowRequestPermission, taking a permission name.
 */
package com.hihonor.mirror.util;

public interface RequestPermission {
    boolean shouldShowRequestPermission(String permission);
}
