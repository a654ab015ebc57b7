/*
 * Returns the shared ConfigSerializer instance on every call.
 */
package unnamed;

public final class SerializerProvider {
   public final ObjectSerializer serializer() {
      return ConfigSerializer.INSTANCE;
   }
}
