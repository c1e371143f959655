package mirror.ui;

import app.mirror.MirrorController;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;

import com.hihonor.mirror.Mirror;

import app.config.CameraConfig;
import app.media.SoundPlayer;

public final class MirrorTask implements Runnable {
   public final int kind;
   public final Object target;

   public MirrorTask(int type, Object arg) {
      this.kind = type;
      this.target = arg;
   }

   @Override
   public final void run() {
      // kind fixes which type target must be: 0 and 1 need a Mirror, and any other kind needs
      // MirrorController.
      switch(this.kind) {
      case 0:
         Mirror mirror = (Mirror)this.target;
         Log.d("Mirror", "initSoundPlayer, enter");
         // Using the application context keeps the shared player from holding on to this activity.
         Context ctx = mirror.getApplicationContext();
         // The class lock means concurrent runs create at most one SoundPlayer.
         synchronized(CameraConfig.class) {
            if (CameraConfig.soundPlayer == null) {
               CameraConfig.soundPlayer = new SoundPlayer(ctx);
            }
         }

         Log.d("Mirror", "initSoundPlayer, exit");
         break;
      case 1:
         Mirror activity = (Mirror)this.target;
         Handler handler = activity.uiHandler;
         if (handler != null) {
            // The pending timeout is removed before the flag is cleared.
            handler.removeCallbacks(activity.screenOnTimeout);
         }

         activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
         break;
      default:
         MirrorController controls = (MirrorController)this.target;
         // skinIndex indexes skinDrawables, so it must stay within that array's bounds.
         controls.skinView.setBackgroundResource(controls.skinDrawables[controls.skinIndex]);
      }

   }
}
