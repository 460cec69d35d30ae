// Stand-in for Guava's Multiset (the member Sets.removeAll asks for)
package app.codec;

import java.util.Collection;
import java.util.Set;

public interface MultisetView extends Collection {
    Set elementSet();
}
