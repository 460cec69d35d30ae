// Stand-in for the Firebase encoders EncoderConfig
package registry;

public interface Configurator {
    void register(Class<?> type, Object encoder);
}
