/*
 * Wraps a drawable as a resource that reports its class and byte size, prepares its bitmap for
 * drawing, releases frame-decoding buffers on recycle and hands out fresh drawable copies. Each
 * method branches on kind: 0 casts the drawable to an animated drawable and works on its frame
 * scheduler and decoder, and any other value handles it as a plain drawable.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * A resource wrapping an Android {@link Drawable}; kind 0 wraps an animated drawable.
 */
public final class DrawableResource implements ResourceHandle, Preparable {
	public final Drawable drawable;

	public final int kind;

	/**
	 * Constructor for DrawableResource.
	 *
	 * @param drawable A non-null {@link Drawable}.
	 */
	public DrawableResource(final int kind, final Drawable drawable) {
		this.kind = kind;
		Argument.checkNotNull(drawable, "Argument must not be null");
		this.drawable = drawable;
	}

	private void noop() {
	}

	@Override
	public Class getResourceClass() {
		switch (kind) {
			case 0:{
				// Kind 0 reports the animated type itself rather than the drawable's runtime
				// class.
				return AnimatedDrawable.class;
			}
			default:{
				return this.drawable.getClass();
			}
		}

	}

	@Override
	public int getSize() {
		switch (kind) {
			case 0:{
				FrameScheduler h = ((FrameScheduler)((AnimatedDrawable)this.drawable).state.frames);
				FrameDecoder frameLoader = h.decoder;
				int size = frameLoader.rawData.limit() + frameLoader.block.length;
				// Sums the raw data limit, the block length, four bytes per decoded pixel int and
				// the first frame size; for example a limit of 1000, a block of 256, 100 pixels
				// and a first frame of 4000 give 5656.
				return frameLoader.pixels.length * 4 + size + h.firstFrameSize;
			}
			default:{
				// Width times height times four bytes, floored at 1 so a zero or negative product
				// still reports 1; a 10 by 20 drawable gives 800.
				return Math.max(1, this.drawable.getIntrinsicWidth() * this.drawable.getIntrinsicHeight() * 4);
			}
		}
	}

	public void initialize() {
		switch (kind) {
			case 0:{
				((FrameScheduler)((AnimatedDrawable)this.drawable).state.frames).firstFrame.prepareToDraw();
				break;
			}
			default:{
				// The plain path prepares a bitmap drawable's bitmap, or the first frame of an
				// animated drawable that arrived with a kind other than 0.
				if (this.drawable instanceof BitmapDrawable) {
					((BitmapDrawable)this.drawable).getBitmap().prepareToDraw();
					break;
				} else if (this.drawable instanceof AnimatedDrawable) {
					((FrameScheduler)((AnimatedDrawable)this.drawable).state.frames).firstFrame.prepareToDraw();
				}
			}
		}


	}

	@Override
	public void recycle() {
		// Only kind 0 releases anything; other kinds leave the drawable as it is.
		switch (kind) {
			case 0:{
				AnimatedDrawable a = (AnimatedDrawable)this.drawable;
				a.stop();
				a.recycled = true;
				FrameScheduler h = (FrameScheduler)a.state.frames;
				Requests requests = h.requests;
				h.callbacks.clear();
				Bitmap bitmap;
				if ((bitmap = h.firstFrame) != null) {
					h.bitmapPool.put(bitmap);
					h.firstFrame = null;
				}

				// Each of the three frame targets is cleared from requests and nulled, so no
				// target keeps its frame after recycling.
				h.running = false;
				FrameTarget target;
				if ((target = h.current) != null) {
					requests.clear(target);
					h.current = null;
				}

				if ((target = h.next) != null) {
					requests.clear(target);
					h.next = null;
				}

				if ((target = h.pending) != null) {
					requests.clear(target);
					h.pending = null;
				}

				FrameDecoder frameLoader = h.decoder;
				DecoderProvider frameState = frameLoader.provider;
				frameLoader.header = null;
				byte[] data;
				if ((data = frameLoader.block) != null) {
					ArrayRecycler pool;
					// Buffers go back to the provider's array pool only when the provider has one.
					if ((pool = (ArrayRecycler)frameState.arrayPool) != null) {
						pool.put(data);
					}
				}

				int[] currentPixels;
				if ((currentPixels = frameLoader.pixels) != null) {
					ArrayRecycler pool;
					if ((pool = (ArrayRecycler)frameState.arrayPool) != null) {
						pool.put(currentPixels);
					}
				}

				if ((bitmap = frameLoader.previousImage) != null) {
					((BitmapRecycler)frameState.bitmapPool).put(bitmap);
				}

				frameLoader.previousImage = null;
				frameLoader.rawData = null;
				frameLoader.scratch = null;
				data = frameLoader.workBuffer;
				if (data != null) {
					ArrayRecycler pool;
					if ((pool = (ArrayRecycler)frameState.arrayPool) != null) {
						pool.put(data);
					}
				}

				h.cleared = true;
			}
		}
	}

	@Override
	public Object get() {
		// With a constant state each call returns a new drawable instance; without one the same
		// wrapped object is returned every time.
		final Drawable.ConstantState constantState = this.drawable.getConstantState();
		if (constantState == null) {
			return this.drawable;
		} else {
			return constantState.newDrawable();
		}
	}


}
