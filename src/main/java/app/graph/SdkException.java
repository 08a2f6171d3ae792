/*
 * Unchecked base exception whose message constructor may report the message through ErrorReporter,
 * and whose toString prints only the message.
 */
package app.graph;

import app.dispatch.ErrorReportTask;

import reporting.ErrorReporter;
import reporting.ReportType;

import java.util.Random;

public class SdkException extends RuntimeException {
    public static final long serialVersionUID = 1;

    public SdkException() {
        super();
    }

    public SdkException(String s) {
        super(s);
        // nextInt(100) yields 0 to 99 and only 51 to 99 pass, so 49 draws in 100 report.
        Random rand = new Random();
        // Reports roughly half of the messages once the SDK flag is set
        if (s != null && AppConfig.errorReportingEnabled.get() && rand.nextInt(100) > 50) {
            ErrorReporter.INSTANCE.report(new ErrorReportTask(s, 2), ReportType.ErrorReport);
        }
    }

    @Override
    public String toString() {
        // A null message gives an empty string, not the class name.
        String msg = getMessage();
        return msg == null ? "" : msg;
    }

    public SdkException(String message, Throwable cause) {
        super(message, cause);
    }

    public SdkException(Throwable cause) {
        super(cause);
    }

    public static final int DEFAULT_CODE = 0;
}
