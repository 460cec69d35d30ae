// Stand-in for the Firebase encoders API (ObjectEncoderContext)
package encoding;

public interface Emitter extends encoders.Emitter {
}
