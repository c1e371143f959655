/*
 * A PaintBase that also carries a Path, set and read directly through its field.
 */
package app.paint;

import android.graphics.Path;

public final class PathShape extends PaintBase {

    public Path path;

}
