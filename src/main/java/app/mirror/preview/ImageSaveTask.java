/*
 * Saves a captured camera frame in the background as a mirrored JPEG in the shared Camera folder.
 * It copies the first image's bytes, reads their EXIF orientation, and decodes them into a bitmap.
 * That bitmap is rotated upright, flipped horizontally and compressed at full quality to a file
 * named from the current time. A name generator shared through DisplayUtils, guarded by its lock,
 * supplies that file name. A successful write asks the media scanner to index the file, and the
 * bitmaps and the Image are then released.
 */
package app.mirror.preview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.Image;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;

import app.display.DisplayUtils;
import app.display.FileNameGenerator;

public final class ImageSaveTask extends AsyncTask {
    /**
     * Resolved once when the class loads; the folder is created on first save if it does not
     * exist.
     */
    public final static String cameraDirectory =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) +
                    File.separator + "Camera";
    private static final String LOG_TAG = "b";
    /**
     * Used only to ask the media scanner to index the saved file.
     */
    public final Context context;

    @Override // android.os.AsyncTask
    public final Object doInBackground(Object[] params) {
        // Only the first image is used, and the task closes it after saving.
        Image[] images = (Image[]) params;
        Image image = images[0];
        if (image != null) {
            // The bytes of plane 0 are treated as one encoded image that feeds both the EXIF
            // reader and BitmapFactory; copying them out means the Image is no longer needed for
            // decoding.
            ByteBuffer buffer = image.getPlanes()[0].getBuffer();
            byte[] bytes = new byte[buffer.remaining()];
            buffer.get(bytes);
            // Start time for the cost figure logged at the end.
            long currentTimeMillis = System.currentTimeMillis();
            // Stays 0 when EXIF cannot be read or holds any value other than the four rotations
            // handled below.
            int imageOrientation = 0;
            ByteArrayInputStream inputByteStream = new ByteArrayInputStream(bytes);
            try {
                ExifInterface exifInterface = new ExifInterface(inputByteStream);
                int orientationAttribute = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_NORMAL);
                switch (orientationAttribute) {
                    case ExifInterface.ORIENTATION_NORMAL:
                        imageOrientation = 0;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        imageOrientation = 90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        imageOrientation = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        imageOrientation = 270;
                        break;
                }
            } catch (IOException e) {
                Log.e(LOG_TAG, "exifInterfaceException: " + e.getLocalizedMessage());
            } finally {
                try {
                    inputByteStream.close();
                } catch (IOException e) {
                    Log.e(LOG_TAG, "byteArrayInputStreamException: " + e.getLocalizedMessage());
                }
            }
            Log.d(LOG_TAG, "orientation: " + imageOrientation);

            Bitmap sourceBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            Matrix matrix = new Matrix();
            matrix.postRotate(imageOrientation);
            // Rotation is applied first, then a horizontal flip; createBitmap sizes the output to
            // the transformed bounds, so a 4000x3000 frame tagged 90 degrees comes out 3000x4000
            // and mirrored.
            matrix.postScale(-1f, 1f);
            Log.v(LOG_TAG, "sourceBitmap width: " + sourceBitmap.getWidth() + ", height: " + sourceBitmap.getHeight() + ", degree: " + imageOrientation);
            Bitmap bitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight(), matrix, false);
            // The source pixels are freed as soon as the transformed copy exists, before encoding.
            sourceBitmap.recycle();
            File saveFilePath = new File(cameraDirectory);
            if (!saveFilePath.exists()) {
                Log.d(LOG_TAG, "saveBitmap, create file path");
                saveFilePath.mkdirs();
            }
            long nowDate = System.currentTimeMillis();
            String fileName;
            // The generator is created lazily under a shared lock, so concurrent tasks neither
            // build two generators nor use a SimpleDateFormat, which is not thread-safe, at the
            // same time.
            synchronized (DisplayUtils.FILE_NAMER_LOCK) {
                if (DisplayUtils.fileNamer == null) {
                    FileNameGenerator generator = new FileNameGenerator();
                    // A literal IMG_MIRROR prefix followed by date and time to the second.
                    generator.mFormat = new SimpleDateFormat("'IMG_MIRROR'_yyyyMMdd_HHmmss");
                    DisplayUtils.fileNamer = generator;
                }
                fileName = DisplayUtils.fileNamer.generateName(nowDate) + ".jpg";
            }
            File filePath = new File(cameraDirectory, fileName);
            String filepath = "saveImage. filepath: " + filePath.getAbsolutePath();
            Log.d(LOG_TAG, filepath);

            FileOutputStream outputStream = null;
            boolean result;
            try {
                outputStream = new FileOutputStream(filePath);
                // Only a successful compress triggers the media scan, so the gallery never indexes
                // a failed write.
                result = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                if (result) {
                    Log.e(LOG_TAG, "saveBitmap success");
                    MediaScannerConnection.scanFile(context,
                            new String[]{filePath.getAbsolutePath()}, null, null);
                }
            } catch (FileNotFoundException fileNotFoundException) {
                Log.d(LOG_TAG, "saveBitmap, FileNotFoundException: " + fileNotFoundException.getLocalizedMessage());
            } finally {
                try {
                    if (outputStream != null) {
                        outputStream.close();
                    }
                } catch (IOException io) {
                    Log.d(LOG_TAG, "saveBitmap, IOException: " + io.getLocalizedMessage());
                }
            }
            // Reached after both a successful and a failed save, so the bitmap and the Image are
            // released either way.
            bitmap.recycle();
            images[0].close();
            Log.v(LOG_TAG, "doInBackground saveBitmap cost time: " + (System.currentTimeMillis() - currentTimeMillis));
        }
        // The task yields no result.
        return null;
    }

    public ImageSaveTask(Context context) {
        this.context = context;
    }
}
