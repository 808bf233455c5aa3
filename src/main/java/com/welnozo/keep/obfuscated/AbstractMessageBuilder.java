package com.welnozo.keep.obfuscated;

/* Builder that edits a mutable copy of a message and freezes it when built. */
public abstract class AbstractMessageBuilder implements CloneableLiteMessage {

    public FieldReader instance;
    public final FieldReader defaultInstance;
    public boolean isDirty;

    public AbstractMessageBuilder(FieldReader defaultInstance) {
        this.defaultInstance = defaultInstance;
        // 4: fresh mutable instance
        this.instance = (FieldReader) defaultInstance.dynamicMethod(4);
        isDirty = false;
    }

    @Override
    public final Object clone() {
        // 5: new builder
        AbstractMessageBuilder clone = (AbstractMessageBuilder) (defaultInstance.dynamicMethod(5));
        clone.mergeFrom(buildPartial());
        return clone;
    }

    /* Merges the given message into the instance being built. */
    public final void mergeFrom(FieldReader message) {
        ensureMutable();
        FieldReader target = this.instance;
        MessageSchemaRegistry.INSTANCE.schemaFor(target.getClass()).mergeFrom(target, message);
    }

    /* Replaces an already built instance with a mutable copy of it. */
    public final void ensureMutable() {
        if (!isDirty) return;
        FieldReader newInstance = (FieldReader) instance.dynamicMethod(4);
        FieldReader current = instance;
        MessageSchemaRegistry.INSTANCE.schemaFor(newInstance.getClass()).mergeFrom(newInstance, current);
        instance = newInstance;
        isDirty = false;
    }

    public final FieldReader buildPartial() {
        if (isDirty) return instance;

        FieldReader message = instance;
        MessageSchemaRegistry.INSTANCE.schemaFor(message.getClass()).makeImmutable(message);
        isDirty = true;
        return instance;
    }
}
