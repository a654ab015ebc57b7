/*
 * Serializer for the Unit singleton that delegates to a ListSource built for it. Deserializing
 * lets the delegate consume the input and then always returns the single Unit instance.
 */
package unnamed;

public final class UnitSerializer implements ObjectSerializer {
   public static final UnitSerializer INSTANCE = new UnitSerializer();
   public final ListSource serializer = new ListSource("kotlin.Unit", Unit.INSTANCE);

   @Override
   public final Object deserialize(Decoder decoder) {
      this.serializer.deserialize(decoder);
      return Unit.INSTANCE;
   }

   @Override
   public final void serialize(ArrayUtils2 encoder, Object value) {
      Unit unit = (Unit)value;
      this.serializer.serialize(encoder, unit);
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return this.serializer.getDescriptor();
   }
}
