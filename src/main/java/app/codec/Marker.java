/*
 * Annotation type with no elements. Under the default class retention it cannot be read by
 * reflection at runtime.
 */
package app.codec;

public @interface Marker {
}
