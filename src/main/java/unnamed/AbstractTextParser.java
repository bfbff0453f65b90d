package unnamed;

import java.util.Objects;

public abstract class AbstractTextParser extends BaseToken {
    public final StringAccumulator textBuffer = new StringAccumulator(21, false);
    public String lastText;
    public boolean flag = false;

    public final StringAccumulator nameBuffer = new StringAccumulator(21, false);
    public Attributes attributes;
    public final StringAccumulator valueBuffer = new StringAccumulator(21, false);
    public boolean pendingValue = false;

    public AbstractTextParser(int eOF, Token token) {
        super(eOF);
        Objects.requireNonNull(token);
    }

    public final void appendChar(int startPos, int length, char ch) {
        this.valueBuffer.append(ch);
    }

    public final void appendCodePoints(int startPos, int length, int[] codePoints) {
        int[] interCodePoint = codePoints;
        int length2 = codePoints.length;

        for(int i = 0; i < length2; ++i) {
            int cp = interCodePoint[i];
            StringAccumulator buffer = this.valueBuffer;
            StringBuilder builder = (StringBuilder) buffer.builder;
            if (builder != null) {
                builder.appendCodePoint(cp);
            } else if ((String) buffer.text != null) {
                StringBuilder created = StringBuilders.borrowBuilder();
                buffer.builder = created;
                created.append((String) buffer.text);
                buffer.text = null;
                ((StringBuilder) buffer.builder).appendCodePoint(cp);
            } else {
                buffer.text = String.valueOf(Character.toChars(cp));
            }
        }

    }

    public final void setText(String text) {
        this.textBuffer.append(text.replace('\u0000', '\ufffd'));
        this.lastText = Settings2.normalize(this.textBuffer.getValue());
    }

    public final void setTag(String tag) {
        this.textBuffer.reset();
        this.textBuffer.text = tag;
        this.lastText = Settings2.normalize(this.textBuffer.getValue());
    }

    public final void finishAttribute() {
        if (this.attributes == null) {
            this.attributes = new Attributes();
        }

        if (this.nameBuffer.hasData() && this.attributes.size() < 512) {
            String name = this.nameBuffer.getValue().trim();
            if (!name.isEmpty()) {
                String value;
                if (this.valueBuffer.hasData()) {
                    value = this.valueBuffer.getValue();
                } else {
                    value = this.pendingValue ? "" : null;
                }

                this.attributes.add(name, value);
            }
        }

        this.nameBuffer.reset();
        this.valueBuffer.reset();
        this.pendingValue = false;
    }

    @Override
    public void clear() {
        this.reset();
    }

    public AbstractTextParser reset() {
        this.startPos = -1;
        this.endPos = -1;
        this.textBuffer.reset();
        this.lastText = null;
        this.flag = false;
        this.attributes = null;
        this.nameBuffer.reset();
        this.valueBuffer.reset();
        this.pendingValue = false;
        return this;
    }

    public final String requireTag() {
        if (this.lastText == null || this.lastText.isEmpty()) {
            throw new CheckFailedException("Must be false");
        }
        return this.lastText;
    }

    public final String getNameOrUnset() {
        String buffer = this.textBuffer.getValue();
        return buffer.isEmpty() ? "[unset]" : buffer;
    }


}
