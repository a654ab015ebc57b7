/*
 * Builds one shared AutofillNotifier when the class loads. It maps this class and its two variant
 * classes to their singleton adapters.
 */
package unnamed;

import java.util.HashMap;

public abstract class TypeAdapterRegistry {

	public static final AutofillNotifier ADAPTERS;

	static {
		HashMap builtInSerializers = new HashMap<>();
		HashMap polyBase2Serializers = new HashMap<>();
		builtInSerializers.put(TypeAdapterRegistry.class, RegistryAdapter.INSTANCE);
		// Each put is paired with a remove from the second map, which therefore stays empty. The
		// notifier receives copies of one three-entry map and one empty map.
		polyBase2Serializers.remove(TypeAdapterRegistry.class);
		builtInSerializers.put(PrimaryVariant.class, PrimaryVariantAdapter.INSTANCE);
		polyBase2Serializers.remove(PrimaryVariant.class);
		builtInSerializers.put(SecondaryVariant.class, SecondaryVariantAdapter.INSTANCE);
		polyBase2Serializers.remove(SecondaryVariant.class);
		ADAPTERS = new AutofillNotifier(new HashMap(builtInSerializers), new HashMap(polyBase2Serializers), (byte) 23, false);
	}

}
