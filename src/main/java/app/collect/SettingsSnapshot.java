/*
 * Copies the ten fields of a SettingsBuilder into final fields at construction, so later
 * reassignments on the builder don't reach the snapshot. The categories list is shared by
 * reference, not copied, and the boxed Boolean and Integer fields may be null.
 */
package app.collect;

public final class SettingsSnapshot {

	public final String id;
	
	public final String name;
	
	public final String address;
	
	public final String phone;
	
	public final StringList<String> categories;
	
	public final String website;
	
	public final Boolean openNow;
	
	public final Boolean permanentlyClosed;
	
	public final Boolean hasPhotos;
	
	public final Integer priceLevel;
	
	public SettingsSnapshot(SettingsBuilder builder) {		
		this.id = builder.id;
		this.name = builder.name;
		this.address = builder.address;
		this.phone = builder.phone;
		this.categories = builder.categories;
		this.website = builder.website;
		this.openNow = builder.openNow;
		this.permanentlyClosed = builder.permanentlyClosed;
		this.hasPhotos = builder.hasPhotos;
		this.priceLevel = builder.priceLevel;
	}

}
