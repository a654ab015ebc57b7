/*
 * Supplies the serializer for SessionRecord and its subtypes through the INSTANCE singleton.
 * serializer hands GeneratedSerializer four things: the base class reference, an array of subtype
 * class references, an array of serializers and an empty annotation array. Both arrays hold 23
 * entries, listed in matching order.
 */
package unnamed;

import java.lang.annotation.Annotation;

public final class EventSerializers {

    public static final EventSerializers INSTANCE;

    public final ObjectSerializer serializer() {
        KClassRef qClassRef = ClassRefs.of(SessionRecord.class);
        // Keep this array and the serializers below the same length and in the same order when a
        // subtype is added or removed.
        KClassRef[] classRefs = new KClassRef[] {
                ClassRefs.of(AppInfoModel.class),
                ClassRefs.of(DeviceInfoModel.class),
                ClassRefs.of(CharArrayValue.class),
                ClassRefs.of(NetworkModel.class),
                ClassRefs.of(StorageModel.class),
                ClassRefs.of(BatteryModel.class),
                ClassRefs.of(LocaleModel.class),
                ClassRefs.of(TraceModel.class),
                ClassRefs.of(MetricModel.class),
                ClassRefs.of(EventModel.class),
                ClassRefs.of(UserModel.class),
                ClassRefs.of(ConfigModel.class),
                ClassRefs.of(ThemeModel.class),
                ClassRefs.of(ProfileModel.class),
                ClassRefs.of(SettingsModel.class),
                ClassRefs.of(SessionModel.class),
                ClassRefs.of(EmptyModel.class),
                ClassRefs.of(ReportModel.class),
                ClassRefs.of(AlertModel.class),
                ClassRefs.of(CrashModel.class),
                ClassRefs.of(StringArrayValue.class),
                ClassRefs.of(ErrorRecord.class),
                ClassRefs.of(MetaRecord.class)
        };
        // All entries but one are shared singletons; the EmptyModel slot uses a ListSource
        // wrapping EmptyModel.INSTANCE with an empty annotation array.
        ObjectSerializer[] serializers = new ObjectSerializer[] {
                AppInfoSerializer.INSTANCE,
                DeviceInfoSerializer.INSTANCE,
                ScreenSerializer.INSTANCE,
                NetworkSerializer.INSTANCE,
                StorageSerializer.INSTANCE,
                BatterySerializer.INSTANCE,
                LocaleSerializer.INSTANCE,
                TraceSerializer.INSTANCE,
                MetricSerializer.INSTANCE,
                EventSerializer.INSTANCE,
                UserSerializer.INSTANCE,
                ConfigSerializer.INSTANCE,
                ThemeSerializer.INSTANCE,
                ProfileSerializer.INSTANCE,
                SettingsSerializer.INSTANCE,
                SessionSerializer.INSTANCE,
                new ListSource(EmptyModel.INSTANCE, new Annotation[0]),
                SavedStateArraySerializer.INSTANCE,
                AlertSerializer.INSTANCE,
                CrashSerializer.INSTANCE,
                EventRecordSerializer.INSTANCE,
                StringListValueSerializer.INSTANCE,
                MetaRecordSerializer.INSTANCE
        };
        // Each call builds new arrays and a new serializer; nothing is cached between calls.
        return new GeneratedSerializer(qClassRef, classRefs, serializers, (Annotation[])(new Annotation[0]));
    }

    static {
        // Created during class initialization, so callers reach serializer through INSTANCE
        // without other setup.
        INSTANCE = new EventSerializers();
    }
}
