// Stand-in for the Firebase encoders API (ObjectEncoderContext, the same type as encoding.Emitter)
package encoders;

public interface Emitter extends encoding.Emitter {
}
