/*
 * Declares two no-argument methods, snapshot and permissionSnapshot.
 */
package com.hihonor.mirror.util;

public interface SnapshotService {
    void permissionSnapshot();

    void snapshot();
}
