/*
 * Formats a timestamp as a file name in the default time zone and suffixes repeats within one
 * second; mFormat must be set before the first call.
 */
package app.display;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public final class FileNameGenerator {
    public SimpleDateFormat mFormat;
    public long mLastDate;
    public int mSeq;

    /**
     * mLastDate keeps the first time seen in a second, so 1000, 1400 and 1900 yield name, name_1
     * and name_2, and 2000 starts plain again.
     */
    public final synchronized String generateName(long dateTaken) {
        String name;
        Date date = new Date(dateTaken);
        this.mFormat.setTimeZone(TimeZone.getDefault());
        name = this.mFormat.format(date);
        // Names within the same second get a running suffix
        if(dateTaken / 1000 == this.mLastDate / 1000) {
            ++this.mSeq;
            name = name + "_" + this.mSeq;
        }
        else {
            this.mLastDate = dateTaken;
            this.mSeq = 0;
        }

        return name;
    }
}
