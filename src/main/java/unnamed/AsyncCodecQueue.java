/*
 * Hands MediaCodec input work off to a dedicated HandlerThread. Each write packs its arguments
 * into a pooled QueuedInput, or takes a Bundle, and sends it as a numbered message to a
 * QueueHandler bound to that thread's looper. start() must run first, because it starts the thread
 * and creates the handler that every write and flush uses. Every write first calls release(),
 * which rethrows, once, any RuntimeException left in pendingError. flush() empties the queue and
 * waits on the WaitLatch, and shutdown() flushes before it quits the thread.
 */
package unnamed;

import android.media.MediaCodec;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;

import androidx.media3.decoder.CryptoInfo;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

public final class AsyncCodecQueue implements CodecBufferEnqueuer {

    public static final ArrayDeque POOL = new ArrayDeque();
    public static final Object POOL_LOCK = new Object();
    public final WaitLatch condition;
    public final MediaCodec codec;
    public final HandlerThread handlerThread;
    public QueueHandler handler;
    /**
     * Holds at most one RuntimeException stored from elsewhere; release() takes it and throws it
     * on the calling thread.
     */
    public final AtomicReference pendingError;
    public boolean started;

    /**
     * Returns a recycled object when the pool has one, so the caller must overwrite every field it
     * relies on.
     */
    public static QueuedInput obtainInfo() {
        synchronized (POOL) {
            if (!POOL.isEmpty()) {
                return (QueuedInput) POOL.removeFirst();
            }

            return new QueuedInput();
        }
    }

    public AsyncCodecQueue(MediaCodec c, HandlerThread h) {
        WaitLatch latch = new WaitLatch();

        this.codec = c;
        this.handlerThread = h;
        this.condition = latch;
        this.pendingError = new AtomicReference();
    }

    @Override
    public void logEvent(Bundle logs) {
        // Any stored error is rethrown before the bundle is queued as message 4, so a failure
        // surfaces before more work is added.
        release();

        Handler handler = this.handler;
        String info = ArrayUtil.INFO;

        handler.obtainMessage(4, logs).sendToTarget();
    }

    @Override
    public void writeEvent(int trackType, CryptoInfo cryptoData, long presentationTimeUs, int sampleStreamId) {
        release();

        // Offset is fixed at 0 on this path. The crypto values are copied into the pooled
        // CryptoInfo rather than referenced.
        QueuedInput input = obtainInfo();
        input.index = trackType;
        input.offset = 0;
        input.presentationTimeUs = presentationTimeUs;
        input.flags = sampleStreamId;

        MediaCodec.CryptoInfo cryptoInfo = input.cryptoInfo;
        cryptoInfo.numSubSamples = cryptoData.numSubSamples;

        int[] clearData = cryptoData.numBytesOfClearData;
        int[] clearTarget = cryptoInfo.numBytesOfClearData;

        // A pooled array that is long enough is reused and only its prefix is overwritten;
        // otherwise an exact-length copy replaces it. With a pooled length of 4 and a source of 2,
        // slots 2 and 3 keep their old values; with a source of 6, a new array of 6 is used. A
        // null source leaves the pooled array as it was.
        if (clearData != null) {
            if (clearTarget == null || clearTarget.length < clearData.length) {
                clearTarget = Arrays.copyOf(clearData, clearData.length);
            } else {
                System.arraycopy(clearData, 0, clearTarget, 0, clearData.length);
            }
        }
        cryptoInfo.numBytesOfClearData = clearTarget;

        int[] encryptedData = cryptoData.numBytesOfEncryptedData;
        int[] encryptedTarget = cryptoInfo.numBytesOfEncryptedData;
        
        if (encryptedData != null) {
            if (encryptedTarget == null || encryptedTarget.length < encryptedData.length) {
                encryptedTarget = Arrays.copyOf(encryptedData, encryptedData.length);
            } else {
                System.arraycopy(encryptedData, 0, encryptedTarget, 0, encryptedData.length);
            }
        }
        cryptoInfo.numBytesOfEncryptedData = encryptedTarget;

        byte[] keyData = cryptoData.key;
        byte[] keyTarget = cryptoInfo.key;

        if (keyData != null) {
            if (keyTarget == null || keyTarget.length < keyData.length) {
                keyTarget = Arrays.copyOf(keyData, keyData.length);
            } else {
                System.arraycopy(keyData, 0, keyTarget, 0, keyData.length);
            }
        }
        // Unlike the count arrays, key must end up non-null: if both the source and the pooled key
        // are null, this throws NullPointerException before anything is queued.
        keyTarget.getClass();
        cryptoInfo.key = keyTarget;

        byte[] ivData = cryptoData.iv;
        byte[] ivTarget = cryptoInfo.iv;

        if (ivData != null) {
            if (ivTarget == null || ivTarget.length < ivData.length) {
                ivTarget = Arrays.copyOf(ivData, ivData.length);
            } else {
                System.arraycopy(ivData, 0, ivTarget, 0, ivData.length);
            }
        }
        ivTarget.getClass();
        cryptoInfo.iv = ivTarget;

        cryptoInfo.mode = cryptoData.mode;
        cryptoInfo.setPattern(new MediaCodec.CryptoInfo.Pattern(cryptoData.encryptedBlocks, cryptoData.clearBlocks));

        Handler handler = this.handler;
        String info = ArrayUtil.INFO;

        handler.obtainMessage(2, input).sendToTarget();
    }

    @Override
    public void writeSample(int trackType, int sampleStreamId, long sampleSizeOrOffset, int sampleDataLimit) {
        release();

        QueuedInput input = obtainInfo();
        input.index = trackType;
        input.offset = sampleStreamId;
        input.presentationTimeUs = sampleSizeOrOffset;
        input.flags = sampleDataLimit;
        
        Handler handler = this.handler;
        String info = ArrayUtil.INFO;

        handler.obtainMessage(1, input).sendToTarget();
    }

    @Override
    public void flush() {
        // Pending messages are removed first, so unprocessed inputs never run. The latch is then
        // closed before message 3 is posted, so block() cannot return because of a latch left open
        // earlier, and the caller waits until it is opened again.
        if (started) {
            try {
                Handler handler = this.handler;
                handler.getClass();
                handler.removeCallbacksAndMessages(null);

                WaitLatch latch = this.condition;
                synchronized (latch) {
                    latch.open = false;
                }

                Handler handler1 = this.handler;
                handler1.getClass();
                handler1.obtainMessage(3).sendToTarget();
                latch.block();
            } catch (InterruptedException ex) {
                Thread.currentThread().interrupt();

                throw new IllegalStateException(ex);
            }
        }
    }

    @Override
    public void release() {
        // getAndSet clears the slot, so each stored error is thrown only once.
        RuntimeException runtimeException = (RuntimeException) this.pendingError.getAndSet(null);
        if (runtimeException != null) {
            throw runtimeException;
        }
    }

    @Override
    public void shutdown() {
        // The flush runs before quit, so the thread ends with an empty queue; started is cleared
        // either way.
        if (started) {
            flush();

            HandlerThread handlerThread = this.handlerThread;
            handlerThread.quit();
        }

        started = false;
    }

    @Override
    public void start() {
        // Repeated calls do nothing while started. After shutdown the flag is false again, and a
        // second Thread.start on the same HandlerThread throws IllegalThreadStateException.
        if (!started) {
            HandlerThread handlerThread = this.handlerThread;
            handlerThread.start();

            this.handler = new QueueHandler(this, handlerThread.getLooper(), 0);
            this.started = true;
        }
    }
}
