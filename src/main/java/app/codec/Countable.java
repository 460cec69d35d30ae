/*
 * Declares one method through which implementers report an int count.
 */
package app.codec;

public interface Countable {
    int getCount();
}
