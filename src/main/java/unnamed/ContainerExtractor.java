/*
 * canRead and read both sniff the first page to pick one of three stream readers, then read
 * registers one track, feeds header packets to that reader, installs a seeker and emits samples
 * from later packets. Progress is kept in streamReader.state: 0 reads headers, 1 skips to the
 * payload start, 2 reads packets or drives a pending seek, and 3 returns -1 for end of input. init
 * must run before read, which requires a non-null output, and seek resets the page parser and
 * either restarts the reader or starts a granule seek.
 */
package unnamed;

import androidx.media3.extractor.SeekMap;

import java.io.EOFException;
import java.util.Arrays;
import java.util.Objects;

/**
 * Extracts a paged stream, choosing the stream reader from the first page's packet.
 */
public final class ContainerExtractor implements Extractor
{

	public StreamReader reader;
	public ExtractorOutput output;
	public boolean initialized;

	/**
	 * Returns a new instance of this {@link ContainerExtractor}.
	 */
	public ContainerExtractor()
	{
	}

	@Override
	public final boolean canRead(PeekingExtractorInput input) throws EOFException
	{
		try
		{
			// sniff also stores the chosen reader, so a later read skips sniffing; only
			// ParserException maps to false, while EOFException still propagates.
			return sniff(input);
		}
		catch (ParserException e)
		{
			return false;
		}
	}

	@Override
	public final void init(ExtractorOutput output)
	{
		this.output = output;
	}

	@Override
	public final void seek(long position, long timeUs)
	{
		// Clearing the page header and packet buffer makes the next read start parsing a fresh
		// page.
		StreamReader streamReader = reader;
		if (streamReader != null)
		{
			PacketReader packetReader = streamReader.packetReader;
			PageHeader pageHeader = packetReader.pageHeader;
			pageHeader.type = 0;
			pageHeader.granulePosition = 0L;
			pageHeader.segmentCount = 0;
			pageHeader.headerSize = 0;
			pageHeader.bodySize = 0;
			packetReader.packet.reset(0);
			packetReader.currentSegmentIndex = -1;
			packetReader.populated = false;
			if (position == 0L)
			{
				// Passes whether a seek map is still missing.
				streamReader.reset(!streamReader.seekMapSet);
				return;
			}
			// In state 0 no sample rate is known yet, so no seek is started.
			if (streamReader.state != 0)
			{
				// Multiplies before dividing to keep precision; e.g. sampleRate 48000 and timeUs
				// 2,000,000 give a target of 96000 granules.
				long targetGranule = streamReader.targetGranule = streamReader.sampleRate * timeUs / 1000000L;
				streamReader.seeker.startSeek(targetGranule);
				streamReader.state = 2;
			}
		}
	}

	@Override
	public final void release()
	{
		// Do nothing
	}

	@Override
	public final int read(PeekingExtractorInput input, PayloadReader output) throws EOFException, ParserException
	{
		// Fails if init has not supplied an output.
		Objects.requireNonNull(this.output);
		if (reader == null)
		{
			if (!sniff(input))
			{
				throw ParserException.malformed("Failed to determine bitstream type", /* cause= */ null);
			}
			// Rewinds the peeks sniff made so reading starts at the page's beginning.
			input.resetPeekPosition();
		}
		if (!initialized)
		{
			// Registers a single track with id 0 and closes the track list before the reader is
			// reset with its outputs.
			SampleOutput trackOutput = this.output.track(/* id= */ 0, 1);
			this.output.endTracks();
			StreamReader streamReader = reader;
			streamReader.extractorOutput = this.output;
			streamReader.trackOutput = trackOutput;
			streamReader.reset(true);
			initialized = true;
		}
		StreamReader streamReader = reader;
		PacketReader packetReader = streamReader.packetReader;
		Objects.requireNonNull(streamReader.trackOutput);
		int state = streamReader.state;
		if (state != 0)
		{
			if (state != 1)
			{
				if (state != 2)
				{
					if (state == 3)
					{
						return -1;
					}
					ErrorReporter.illegalState();
					return 0;
				}
				// A non-negative result is a byte position handed back through output.position
				// with return value 1; values below -1 encode a granule as -(g + 2), so -7 gives
				// 5.
				long seekPosition = streamReader.seeker.read(input);
				if (seekPosition >= 0L)
				{
					output.position = seekPosition;
					return 1;
				}
				if (seekPosition < -1L)
				{
					streamReader.onSeekEnd(-(seekPosition + 2L));
				}
				// The seek map is built once, after the seeker has had a chance to read.
				if (!streamReader.seekMapSet)
				{
					SeekMap seekMap = streamReader.seeker.createSeekMap();
					Objects.requireNonNull(seekMap);
					streamReader.extractorOutput.seekMap(seekMap);
					streamReader.trackOutput.durationUs(seekMap.getDurationUs());
					streamReader.seekMapSet = true;
				}
				// A length left over from the header loop means its last packet is still in the
				// buffer and is used instead of reading a new one.
				if (streamReader.lengthOfReadPacket <= 0L && !packetReader.readPacket(input))
				{
					streamReader.state = 3;
					return -1;
				}
				streamReader.lengthOfReadPacket = 0L;
				ParsableBytes packet = packetReader.packet;
				long granules = streamReader.preparePayload(packet);
				// Emits only once the running granule reaches the target; after a sample the
				// target is -1, so later non-negative counts always pass.
				if (granules >= 0L)
				{
					long currentGranule = streamReader.currentGranule;
					if (currentGranule + granules >= streamReader.targetGranule)
					{
						// E.g. currentGranule 96000 at sampleRate 48000 gives timeUs 2,000,000.
						long timeUs = currentGranule * 1000000L / streamReader.sampleRate;
						streamReader.trackOutput.sampleData(packet.limit, packet);
						streamReader.trackOutput.sampleMetadata(timeUs, 1, packet.limit, 0, null);
						streamReader.targetGranule = -1L;
					}
				}
				streamReader.currentGranule += granules;
				return 0;
			}
			// Skips to the payload start recorded during header reading, then moves on to packets.
			input.skipFully((int) streamReader.payloadStartPosition);
			streamReader.state = 2;
			return 0;
		}
		// Read header packets until the stream reader has all it needs.
		ParsableBytes packet;
		// Each accepted header packet moves payloadStartPosition past itself; the first packet
		// readHeaders rejects ends the loop and is kept as the first data packet.
		while (true)
		{
			boolean packetRead = packetReader.readPacket(input);
			packet = packetReader.packet;
			if (!packetRead)
			{
				streamReader.state = 3;
				return -1;
			}
			long position = input.getPosition();
			long payloadStart = streamReader.payloadStartPosition;
			streamReader.lengthOfReadPacket = position - payloadStart;
			if (!streamReader.readHeaders(packet, payloadStart, streamReader.setupData))
			{
				break;
			}
			streamReader.payloadStartPosition = input.getPosition();
		}
		MediaTrackFormat format = (MediaTrackFormat) streamReader.setupData.format;
		streamReader.sampleRate = format.sampleRate;
		if (!streamReader.formatSet)
		{
			streamReader.trackOutput.format(format);
			streamReader.formatSet = true;
		}
		CodecSeeker setupSeeker = (CodecSeeker) streamReader.setupData.seeker;
		// A seeker from the headers wins; an input of unknown length (-1) gets a FixedSeeker;
		// otherwise a DefaultSeeker is built from the payload start, total length and the last
		// page read.
		if (setupSeeker != null)
		{
			streamReader.seeker = setupSeeker;
		}
		else if (input.getLength() == -1L)
		{
			streamReader.seeker = new FixedSeeker(4);
		}
		else
		{
			PageHeader pageHeader = packetReader.pageHeader;
			boolean lastPage = (pageHeader.type & 4) != 0;
			streamReader.seeker = new DefaultSeeker(streamReader, streamReader.payloadStartPosition, input.getLength(),
					pageHeader.headerSize + pageHeader.bodySize, pageHeader.granulePosition, lastPage);
		}
		streamReader.state = 2;
		byte[] data = packet.data;
		// Unless the buffer is exactly 65025 bytes, it is copied to max(65025, limit) bytes with
		// its limit kept.
		if (data.length == 65025)
		{
			return 0;
		}
		byte[] resized = Arrays.copyOf(data, Math.max(65025, packet.limit));
		packet.reset(packet.limit, resized);
		return 0;
	}

	// Internal methods.

	/**
	 * Sniffs {@code input}, without advancing the read position.
	 *
	 * @return Whether the input begins with a first page of a supported stream.
	 * @throws EOFException If the input ends while reading.
	 */
	public final boolean sniff(PeekingExtractorInput input) throws EOFException, ParserException
	{
		PageHeader header = new PageHeader();
		// Only a page with type bit 0x02 set is accepted; at most 8 body bytes are peeked and
		// tested against three signatures in turn.
		if (!header.populate(input, /* quiet= */ true) || (header.type & 0x02) != 0x02)
		{
			return false;
		}
		int length = Math.min(header.bodySize, 8);
		ParsableBytes scratch = new ParsableBytes(length);
		input.peekFully(0, length, scratch.data);
		scratch.setPosition(0);
		if (scratch.bytesLeft() >= 5 && scratch.readUnsignedByte() == 0x7F && scratch.readUnsignedInt() == 0x464C4143L)
		{
			reader = new FlacStreamReader();
			return true;
		}
		scratch.setPosition(0);
		boolean verified = false;
		try
		{
			// A ParserException here counts as no match, so the last signature is still tried.
			verified = CursorUtil.verifyHeader(1, scratch, /* quiet= */ true);
		}
		catch (ParserException e)
		{
			// Not this header type; try the next one.
		}
		if (verified)
		{
			reader = new IdHeaderStreamReader();
		}
		else
		{
			scratch.setPosition(0);
			if (!SignatureStreamReader.startsWith(scratch, SignatureStreamReader.SIGNATURE))
			{
				return false;
			}
			reader = new SignatureStreamReader();
		}
		return true;
	}

}
