/*
 * Finds positions in an Ogg stream through a state machine advanced by repeated read calls, each
 * returning a byte position the caller should move the input to, -1 once idle, or a found granule
 * encoded as -(granule + 2). Setup (states 0 and 1) scans from near the end to learn the last
 * page's granule, which becomes durationGranules. startSeek enters state 2, a bisection by granule
 * over byte bounds, and state 3 steps page by page to the exact page before state 4 marks the
 * seeker idle. createSeekIndex is non-null only when durationGranules is non-zero.
 */
package unnamed;

import androidx.media3.extractor.SeekMap;

import java.io.EOFException;

public final class OggPageSeeker implements PageSeeker {
    public final long dataEnd;
    public final PageHeader pageReader;
    public long searchStart;
    public int state;
    public final StreamReader dataSource;
    public long targetTimeUs;
    public final long dataStart;
    public long lowGranule;
    public long highGranule;
    public long startPosition;
    public long durationGranules;
    public long searchEnd;

    public OggPageSeeker(final StreamReader dataSource, final long dataStart, final long dataEnd, final long firstPageSize, final long firstPageGranule, final boolean isLastPage) {
        Check.checkArgument(dataStart >= 0L && dataEnd > dataStart);
        this.dataSource = dataSource;
        this.dataStart = dataStart;
        this.dataEnd = dataEnd;
        // When the first page already spans all the data or is the last page, its granule is the
        // duration and no end scan is needed.
        if (firstPageSize != dataEnd - dataStart && !isLastPage) {
            this.state = 0;
        } else {
            this.durationGranules = firstPageGranule;
            this.state = 4;
        }
        this.pageReader = new PageHeader();
    }

    @Override
    public final long read(final StreamInput input) throws EOFException, MalformedStreamException {
        final int state = this.state;
        final long dataEnd = this.dataEnd;
        final PageHeader pageReader = this.pageReader;
        if (state != 0) {
            if (state != 1) {
                if (state != 2) {
                    if (state != 3) {
                        if (state != 4) {
                            ErrorReporter.illegalState();
                            return 0L;
                        }
                        return -1L;
                    }
                }
                else {
                    long seekPosition;
                    // Collapsed bounds mean the bisection is done and the forward scan of state 3
                    // takes over.
                    if (this.searchStart == this.searchEnd) {
                        seekPosition = -1L;
                    }
                    else {
                        final long position = input.getPosition();
                        // No page starts before searchEnd: go back to searchStart, unless the
                        // input is already there, which means no page exists in range.
                        if (!pageReader.skipToNextPage(input, this.searchEnd)) {
                            seekPosition = this.searchStart;
                            if (seekPosition == position) {
                                PoolConfig.fail("No ogg page can be found.");
                                return 0L;
                            }
                        } else {
                            pageReader.populate(input, false);
                            input.resetPeek();
                            final long targetTimeUs = this.targetTimeUs;
                            final long granule = pageReader.granulePosition;
                            final long granuleDistance = targetTimeUs - granule;
                            final int pageSize = pageReader.headerSize + pageReader.bodySize;
                            // A page whose granule is at or below the target by less than 72000 is
                            // close enough to hand over to the forward scan.
                            if (0L <= granuleDistance && granuleDistance < 72000L) {
                                seekPosition = -1L;
                            } else {
                                // Target lies before this page: the position the search began from
                                // becomes the upper bound; otherwise the lower bound moves just
                                // past this page.
                                if (granuleDistance < 0L) {
                                    this.searchEnd = position;
                                    this.highGranule = granule;
                                } else {
                                    this.searchStart = input.getPosition() + pageSize;
                                    this.lowGranule = pageReader.granulePosition;
                                }
                                seekPosition = this.searchEnd;
                                final long searchStart = this.searchStart;
                                // Under 100000 bytes left: stop interpolating, jump to searchStart
                                // and collapse the bounds so the next call ends the bisection.
                                if (seekPosition - searchStart < 100000L) {
                                    this.searchEnd = searchStart;
                                    seekPosition = searchStart;
                                }
                                else {
                                    // The estimate starts one page back from this page, or two
                                    // pages back when the target is behind it, then adds the byte
                                    // window scaled by granule distance over the granule window.
                                    // E.g. bounds 504000..1000000 bytes, granules 400000..1000000,
                                    // a 4000-byte page at 500000 and a target 200000 granules
                                    // ahead give 496000 + 496000 * 200000 / 600000 = 661333,
                                    // within the clamp.
                                    long offset = pageSize;
                                    if (granuleDistance <= 0L) {
                                        offset = 2L * offset;
                                    }
                                    final long estimateBase = input.getPosition() - offset;
                                    final long searchEnd = this.searchEnd;
                                    final long searchStart2 = this.searchStart;
                                    // Interpolate between the bounds by granule position.
                                    seekPosition = MathUtil.clamp(estimateBase + (searchEnd - searchStart2) * granuleDistance / (this.highGranule - this.lowGranule), searchStart2, searchEnd - 1L);
                                }
                            }
                        }
                    }
                    if (seekPosition != -1L) {
                        return seekPosition;
                    }
                    this.state = 3;
                }
                // Reads pages forward until one's granule passes the target, leaving the input at
                // that page's start and lowGranule at the last page at or before it.
                while (true) {
                    pageReader.skipToNextPage(input, -1L);
                    pageReader.populate(input, false);
                    if (pageReader.granulePosition > this.targetTimeUs) {
                        input.resetPeek();
                        break;
                    }
                    input.skip(pageReader.headerSize + pageReader.bodySize);
                    this.searchStart = input.getPosition();
                    this.lowGranule = pageReader.granulePosition;
                }
                this.state = 4;
                // The +2 keeps the result below -1, e.g. granule 0 returns -2, so it can't be
                // taken for -1 or a position.
                return -(this.lowGranule + 2L);
            }
        } else {
            final long startPosition = input.getPosition();
            this.startPosition = startPosition;
            this.state = 1;
            // Jumps back 65307 bytes from dataEnd so the last page is searched for near the end;
            // when that is not past the start, scanning begins where the input already is.
            final long lastPageSearchPosition = dataEnd - 65307L;
            if (lastPageSearchPosition > startPosition) {
                return lastPageSearchPosition;
            }
        }
        pageReader.flags = 0;
        pageReader.granulePosition = 0L;
        pageReader.segmentCount = 0;
        pageReader.headerSize = 0;
        pageReader.bodySize = 0;
        if (pageReader.skipToNextPage(input, -1L)) {
            pageReader.populate(input, false);
            input.skip(pageReader.headerSize + pageReader.bodySize);
            long lastGranule = pageReader.granulePosition;
            // Stops at a page flagged end-of-stream (0x4), when no further page is found, at
            // dataEnd, or when a header cannot be read; a failed skip also ends the loop, keeping
            // the granule of the last page fully skipped.
            while ((pageReader.flags & 0x4) != 0x4 && pageReader.skipToNextPage(input, -1L) && input.getPosition() < dataEnd && pageReader.populate(input, true)) {
                final int pageSize = pageReader.headerSize + pageReader.bodySize;
                try {
                    input.skip(pageSize);
                    lastGranule = pageReader.granulePosition;
                    continue;
                }
                catch (EOFException ex) {}
                break;
            }
            this.durationGranules = lastGranule;
            this.state = 4;
            // Returns the remembered start position so the caller moves the input back to where
            // setup began.
            return this.startPosition;
        }
        throw new EOFException();
    }

    @Override
    public final SeekMap createSeekIndex() {
        return (this.durationGranules != 0L) ? new OggSeekIndex(this) : null;
    }

    @Override
    public final void startSeek(final long targetGranule) {
        this.targetTimeUs = MathUtil.clamp(targetGranule, 0L, this.durationGranules - 1L);
        this.state = 2;
        this.searchStart = this.dataStart;
        this.searchEnd = this.dataEnd;
        this.lowGranule = 0L;
        this.highGranule = this.durationGranules;
    }
}
