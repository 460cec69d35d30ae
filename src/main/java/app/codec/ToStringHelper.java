/*
 * Builds text of the form className{name=value, ...} by appending named values to a singly linked
 * list and walking it in toString. The list starts with an empty head node and tail tracks the
 * last node, so each add is constant time and values print in insertion order.
 */
package app.codec;

import java.util.Arrays;

import javax.annotation.CheckForNull;

public final class ToStringHelper {
    public final String className;
    public final NamedValue head;
    public NamedValue tail;

    public ToStringHelper(String s) {
        this.head = new NamedValue();
        this.tail = head;
        this.className = s;
    }

    public void addFloat(String a, float b) {
        addString(String.valueOf(b), a);
    }


    /**
     * Parameter orders differ: addInt and addString take the value first, addFloat takes the name
     * first.
     */
    public void addInt(int a, String b) {
        String x = String.valueOf(a);
        addString(x, b);
    }

    public void addObject(@CheckForNull Object value, String name) {
        NamedValue valueHolder = new NamedValue();
        this.tail.next = valueHolder;
        this.tail = valueHolder;
        valueHolder.value = value;
        name.getClass();
        valueHolder.name = name;
    }

    public void addString(String value, String name) {
        NamedValue valueHolder = new PrimitiveValue();
        tail.next = valueHolder;
        tail = valueHolder;
        valueHolder.value = value;
        valueHolder.name = name;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder(32);
        builder.append(className).append('{');
        boolean first = true;
        for (NamedValue buffer = head.next; buffer != null; buffer = buffer.next) {
            Object value = buffer.value;
            builder.append(first ? "" : ", ");
            first = false;
            String name = buffer.name;
            // A null name, possible through addString, prints the bare value without "name=".
            if (name != null) {
                builder.append(name).append('=');
            }

            if (value != null && value.getClass().isArray()) {
                // Wrapping the array in a one-element Object[] lets deepToString format primitive
                // and nested arrays alike; the outer brackets are then cut, so int[]{1, 2} prints
                // as [1, 2].
                String arrayString = Arrays.deepToString(new Object[]{value});
                builder.append(arrayString, 1, arrayString.length() - 1);
            } else {
                builder.append(value);
            }
        }

        return builder.append('}').toString();
    }
}
