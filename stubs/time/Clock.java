// Stand-in for Google datatransport Clock
package time;

public interface Clock {
    long getTime();
}
