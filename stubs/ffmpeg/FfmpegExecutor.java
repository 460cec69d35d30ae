// Stand-in for the Android FFmpeg library's executor (not served): hands each command to Debian's ffmpeg program.
package ffmpeg;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Runs FFmpeg commands (arguments without the program name) with the host's {@code ffmpeg} on a
 * background thread and calls back on the main thread with its exit code.
 */
public final class FfmpegExecutor {

    public static final int RETURN_CODE_SUCCESS = 0;

    private static final AtomicLong EXECUTION_IDS = new AtomicLong(3000);

    private FfmpegExecutor() {
    }

    /** Starts the command and returns its execution id at once. */
    public static long executeAsync(String command, FfmpegCallback callback) {
        long executionId = EXECUTION_IDS.incrementAndGet();
        Handler main = new Handler(Looper.getMainLooper());
        Thread worker = new Thread(() -> {
            int returnCode = execute(command);
            main.post(() -> callback.apply(executionId, returnCode));
        }, "ffmpeg-" + executionId);
        worker.setDaemon(true);
        worker.start();
        return executionId;
    }

    /**
     * Runs the host's ffmpeg from PATH as a separate process, with -nostdin, -hide_banner and
     * -loglevel error added and output sent to this process's stdout; the library's executeAsync
     * runs its bundled native FFmpeg instead. A failure to start, or an interrupt while waiting,
     * gives return code 1.
     */
    private static int execute(String command) {
        List<String> args = new ArrayList<>();
        args.add("ffmpeg");
        args.add("-nostdin");
        args.add("-hide_banner");
        args.add("-loglevel");
        args.add("error");
        args.addAll(split(command));
        try {
            Process process = new ProcessBuilder(args).redirectErrorStream(true)
                    .redirectOutput(ProcessBuilder.Redirect.INHERIT).start();
            return process.waitFor();
        } catch (Exception e) {
            e.printStackTrace();
            return 1;
        }
    }

    /** Splits a command line at blanks outside single or double quotes, dropping the quotes. */
    static List<String> split(String command) {
        List<String> args = new ArrayList<>();
        StringBuilder arg = new StringBuilder();
        boolean inArg = false;
        char quote = 0;
        for (char ch : command.toCharArray()) {
            if (quote != 0) {
                if (ch == quote) {
                    quote = 0;
                } else {
                    arg.append(ch);
                }
            } else if (ch == '"' || ch == '\'') {
                quote = ch;
                inArg = true;
            } else if (Character.isWhitespace(ch)) {
                if (inArg) {
                    args.add(arg.toString());
                    arg.setLength(0);
                    inArg = false;
                }
            } else {
                arg.append(ch);
                inArg = true;
            }
        }
        if (inArg) {
            args.add(arg.toString());
        }
        return args;
    }
}
