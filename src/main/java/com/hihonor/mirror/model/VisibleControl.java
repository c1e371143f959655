/*
 * Declares a pair of no-argument methods, show and hide.
 */
package com.hihonor.mirror.model;

public interface VisibleControl {
    void hide();

    void show();
}
