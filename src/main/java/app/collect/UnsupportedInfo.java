/*
 * Each PartialInfo method throws a NullPointerException through throw null, so no instance reports
 * a result, partial flag or count.
 */
package app.collect;

public final class UnsupportedInfo implements PartialInfo {

	@Override
	public final BuilderResult builderResult() {
		throw null;
	}

	@Override
	public final boolean isPartial() {
		throw null;
	}

	@Override
	public final int count() {
		throw null;
	}

}
