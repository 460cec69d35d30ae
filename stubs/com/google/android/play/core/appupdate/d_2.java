// Stand-in for a compiler-made holder of the shared empty Iterable
package com.google.android.play.core.appupdate;

import java.util.Collections;

public final class d_2 {
    public static final Iterable J = Collections.emptyList();
}
