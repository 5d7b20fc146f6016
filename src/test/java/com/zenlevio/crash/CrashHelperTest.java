package com.zenlevio.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** J26: an exception nobody catches on a thread goes into the day's crash file, then on to the runtime's handler. */
@RunWith(RobolectricTestRunner.class)
public class CrashHelperTest {

    @Test
    public void uncaughtExceptionIsWrittenToTheDaysCrashFileAndPassedOn() throws Exception {
        IllegalStateException boom = new IllegalStateException("boom on a worker");
        // A bare Thread with no handler of its own, so the default uncaught handler takes the
        // exception.
        Thread worker = new Thread(() -> {
            throw boom;
        });
        worker.start();
        // join returns only after the thread dies, which is after its uncaught handler has
        // finished.
        worker.join();

        // The day is formatted as the file name and its first line expect.
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        // the crash folder is fixed once per process (here: the first Application of this JVM)
        Field dir = CrashHelper.class.getDeclaredField("LOG_DIR");
        // A private static field, so it is read reflectively.
        dir.setAccessible(true);
        File log = new File((String) dir.get(null), "zenlevio_crash_" + day + ".log");
        String text = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
        // The file starts with the date line, followed by the trace.
        assertTrue(text, text.startsWith(day + "\n"));
        assertTrue(text, text.contains("java.lang.IllegalStateException: boom on a worker"));
        // the runtime's handler (here Robolectric's, which logs as AndroidRuntime) got the crash as well
        assertEquals(1, ShadowLog.getLogsForTag("AndroidRuntime").stream().filter(l -> l.throwable == boom).count());
    }
}
