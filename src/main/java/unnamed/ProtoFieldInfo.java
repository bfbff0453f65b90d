/*
 * Extension descriptor that checks its default instances when built and keeps only the given
 * value.
 */
package unnamed;

public final class ProtoFieldInfo extends ExtensionBase {
    public final Object value;

    public ProtoFieldInfo(SerializableMessage serializableMessage, Object obj, SerializableMessage serializableMessage2, PriorityItem priorityItem) {
        if (serializableMessage == null) {
            Assertions.throwIllegalArgumentMessage("Null containingTypeDefaultInstance");
            throw null;
        } else if (priorityItem.item != Key.MESSAGE || serializableMessage2 != null) {
            this.value = obj;
        } else {
            Assertions.throwIllegalArgumentMessage("Null messageDefaultInstance");
            throw null;
        }
    }
}
