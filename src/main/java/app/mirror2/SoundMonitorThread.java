/*
 * Reads 16-bit mono PCM at 8000 Hz from the microphone on its own thread and turns each buffer
 * into a decibel level. The constructor reads the threshold offset from a system property through
 * reflection, then opens and starts the recorder. run reads and processes buffers until
 * recordingOk is false or two reads in a row return nothing, and then releases the recorder.
 * doProcessRecordBuffer compares each level with getDbThreshold, the mean of up to twelve earlier
 * levels plus thresholdDb, and fires when it is exceeded. FogEffect creates, pauses and resumes
 * the thread.
 */
package app.mirror2;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import app.display.ActivityUtils;

import com.hihonor.android.app.HiLog;
import com.hihonor.android.app.HiLogLabel;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.concurrent.locks.LockSupport;

/**
 * Records audio and posts message 1 to handler when a buffer is louder than the recent average
 * plus thresholdDb. Setting paused to true pauses recording; clearing it and unparking the thread
 * resumes it.
 */
public final class SoundMonitorThread extends Thread {
    /**
     * Set false only when startRecording fails in the constructor. run's loop needs it true, and
     * FogEffect replaces a thread whose flag is false.
     */
    public boolean recordingOk;
    public final int bufferSize;
    public final AudioRecord recorder;
    public final Handler handler;
    public boolean paused = false;
    public final short[] buffer;
    /**
     * Up to 12 Float levels, oldest first.
     */
    public final ArrayList levelHistory = new ArrayList<>(12);
    /**
     * Stays 0 when the property lookup returns null.
     */
    public int thresholdDb = 0;
    public static final Method systemPropertyGetInt;

    static {
        Method method;
        try {
            // Resolved once when the class loads. If the hidden class or method is missing it
            // stays null and is passed as is to invokeStatic.
            method = Class.forName("android.os.SystemProperties").getDeclaredMethod("getInt", String.class, Integer.TYPE);
        } catch (ClassNotFoundException e) {
            method = null;
            Log.e("f", "ClassNotFoundException: " + e.getMessage());
        } catch (NoSuchMethodException e) {
            method = null;
            Log.e("f", "NoSuchMethodException: " + e.getMessage());
        }

        systemPropertyGetInt = method;
    }

    public SoundMonitorThread(Handler handler) {
        Log.d("f", "Start get from msc.config.mirror_threshold");
        // 20 is the default getInt returns when the property is unset.
        Object value = ActivityUtils.invokeStatic(systemPropertyGetInt, new Object[]{"msc.config.mirror_threshold", 20});
        if (value != null) {
            this.thresholdDb = (Integer) value;
        }

        this.recordingOk = true;
        // Worked sizes: a minimum of 640 gives 6400 / 640 * 640 = 6400, and 1024 gives 6 * 1024 =
        // 6144. A minimum of 4000 gives 4000, then the floor of three minimums raises it to 12000.
        // A minimum of 8000 skips the rounding and is raised to 24000.
        int minBufferSize = AudioRecord.getMinBufferSize(8000, AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT);
        int size = minBufferSize;
        if (size <= 6400) {
            size = 6400 / minBufferSize * minBufferSize;
        }

        int minSize = (int) ((float) minBufferSize * 3.0F);
        if (size < minSize) {
            size = minSize;
        }

        this.bufferSize = size;
        this.buffer = new short[this.bufferSize];

        AudioRecord audioRecord = null;
        try {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, 8000, AudioFormat.CHANNEL_CONFIGURATION_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, this.bufferSize);
        } catch (IllegalArgumentException e) {
            Log.e("f", "AudioRecord construction Exception");
        }
        // recorder is null if construction failed. startRecording then throws
        // NullPointerException, which the generic Exception clause turns into recordingOk = false.
        this.recorder = audioRecord;

        try {
            HiLog.authPrintf(new HiLogLabel(0, 218119416, "f"), "镜子", "mirror", "com.hihonor.mirror", "startRecord", "本地录音..%{public}s", new Object[]{"startRecord"});
            this.recorder.startRecording();
        } catch (IllegalStateException e) {
            this.recordingOk = false;
        } catch (Exception e) {
            this.recordingOk = false;
        }

        this.handler = handler;
    }

    /**
     * Only even-index samples are squared, but the sum is divided by the full length. For example,
     * {100, x, 100, x} gives 20000 / 4 = 5000 and 10 * log10(5000) ≈ 36.99 dB. A single square is
     * at most 32768 squared, 2^30, so each product fits in an int.
     */
    public final void doProcessRecordBuffer(short[] data) {
        float dbValue = 0.0F;
        int length = data.length;
        if (length != 0) {
            long tmpSum = 0L;
            for (int i = 0; i < data.length; i += 2) {
                tmpSum += Math.abs(data[i]) * Math.abs(data[i]);
            }
            // A silent buffer keeps 0 dB instead of taking log10 of 0, which would give negative
            // infinity.
            if (tmpSum > 0L) {
                dbValue = (float) Math.log10((float) (tmpSum) / data.length) * 10.0F;
            }
        }
        Log.d("f", "doProcessRecordBuffer, dbValue: " + dbValue + ", getDbThresHold: " + this.getDbThreshold());
        // A trigger needs at least one earlier level, so the first buffer after start, or after a
        // trigger, cannot fire. Clearing the history makes the triggering level the only entry for
        // the next comparison.
        if (dbValue > this.getDbThreshold() && this.levelHistory.size() != 0) {
            this.levelHistory.clear();
            Message msg = Message.obtain();
            msg.what = 1;
            msg.arg1 = 55;
            this.handler.sendMessage(msg);
            try {
                // Blocking this thread for a second also stops reads, which spaces triggers at
                // least a second apart.
                Thread.sleep(1000L);
            } catch (InterruptedException e) {
                Log.d("f", " doProcessRecordBuffer exception " + ActivityUtils.getStackTraceString(e));
            } catch (Exception e) {
                Log.d("f", " doProcessRecordBuffer exception");
            }
        }

        // Past 12 entries, the oldest is dropped so the mean follows the most recent levels.
        if (this.levelHistory.size() < 12) {
            this.levelHistory.add(Float.valueOf(dbValue));
        } else {
            this.levelHistory.remove(0);
            this.levelHistory.add(Float.valueOf(dbValue));
        }

    }

    /**
     * An empty history returns 0, not thresholdDb. For example, levels 40, 42 and 44 with
     * thresholdDb 20 give 42 + 20 = 62. The list never exceeds 12, so count equals its size.
     */
    public final float getDbThreshold() {
        if (this.levelHistory.size() == 0) {
            return 0.0F;
        } else {
            int count = this.levelHistory.size() < 12 ? this.levelHistory.size() : 12;
            float sum = 0.0F;
            for (int index = 0; index < count; index++) {
                sum += (Float) this.levelHistory.get(index);
            }
            return sum / count + this.thresholdDb;
        }
    }

    /**
     * Errors are logged and swallowed so that pausing never ends the run loop.
     */
    public final void stopRecorder() {
        try {
            this.recorder.stop();
        } catch (IllegalStateException e) {
            Log.e("f", ActivityUtils.getStackTraceString(e));
        } catch (Exception e) {
            Log.e("f", "stop audioRecord failed " + ActivityUtils.getStackTraceString(e));
        }

    }

    @Override
    public final void run() {
        int bufferSize = this.bufferSize;
        short[] buffer = this.buffer;
        // True while the last read returned data; after one empty read it is false until the next
        // good one.
        boolean retryRead = true;
        int read = 0;
        while (this.recordingOk) {
            try {
                // If park returns while paused is still set, the recorder restarts, the read goes
                // unprocessed because paused is checked again below, and the next pass stops and
                // parks again.
                if (this.paused) {
                    stopRecorder();
                    Log.v("f", "audioRecord stop");
                    LockSupport.park();
                    if (!this.recordingOk) {
                        break;
                    }
                    this.recorder.startRecording();
                    Log.v("f", "audioRecord start");
                }
                long startTimeMs = System.currentTimeMillis();

                // Both 0 and a negative error code count as an empty read below.
                read = this.recorder.read(buffer, 0, bufferSize);
                Log.v("f", "audioRecord.read cost:" + (System.currentTimeMillis() - startTimeMs) + " bufferSize:" + bufferSize);
            } catch (IllegalStateException e) {
                Log.e("f", ActivityUtils.getStackTraceString(e));
                continue;
            } catch (Throwable e) {
                Log.e("f", "run exception");
                continue;
            }
            if (!this.recordingOk) {
                break;
            }
            if (!this.paused) {
                if (read > 0) {
                    retryRead = true;
                } else {
                    // One empty read is tolerated, a second one in a row ends the loop.
                    if (!retryRead) {
                        break;
                    }
                    retryRead = false;
                    continue;
                }
                try {
                    // Success continues at once; an exception is logged and the loop goes on.
                    this.doProcessRecordBuffer(buffer);
                    retryRead = true;
                    continue;
                } catch (IllegalStateException e) {
                    Log.e("f", ActivityUtils.getStackTraceString(e));
                } catch (Throwable e) {
                    Log.e("f", "run exception");
                }
            }
        }
        // With a null recorder, recordingOk is false, so the loop never runs, and the
        // NullPointerException thrown here is caught and logged.
        try {
            this.recorder.release();
            Log.v("f", "audioRecord.release");
        } catch (Exception e) {
            Log.e("f", "stop audioRecord failed " + ActivityUtils.getStackTraceString(e));
        }
    }
}
