/*
 * AsyncCodecQueue posts the messages, and they are handled on the looper given here. The queue's
 * codec, flush condition, error slot and input pool are shared with it.
 */
package unnamed;

import android.media.MediaCodec;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Runs AsyncCodecQueue's codec calls on its thread: 1 queues an input, 2 a secure input, 3 opens
 * the flush latch, 4 sets codec parameters. A failure is kept for the caller's next call.
 */
public final class QueueHandler extends Handler {
    public final AsyncCodecQueue queue;
    public final int kind;

    public QueueHandler(AsyncCodecQueue queue, Looper looper, int kind) {
        super(looper);
        this.queue = queue;
        this.kind = kind;
    }

    @Override
    public void handleMessage(Message message) {
        // Declared outside the try, so an input whose codec call failed is still returned to the
        // pool below.
        QueuedInput input = null;
        try {
            switch (message.what) {
                case 1:
                    input = (QueuedInput) message.obj;
                    this.queue.codec.queueInputBuffer(input.index, input.offset, input.size, input.presentationTimeUs, input.flags);
                    break;
                case 2:
                    input = (QueuedInput) message.obj;
                    this.queue.codec.queueSecureInputBuffer(input.index, input.offset, input.cryptoInfo, input.presentationTimeUs, input.flags);
                    break;
                case 3:
                    this.queue.condition.open();
                    break;
                case 4:
                    this.queue.codec.setParameters((Bundle) message.obj);
                    break;
                default:
                    // An unknown what value becomes an IllegalStateException carrying the number.
                    this.queue.pendingError.compareAndSet(null, new IllegalStateException(String.valueOf(message.what)));
            }
        } catch (RuntimeException e) {
            // compareAndSet keeps only the first failure; later ones are dropped while the slot is
            // occupied.
            this.queue.pendingError.compareAndSet(null, e);
        }
        if (input != null) {
            // The pool is shared with the posting thread, so adds lock on it.
            synchronized (AsyncCodecQueue.POOL) {
                AsyncCodecQueue.POOL.add(input);
            }
        }
    }
}
