/*
 * Keeps a message being built and freezes it only when asked. The constructor needs an immutable
 * default instance and makes a mutable working copy. buildPartial freezes that copy in place
 * through its schema and returns the same object; build also requires it to be initialized.
 * ensureMutable must run before any later edit, so that a frozen instance is swapped for a fresh
 * copy instead of being changed.
 */
package unnamed;

public abstract class AbstractMessageBuilder implements Cloneable {
    public final ProtoMessage defaultInstance;
    public ProtoMessage instance;

    public AbstractMessageBuilder(ProtoMessage messageType) {
        this.defaultInstance = messageType;
        if (this.defaultInstance.isMutable()) {
            Errors.checkArgument("Default instance must be immutable.");
            throw null;
        }
        this.instance = this.defaultInstance.newMutableInstance();
    }

    public final ProtoMessage build() {
        ProtoMessage messageTypeBuildPartial = buildPartial();
        messageTypeBuildPartial.getClass();
        if (ProtoMessage.isInitialized(messageTypeBuildPartial, true)) {
            return messageTypeBuildPartial;
        }
        throw new MessageNotInitializedException();
    }

    public final ProtoMessage buildPartial() {
        if (!this.instance.isMutable()) {
            return this.instance;
        }
        ProtoMessage messageType = this.instance;
        messageType.getClass();
        // The schema freezes the message's own contents before the message is flagged, so both
        // steps are done by the time the instance is returned.
        SchemaRegistry.INSTANCE.schemaFor(messageType.getClass()).makeImmutable(messageType);
        messageType.markImmutable();
        return this.instance;
    }

    public final void ensureMutable() {
        if (!this.instance.isMutable()) {
            // Copy the frozen instance into a fresh mutable one
            ProtoMessage newMutableInstance = this.defaultInstance.newMutableInstance();
            SchemaRegistry.INSTANCE.schemaFor(newMutableInstance.getClass()).mergeFrom(newMutableInstance, this.instance);
            this.instance = newMutableInstance;
        }
    }

    @Override
    public final Object clone() {
        // buildPartial freezes this builder's instance and hands it to the new builder, so the two
        // share it until one of them calls ensureMutable.
        AbstractMessageBuilder builder = (AbstractMessageBuilder) this.defaultInstance.dynamicMethod(5);
        builder.instance = buildPartial();
        return builder;
    }
}
