/*
 * Runs decoding on a thread of its own while callers feed and drain buffers from another. A caller
 * takes a free input buffer from dequeueInputBuffer, fills it and hands that same buffer to
 * queueInputBuffer; decodeLoop pairs the oldest queued input with a free output buffer, calls the
 * subclass's decodeInputBuffer outside the lock, and appends the result for dequeueOutputBuffer,
 * while used outputs come back through releaseOutputBuffer. All shared state is guarded by lock,
 * on which decodeLoop waits. A decode failure is stored and rethrown by the next dequeue or queue
 * call.
 */
package unnamed;

import androidx.media3.decoder.DecoderInputBuffer;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public abstract class SimpleDecoder implements MediaDecoder {
    public final DecoderInputBuffer[] availableInputs;
    public int availableInputCount;
    public final OutputBuffer[] availableOutputs;
    public int availableOutputCount;
    public Executor executor;
    public DecodeTask inputTask;
    public DecodeTask outputTask;
    public boolean released;
    public final Object lock = new Object();
    /**
     * This sentinel means no start time is set, in which case isTimeAllowed accepts every
     * timestamp.
     */
    public long minStartTimeUs = -9223372036854775807L;

    public int skippedCount;

    public boolean flushed;

    public DecoderInputBuffer pendingInput;
    public final DecodeThread decodeThread;
    public DecodeError error;
    public final ArrayDeque<DecoderInputBuffer> inputQueue = new ArrayDeque<>();
    public final ArrayDeque<OutputBuffer> outputQueue = new ArrayDeque<>();

    /**
     * The given arrays become the free-buffer stacks and their lengths fix the pool sizes; every
     * slot is overwritten by the factory methods, which run before any subclass constructor body,
     * so overrides must not depend on subclass fields.
     */
    public SimpleDecoder(DecoderInputBuffer[] availableInputBuffers, OutputBuffer[] availableOutputBuffers) {

        this.availableInputs = availableInputBuffers;
        availableInputCount = availableInputBuffers.length;
        for (int i = 0; i < availableInputCount; i++) {
            availableInputs[i] = this.createInputBuffer();
        }

        this.availableOutputs = availableOutputBuffers;
        availableOutputCount = availableOutputBuffers.length;
        for (int i = 0; i < availableOutputCount; i++) {
            availableOutputs[i] = this.createOutputBuffer();
        }

        this.decodeThread = new DecodeThread(this);
        this.decodeThread.start();
    }

    /**
     * Allowed only when every input buffer is back in the pool or a flush has happened since;
     * otherwise checkState fails.
     */
    @Override
    public final void setStartTimeUs(long startTimeUs) {
        synchronized (this.lock) {
            Checks.checkState(this.availableInputCount == this.availableInputs.length || this.flushed);
            this.minStartTimeUs = startTimeUs;
        }
    }

    public abstract DecoderInputBuffer createInputBuffer();

    public abstract OutputBuffer createOutputBuffer();

    public abstract DecodeError createDecodeException(Throwable error);

    public abstract DecodeError decodeInputBuffer(DecoderInputBuffer inputBuffer, OutputBuffer outputBuffer, boolean reset);

    @Override
    public final Object dequeueInputBuffer() {
        try {
            DecoderInputBuffer result;
            synchronized (this.lock) {
                if (this.error != null) {
                    throw this.error;
                }
                // Only one input buffer may be out at a time; it must be queued, or flushed,
                // before the next dequeue.
                Checks.checkState(this.pendingInput == null);

                result = null;
                // An empty pool gives null rather than blocking; with 4 buffers and a count of 4,
                // the first call takes slot 3 and leaves the count at 3.
                if (this.availableInputCount != 0) {
                    result = availableInputs[--this.availableInputCount];
                }
                this.pendingInput = result;
            }
            return result;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final void queueInput(QueueableBuffer buffer) {
        this.queueInputBuffer((DecoderInputBuffer) buffer);
    }

    public final void queueInputBuffer(DecoderInputBuffer inputBuffer) {
        try {
            synchronized (this.lock) {
                if (this.error != null) {
                    throw this.error;
                }
                Checks.checkArgument(inputBuffer == this.pendingInput);

                this.inputQueue.addLast(inputBuffer);
                // The decode thread is woken only when an output buffer is free; otherwise
                // releaseOutputBuffer wakes it later.
                if (!this.inputQueue.isEmpty() && this.availableOutputCount > 0) {
                    this.lock.notify();
                }
                this.pendingInput = null;
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final OutputBuffer dequeueOutputBuffer() {
        try {
            synchronized (this.lock) {
                if (this.error != null) {
                    throw this.error;
                }
                if (this.outputQueue.isEmpty()) {
                    return null;
                }
                return this.outputQueue.removeFirst();
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final void flush() {
        synchronized (this.lock) {
            // flushed makes the next decode reset the subclass decoder and causes any output whose
            // decode was under way during this flush to be dropped.
            this.flushed = true;
            this.skippedCount = 0;
            // Returned buffers go back to the pool with notify false, so inputTask is not run for
            // them.
            if (this.pendingInput != null) {
                this.recycleInputBuffer(this.pendingInput, false);
                this.pendingInput = null;
            }
            while (!this.inputQueue.isEmpty()) {
                this.recycleInputBuffer(this.inputQueue.removeFirst(), false);
            }
            while (!this.outputQueue.isEmpty()) {
                this.outputQueue.removeFirst().release();
            }
        }
    }

    @Override
    public void release() {
        synchronized (this.lock) {
            this.released = true;
            this.lock.notify();
        }
        try {
            // Waits for the decode thread to end; if interrupted, the interrupt flag is restored
            // and release returns without waiting further.
            this.decodeThread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public final boolean isTimeAllowed(long timeUs) {
        synchronized (this.lock) {
            return this.minStartTimeUs == -9223372036854775807L || timeUs >= this.minStartTimeUs;
        }
    }

    /**
     * Performs one decode step and returns false when the decoder is released or a decode error
     * was recorded.
     */
    public final boolean decodeLoop() throws InterruptedException {
        DecoderInputBuffer inputBuffer;
        OutputBuffer outputBuffer;
        boolean resetDecoder;
        synchronized (this.lock) {
            // Waits until there is both queued input and a free output buffer, or release was
            // called.
            while (!this.released && (this.inputQueue.isEmpty() || this.availableOutputCount <= 0)) {
                this.lock.wait();
            }
            if (this.released) {
                return false;
            }
            inputBuffer = this.inputQueue.removeFirst();
            outputBuffer = this.availableOutputs[--this.availableOutputCount];
            // Reading and clearing flushed together means only the first decode after a flush gets
            // reset set to true.
            resetDecoder = this.flushed;
            this.flushed = false;
        }

        // End-of-stream input only adds flag 4 to the output; the subclass decoder is not called
        // for it.
        if (inputBuffer.isEndOfStream()) {
            outputBuffer.addFlag(4);
        } else {

            outputBuffer.timeUs = inputBuffer.timeUs;

            if (inputBuffer.isFirstSample()) {
                outputBuffer.addFlag(134217728);
            }
            // With minStartTimeUs at 1000, a buffer at 999 is still decoded but marked to be
            // skipped.
            if (!this.isTimeAllowed(inputBuffer.timeUs)) {
                outputBuffer.shouldBeSkipped = true;
            }

            DecodeError error;
            // RuntimeException and OutOfMemoryError are turned into the subclass's DecodeError;
            // other throwables leave decodeLoop uncaught.
            try {
                error = this.decodeInputBuffer(inputBuffer, outputBuffer, resetDecoder);
            } catch (RuntimeException e) {

                error = this.createDecodeException(e);
            } catch (OutOfMemoryError e) {

                error = this.createDecodeException(e);
            }
            if (error != null) {

                synchronized (this.lock) {
                    this.error = error;
                }
                return false;
            }
        }

        synchronized (this.lock) {
            // flushed being set again here means flush ran during this decode, so the result is
            // discarded.
            if (this.flushed) {
                outputBuffer.release();
            } else if (outputBuffer.shouldBeSkipped) {
                this.skippedCount++;

                outputBuffer.release();
            } else {
                // After two skipped buffers, the next kept buffer records 2 and the count restarts
                // at 0.
                outputBuffer.skippedOutputBufferCount = this.skippedCount;
                this.skippedCount = 0;

                this.outputQueue.addLast(outputBuffer);

                if (this.outputTask != null && this.executor != null) {
                    this.executor.execute(this.outputTask);
                }
            }

            // The input returns to the pool with notify true, so the input listener task can run.
            this.recycleInputBuffer(inputBuffer, true);
        }
        return true;
    }

    public final void recycleInputBuffer(DecoderInputBuffer inputBuffer, boolean notify) {

        inputBuffer.clear();

        this.availableInputs[this.availableInputCount++] = inputBuffer;

        if (notify && this.inputTask != null && this.executor != null) {
            this.executor.execute(this.inputTask);
        }
    }

    public final void releaseOutputBuffer(OutputBuffer outputBuffer) {
        synchronized (this.lock) {
            outputBuffer.clear();

            this.availableOutputs[this.availableOutputCount++] = outputBuffer;

            if (!this.inputQueue.isEmpty() && this.availableOutputCount > 0) {
                this.lock.notify();
            }
        }
    }

    /**
     * outputTask (kind 0) runs after an output is queued and inputTask (kind 1) after an input
     * buffer is recycled with notify; both go through callbackExecutor.
     */
    public final void setOutputListener(DecodeListener decoder,
                                        MainExecutor callbackExecutor) {
        synchronized (this.lock) {
            this.executor = callbackExecutor;
            outputTask = new DecodeTask(decoder, 0);
            inputTask = new DecodeTask(decoder, 1);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
