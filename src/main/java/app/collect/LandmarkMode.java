/*
 * Three landmark modes, each returning through getNumber the fixed number given in its constant, 0
 * to 2.
 */
package app.collect;

public enum LandmarkMode implements NumberedEnum {
	UNKNOWN_LANDMARKS(0), NO_LANDMARKS(1), ALL_LANDMARKS(2);
	
	public final int numericValue;
	
	private LandmarkMode(int numericValue) {
		this.numericValue = numericValue;
	}
	
	@Override
	public final int getNumber() {
		return numericValue;
	}

}
