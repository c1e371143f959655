/*
 * Turns raw sensor angles into a multiple of 90 stored in Mirror.lastOrientation, which the tap
 * handlers pass to pausePreview.
 */
package mirror.ui;

import android.view.OrientationEventListener;

import com.hihonor.mirror.Mirror;

public final class MirrorOrientationListener extends OrientationEventListener {
   public final Mirror mirror;

   public MirrorOrientationListener(Mirror activity, Mirror context) {
      super(context);
      this.mirror = activity;
   }

   @Override
   public final void onOrientationChanged(int orientation) {
      if (orientation != ORIENTATION_UNKNOWN) {
         Mirror mirror = this.mirror;
         int lastOrientation = mirror.lastOrientation;
         boolean deltaRotation = true;
         // A new snap needs a turn of at least 50 degrees along the shorter arc, or any reading
         // while the value is still -1. With last 0, a reading of 340 is a 20 degree turn and is
         // ignored; 300 gives (300+45)/90*90%360 = 270.
         if (lastOrientation != -1) {
            int rotationDegree = Math.abs(orientation - lastOrientation);
            if (360 - rotationDegree < rotationDegree) {
               rotationDegree = 360 - rotationDegree;
            }

            if (rotationDegree < 50) {
               deltaRotation = false;
            }
         }

         if (deltaRotation) {
            lastOrientation = (orientation + 45) / 90 * 90 % 360;
         }

         mirror.lastOrientation = lastOrientation;
      }

   }
}
