/*
 * Loading the class sets DEFAULT_MODE to 0 and calls getClassLoader, discarding its result.
 */
package app.collect;

public final class ClassLoaderProbe {
	public static final int DEFAULT_MODE;
	static {
		DEFAULT_MODE = 0;
		ClassLoaderProbe.class.getClassLoader();
	}

}
