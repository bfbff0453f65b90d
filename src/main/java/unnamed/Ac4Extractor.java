package unnamed;

public final class Ac4Extractor implements dp0 {
    public final z1 payloadReader = new z1(null, 0, "audio/ac4");
    public final q62 buffer = new q62(16384);
    public boolean firstSample;

    @Override
    public final void release() {  }

    @Override
    public final void a(long j, long j2) {
        this.firstSample = false;
        this.payloadReader.a();
    }

    @Override
    public final int b(ep0 input, lr0 holder) {
        // Each call reads at most one 16384-byte chunk; -1 means end of input and is passed
        // straight back.
        int read = input.read(this.buffer.a, 0, 16384);
        if (read == -1) {
            return -1;
        }
        this.buffer.N(0);
        this.buffer.M(read);
        // Only the first chunk after creation or a seek resets the reader's timing state.
        if (!this.firstSample) {
            this.payloadReader.n = 0;
            this.firstSample = true;
        }
        this.payloadReader.b(this.buffer);
        return 0;
    }

    @Override
    public final boolean c(ep0 input) {
        q62 scratch = new q62(10);
        n90 peekInput = (n90) input;
        int startPosition = 0;
        // skip leading ID3 tags
        while (true) {
            peekInput.n(scratch.a, 0, 10, false);
            scratch.N(0);
            // 4801587 is the three bytes "ID3", so the loop steps over every stacked tag header.
            if (scratch.D() != 4801587) {
                break;
            }
            scratch.O(3);
            // Tag size excludes the 10-byte header, hence the extra 10 added to the start
            // position.
            int tagSize = scratch.z();
            startPosition += tagSize + 10;
            peekInput.a(tagSize, false);
        }
        peekInput.l = 0;
        peekInput.a(startPosition, false);
        int syncCount = 0;
        int position = startPosition;
        // look for four consecutive frames starting with a sync word
        while (true) {
            peekInput.n(scratch.a, 0, 7, false);
            scratch.N(0);
            int syncWord = scratch.H();
            // The second sync word marks frames carrying a 2-byte CRC, which adds to the header
            // size.
            if (syncWord == 44096 || syncWord == 44097) {
                syncCount++;
                if (syncCount >= 4) {
                    return true;
                }
                byte[] bArr = scratch.a;
                int frameSize;
                if (bArr.length < 7) {
                    frameSize = -1;
                } else {
                    int headerSize = 7;
                    int size = ((bArr[2] & 255) << 8) | (bArr[3] & 255);
                    // A 16-bit size of 65535 escapes to a 24-bit size, making the header 7 bytes
                    // instead of 4.
                    if (size == 65535) {
                        size = ((bArr[4] & 255) << 16) | ((bArr[5] & 255) << 8) | (bArr[6] & 255);
                    } else {
                        headerSize = 4;
                    }
                    if (syncWord == 44097) {
                        headerSize += 2;
                    }
                    frameSize = size + headerSize;
                }
                if (frameSize != -1) {
                    // Seven bytes are already peeked, so only the rest of the frame is skipped.
                    peekInput.a(frameSize - 7, false);
                } else {
                    return false;
                }
            } else {
                peekInput.l = 0;
                position++;
                // Resynchronising moves one byte on and restarts the count, giving up after 8192
                // bytes past the tags.
                if (position - startPosition < 8192) {
                    peekInput.a(position, false);
                    syncCount = 0;
                } else {
                    return false;
                }
            }
        }
    }

    @Override
    public final void e(fp0 output) {
        eh3 idGenerator = new eh3(0, 1);
        this.payloadReader.f(output, idGenerator);
        output.t();
        // The stream is reported as unseekable with unknown duration.
        output.A(new gf(-9223372036854775807L));
    }
}
