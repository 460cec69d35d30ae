// Stand-in for the Firebase encoders API seen from the encoding package: one encoder type, implemented through either method
package encoding;

public interface Initializer<T> extends encoders.Initializer<T> {
    /**
     * Neither method is abstract, unlike Firebase's single abstract encode, so an implementation
     * must override initialize or encode(T, Emitter), or each calls the other without end.
     */
    default void initialize(Object model, Object emitter) {
        encode((T) model, (Emitter) emitter);
    }

    default void encode(T value, Emitter emitter) {
        initialize(value, emitter);
    }

    @Override
    default void encode(T value, Object context) {
        encode(value, (Emitter) context);
    }
}
