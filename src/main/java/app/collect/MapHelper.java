/*
 * mergeMaps copies the second map's entries into the first, swapping in a mutable copy when the
 * first is not mutable. An empty second map returns the first unchanged.
 */
package app.collect;

import java.util.AbstractMap;
import java.util.Iterator;
import java.util.Map;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class MapHelper {

	public static final FieldMap mergeMaps(
			Object first, Object second) {

		FieldMap mapField = (FieldMap) first;
		
		AbstractMap other = (FieldMap) second;
		
		if (!other.isEmpty()) {
			if (!mapField.mutable) {
				// The result may be a new object, so callers must use the returned map rather than
				// the one passed in.
				mapField = mapField.mutableCopy();
			}
			mapField.ensureMutable();
			if (!other.isEmpty()) {
				mapField.putAll(other);
			}
		}
		
		return mapField;
	}
	
	public static final void checkFirstEntry(Object list, Object visitor) {
		
		FieldMap mapField = (FieldMap) list;
		
		MapVisitor mapVisitor = (MapVisitor) visitor;
		
		// An empty map returns normally; a non-empty one reads its first entry's key and value,
		// then throws a NullPointerException through throw null.
		if (!mapField.isEmpty()) {
			Iterator mapIterator = mapField.entrySet().iterator();
			if (mapIterator.hasNext()) {
				Map.Entry mapEntry = (Map.Entry) mapIterator.next();
				mapEntry.getKey();
				mapEntry.getValue();
				throw null;
			}
		}
	}

}
