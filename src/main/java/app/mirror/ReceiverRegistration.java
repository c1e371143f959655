/*
 * Groups a receiver with its filter, its Mirror context and a registered flag.
 */
package app.mirror;

import android.content.IntentFilter;

import com.hihonor.mirror.Mirror;

public final class ReceiverRegistration {
    public boolean registered;
    public Mirror context;
    public MirrorBroadcastReceiver receiver;
    public IntentFilter filter;
}
