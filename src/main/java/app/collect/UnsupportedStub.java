/*
 * equals and hashCode both throw a NullPointerException, so instances can't be compared or hashed.
 */
package app.collect;

public final class UnsupportedStub {

	@Override
	public final boolean equals(Object object) {
		throw null;
	}
	
	@Override
	public final int hashCode() {
		throw null;
	}
}
