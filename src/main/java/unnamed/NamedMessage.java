/*
 * Pairs a message with a name. Type 0 takes the name from a GlyphRenderer and prints as "<name>:
 * message"; type 1 takes a class name and prints with the default Object.toString.
 */
package unnamed;

import androidx.annotation.NonNull;

public final class NamedMessage {
    public final int type;
    public final String message;
    public final String name;

    public NamedMessage(GlyphRenderer glyphRenderer, String format, Object[] args) {
        this.type = 0;
        glyphRenderer.getClass();
        this.name = glyphRenderer.getName();
        // String.format runs once here, so later changes to the args array do not alter the
        // message.
        this.message = String.format(format, args);
    }

    @Override
    @NonNull
    public String toString() {
        if (this.type != 0) {
            return super.toString();
        }
        return "<" + this.name + ">: " + this.message;
    }

    public NamedMessage(GlyphRenderer glyphRenderer, String message) {
        this.type = 0;
        glyphRenderer.getClass();
        this.name = glyphRenderer.getName();
        this.message = message;
    }

    public NamedMessage(String className, String message) {
        this.type = 1;
        this.name = className;
        this.message = message;
    }
}
