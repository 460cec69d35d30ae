// Stand-in for the Android FFmpeg library's execute callback (not served).
package ffmpeg;

/** Called on the main thread when an asynchronous FFmpeg execution ends. */
public interface FfmpegCallback {

    void apply(long executionId, int returnCode);
}
