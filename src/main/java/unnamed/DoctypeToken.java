/*
 * Holds one doctype's name, public and system identifier text, extra text and a force-quirks flag
 * in reusable buffers; reset empties them all so the same token can be filled again for the next
 * doctype.
 */
package unnamed;

public final class DoctypeToken extends MarkupToken {
	public final TextBuffer nameBuffer;
	public String publicId;
	public final TextBuffer publicIdBuffer;
	public final TextBuffer systemIdBuffer;
	public final TextBuffer extraBuffer;
	public boolean forceQuirks;

	public DoctypeToken() {
		super(1);
		this.nameBuffer = new TextBuffer(21, false);
		this.publicId = null;
		this.publicIdBuffer = new TextBuffer(21, false);
		this.systemIdBuffer = new TextBuffer(21, false);
		this.extraBuffer = new TextBuffer(21, false);
		this.forceQuirks = false;
	}

	@Override
	public final void reset() {
		// -1 marks both positions as unset.
		startPos = -1;
		endPos = -1;
		this.nameBuffer.clear();
		this.publicId = null;
		this.publicIdBuffer.clear();
		this.systemIdBuffer.clear();
		this.extraBuffer.clear();
		this.forceQuirks = false;
	}

	@Override
	public final String toString() {
		return "<!doctype " + this.nameBuffer.asString() + ">";
	}
}
