/*
 * Pins the exact exception type and full message of Preconditions' index and range checks, and how
 * lenientFormat fills placeholders. Valid calls must return normally. Invalid ones go through
 * fails, which compares both the thrown type and the message text, so rewording a message breaks
 * these tests.
 */
package app.codec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.function.ThrowingRunnable;

public class PreconditionsTest {
    /**
     * assertThrows returns the caught exception, so its message can be compared exactly; a wrong
     * exception type already fails inside assertThrows.
     */
    private static void fails(Class<? extends RuntimeException> type, String message, ThrowingRunnable call) {
        assertEquals(message, assertThrows(type, call).getMessage());
    }

    @Test
    public void indexMustLieBelowSize() {
        Preconditions.checkIndex(0, 3);
        Preconditions.checkIndex(2, 3);
        fails(IndexOutOfBoundsException.class, "index (3) must be less than size (3)", () -> Preconditions.checkIndex(3, 3));
        // Index -1 and size -5 are both invalid, yet the message names the index, so the index
        // sign is reported before the size; the next case, with a valid index, reports the size.
        fails(IndexOutOfBoundsException.class, "index (-1) must not be negative", () -> Preconditions.checkIndex(-1, -5));
        fails(IllegalArgumentException.class, "negative size: -1", () -> Preconditions.checkIndex(1, -1));
    }

    @Test
    public void positionMayEqualSize() {
        Preconditions.checkPositionIndex(3, 3);
        fails(IndexOutOfBoundsException.class, "index (4) must not be greater than size (3)", () -> Preconditions.checkPositionIndex(4, 3));
        fails(IllegalArgumentException.class, "negative size: -2", () -> Preconditions.checkPositionIndex(1, -2));
    }

    @Test
    public void positionRangesReportStartThenEndThenOrder() {
        Preconditions.checkPositionIndexes(0, 5, 5);
        Preconditions.checkPositionIndexes(2, 2, 5);
        fails(IndexOutOfBoundsException.class, "start index (-1) must not be negative", () -> Preconditions.checkPositionIndexes(-1, 2, 5));
        fails(IndexOutOfBoundsException.class, "end index (6) must not be greater than size (5)", () -> Preconditions.checkPositionIndexes(0, 6, 5));
        // Start 2 and end 1 both lie within size 5, so only the order check can fail; the two
        // cases above each break one bound alone.
        fails(IndexOutOfBoundsException.class, "end index (1) must not be less than start index (2)", () -> Preconditions.checkPositionIndexes(2, 1, 5));
    }

    @Test
    public void lenientFormatFillsPlaceholdersAndAppendsTheRest() {
        // The one placeholder takes 1; the unused 2 and null are appended in square brackets, with
        // null printed as the word.
        assertEquals("a1b [2, null]", Preconditions.lenientFormat("a%sb", 1, 2, null));
        // A lone % not followed by s is copied as it stands.
        assertEquals("x % null y", Preconditions.lenientFormat("x % %s y", (Object) null));
        // With no arguments the %s stays in the text.
        assertEquals("%s missing", Preconditions.lenientFormat("%s missing"));
    }
}
