/*
 * Collects sample bytes from readSource and sampleData in a growing buffer, and when
 * sampleMetadata says a sample is complete, decrypts it and passes it to the wrapped output. H.264
 * video in H264 mode is split at start codes, and slice NAL units have emulation prevention bytes
 * removed, chosen 16-byte blocks decrypted with AES-CBC, and the bytes re-escaped before the
 * sample is rebuilt. AAC in AAC mode has whole blocks decrypted after 16 clear bytes. The MIME
 * type stored by setFormat picks the path, and a null or other type forwards samples unchanged.
 * Bytes after a sample stay buffered for the next sample.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * A {@link SampleOutput} wrapper that decrypts samples before passing them through to the wrapped
 * output.
 */
public final class SampleAesDecryptingOutput implements SampleOutput {

	/**
	 * Values of mode that turn on a decrypting path. Any other mode forwards samples unchanged.
	 */
	private static final int TYPE_H264 = 2;
	private static final int TYPE_AAC = 1;

	/**
	 * The block length of a NAL unit that will be decrypted, in bytes.
	 */
	private static final int NAL_BLOCK_LENGTH = 16;
	/**
	 * The number of bytes at the start of a NAL unit that remain unencrypted.
	 */
	private static final int NAL_UNENCRYPTED_HEADER_SIZE = 32;
	/**
	 * Only NAL units longer than this are decrypted.
	 */
	private static final int MAX_NAL_LENGTH = 48;

	public final SampleOutput downstream;
	public final int mode;
	public final SecretKeySpec keySpec;
	public final IvParameterSpec ivSpec;
	/**
	 * Reset over sampleBuffer each time buffered bytes are written downstream.
	 */
	public final ParsableBytes scratch;

	/**
	 * Count of valid bytes at the start of sampleBuffer.
	 */
	public int bufferedSize;
	public byte[] sampleBuffer;
	/**
	 * Scratch buffers grown with ensureCapacity, which does not keep their contents, so they are
	 * only filled after being sized.
	 */
	public byte[] nalBuffer;
	public byte[] encryptedBlocks;
	public byte[] decryptedBlocks;
	public byte[] unescapedBuffer;
	/**
	 * Created on first use and set up again on every decrypt, so each call starts a new CBC chain
	 * from ivSpec.
	 */
	public javax.crypto.Cipher cipher;
	public String mimeType;

	public SampleAesDecryptingOutput(SampleOutput downstream, int mode, byte[] key,
			byte[] iv) {
		this.downstream = downstream;
		this.mode = mode;
		keySpec = new SecretKeySpec(key, "AES");
		ivSpec = new IvParameterSpec(iv);
		scratch = new ParsableBytes(new byte[0]);
		final int initialSize = 32 * 1024;
		sampleBuffer = new byte[initialSize];
		nalBuffer = new byte[initialSize];
		encryptedBlocks = new byte[initialSize];
		decryptedBlocks = new byte[initialSize];
		unescapedBuffer = new byte[initialSize];
	}

	/**
	 * Returns the same array if it is big enough, or else a new zero-filled array without the old
	 * bytes. For example, a 32768-byte buffer asked for 40000 becomes a new 65536-byte array.
	 */
	public static byte[] ensureCapacity(int requiredCapacity, byte[] buffer) {
		if (requiredCapacity <= buffer.length) {
			return buffer;
		}
		int newLength = Math.max(requiredCapacity, buffer.length * 2);
		return new byte[newLength];
	}

	/**
	 * Returns the index of the first zero byte of a 00 00 01 or 00 00 00 01 start code in
	 * [fromIndex, limit), or -1. For 00 00 00 01 at index 4, it returns 4, because the four-byte
	 * case is checked at that index.
	 */
	public static int findNalStart(int fromIndex, int limit, byte[] nalBuffer) {
		for (int index = fromIndex; index <= limit - 3; index++) {
			// Matches a 0x000001 or 0x00000001 start code.
			if (nalBuffer[index] == 0
					&& nalBuffer[index + 1] == 0
					&& (nalBuffer[index + 2] == 1
					|| (index <= limit - 4 && nalBuffer[index + 2] == 0 && nalBuffer[index + 3] == 1))) {
				return index;
			}
		}
		return -1;
	}

	/**
	 * Decrypts {@code length} bytes of {@code input} starting at {@code offset} into the start of
	 * {@code output}.
	 *
	 * @param offset The start offset in {@code input}.
	 * @param length The length of the portion to decrypt.
	 * @param input The encrypted data.
	 * @param output The buffer receiving the decrypted data.
	 * @return The number of bytes written to {@code output}, or 0 if decryption failed.
	 */
	public int decryptInPlace(int offset, int length, byte[] input, byte[] output) {
		// A result of 0 makes the callers' copy-back steps copy nothing, so the bytes stay as they
		// were.
		try {
			if (cipher == null) {
				cipher = javax.crypto.Cipher.getInstance("AES/CBC/NoPadding");
			}
			cipher.init(javax.crypto.Cipher.DECRYPT_MODE, keySpec, ivSpec);
			// NoPadding needs the length to be a whole number of 16-byte blocks, and both callers
			// pass only such lengths.
			return cipher.doFinal(input, offset, length, output, 0);
		} catch (GeneralSecurityException exception) {
			android.util.Log.e("SampleAesDecrypting", "Failed to decrypt HLS SAMPLE-AES sample", exception);
			return 0;
		}
	}

	// SampleOutput implementation.
	@Override
	public void setFormat(MediaTrackFormat format) {
		mimeType = format.sampleMimeType;
		downstream.setFormat(format);
	}

	@Override
	public int readSource(DataInput input, int length, boolean allowEndOfInput) {
		// Grows with Arrays.copyOf, unlike ensureCapacity, because buffered bytes must survive.
		int requiredSize = bufferedSize + length;
		if (requiredSize > sampleBuffer.length) {
			sampleBuffer =
					Arrays.copyOf(sampleBuffer, Math.max(requiredSize, 2 * sampleBuffer.length));
		}

		int bytesRead = input.read(sampleBuffer, bufferedSize, length);
		// A result of -1 means the input has ended, which is only allowed when allowEndOfInput is
		// true.
		if (bytesRead == -1) {
			if (allowEndOfInput) {
				return -1;
			} else {
				Assertions.failEndOfInput();
				return 0;
			}
		}

		bufferedSize += bytesRead;
		return bytesRead;
	}

	@Override
	public void sampleData(ParsableBytes buffer, int size, int type) {
		// Same copying growth as readSource, so earlier buffered bytes are kept.
		int requiredSize = bufferedSize + size;
		if (requiredSize > sampleBuffer.length) {
			sampleBuffer =
					Arrays.copyOf(sampleBuffer, Math.max(requiredSize, 2 * sampleBuffer.length));
		}

		buffer.readBytes(bufferedSize, size, sampleBuffer);
		bufferedSize += size;
	}

	@Override
	public void sampleMetadata(long timeUs, int flags, int size, int offset,
			SampleMetadata cryptoData) {
		// Holds the length of the sample being forwarded. It is only replaced on the H.264 path,
		// where the rebuilt sample can differ in size.
		int encryptedLength = size;
		int sampleEndPosition = size + offset;
		// The sample occupies [0, size), and offset bytes that follow it are expected in the
		// buffer too. If they are not all there, raw bytes and metadata go out untouched.
		if (sampleEndPosition > bufferedSize) {
			// The sample isn't fully buffered: flush what is buffered and pass the metadata through.
			if (bufferedSize != 0) {
				scratch.reset(bufferedSize, sampleBuffer);
				downstream.writeData(bufferedSize, scratch);
				bufferedSize = 0;
			}
			downstream.sampleMetadata(timeUs, flags, size, offset, cryptoData);
			return;
		}
		int bytesAtEndOfSample = bufferedSize - sampleEndPosition;
		if (bytesAtEndOfSample > 0) {
			// bytesToKeep works out to sampleEndPosition, so bufferedSize ends at size + offset.
			int bytesToKeep = bufferedSize - bytesAtEndOfSample;
			if (bytesToKeep > 0) {
				System.arraycopy(sampleBuffer, bytesAtEndOfSample, sampleBuffer, 0, bytesToKeep);
			}
			bufferedSize = bytesToKeep;
		}
		if (mode == TYPE_H264 && "video/avc".equals(mimeType)) {
			// Decrypt individual encrypted NAL units.
			int sampleEnd = size;
			byte[] sampleBuffer = this.sampleBuffer;
			// If there is no start code, the sample is forwarded unchanged at its full length.
			int initialNalPosition = findNalStart(0, sampleEnd, sampleBuffer);
			if (initialNalPosition == -1) {
				encryptedLength = sampleEnd;
			} else {
				nalBuffer = ensureCapacity(size, nalBuffer);
				encryptedLength = 0;

				// End of the previous NAL unit. Bytes between it and the next start code, such as
				// bytes before the first code, are copied verbatim.
				int nalEndPosition = 0;
				int startCodePosition = initialNalPosition;
				while (startCodePosition != -1) {
					if (startCodePosition > nalEndPosition) {
						int nalCopyLength = startCodePosition - nalEndPosition;
						System.arraycopy(sampleBuffer, nalEndPosition, nalBuffer, encryptedLength,
								nalCopyLength);
						encryptedLength += nalCopyLength;
					}

					// The byte two past the code's start tells a three-byte code (01) from a
					// four-byte one (00).
					int nalStartCodeLength = sampleBuffer[startCodePosition + 2] == 0x01 ? 3 : 4;
					System.arraycopy(sampleBuffer, startCodePosition, nalBuffer, encryptedLength, nalStartCodeLength);
					encryptedLength += nalStartCodeLength;
					int nalStartPosition = startCodePosition + nalStartCodeLength;
					startCodePosition = findNalStart(nalStartPosition, sampleEnd, sampleBuffer);
					if (startCodePosition == -1) {
						nalEndPosition = sampleEnd;
					} else {
						nalEndPosition = startCodePosition;
					}

					if (nalStartPosition < nalEndPosition) {
						// Low five bits of the NAL header give the unit type. Types 1 and 5 are
						// coded slices, and only those longer than MAX_NAL_LENGTH are decrypted.
						int nalUnitType = sampleBuffer[nalStartPosition] & 0x1F;
						int nalUnitSize = nalEndPosition - nalStartPosition;
						if ((nalUnitType == 1 || nalUnitType == 5)
								&& nalUnitSize > MAX_NAL_LENGTH) {
							unescapedBuffer = ensureCapacity(nalUnitSize, unescapedBuffer);

							// Unescape the stream within nal, writing to unescapedBuffer.
							int unescapedLength = 0;
							// Drops the 03 in each 00 00 03 outside the last three bytes, so 00 00
							// 03 01 becomes 00 00 01.
							int position = nalStartPosition;
							while (position < nalEndPosition) {
								if (nalEndPosition - position <= 3
										|| (sampleBuffer[position] != 0
										|| sampleBuffer[position + 1] != 0
										|| sampleBuffer[position + 2] != 3)) {
									// Not start prevention three byte.
									unescapedBuffer[unescapedLength] = sampleBuffer[position];
									unescapedLength++;
									position++;
								} else {
									unescapedBuffer[unescapedLength]     = 0;
									unescapedBuffer[unescapedLength + 1] = 0;
									unescapedLength += 2;
									position += 3;
								}
							}

							// Count the encrypted blocks; only every tenth 16-byte block is encrypted.
							int protectedRangeEnd = unescapedLength - NAL_BLOCK_LENGTH;
							int encryptedBlocksLength = 0;
							int blockOffset = NAL_UNENCRYPTED_HEADER_SIZE;
							while (blockOffset < protectedRangeEnd) {
								encryptedBlocksLength += NAL_BLOCK_LENGTH;
								blockOffset += 160;
							}
							if (encryptedBlocksLength != 0) {
								encryptedBlocks = ensureCapacity(encryptedBlocksLength, encryptedBlocks);
								decryptedBlocks = ensureCapacity(encryptedBlocksLength, decryptedBlocks);
								int blockTotal = 0;
								int blockReadOffset = NAL_UNENCRYPTED_HEADER_SIZE;
								// Gathers the blocks end to end so one CBC decrypt chains them in
								// order.
								while (blockReadOffset < protectedRangeEnd) {
									System.arraycopy(unescapedBuffer, blockReadOffset, encryptedBlocks,
											blockTotal, NAL_BLOCK_LENGTH);
									blockTotal += NAL_BLOCK_LENGTH;
									blockReadOffset += 160;
								}

								int decryptedLength = decryptInPlace(0, encryptedBlocksLength,
										encryptedBlocks, decryptedBlocks);

								// Copy the decrypted blocks back over.
								blockReadOffset = NAL_UNENCRYPTED_HEADER_SIZE;
								int totalConsumed = 0;
								// Copies back only as many blocks as were decrypted, so a failed
								// decrypt leaves the blocks as they were.
								while (blockReadOffset < protectedRangeEnd) {
									int consumed = totalConsumed + NAL_BLOCK_LENGTH;
									if (consumed > decryptedLength) {
										break;
									}
									System.arraycopy(decryptedBlocks, totalConsumed, unescapedBuffer,
											blockReadOffset, NAL_BLOCK_LENGTH);
									blockReadOffset += 160;
									totalConsumed = consumed;
								}
							}

							// Escape the NAL back to nalBuffer, keeping what was already written.
							int requiredNalSize = unescapedLength / 2 + unescapedLength + 1 + encryptedLength;
							if (requiredNalSize > nalBuffer.length) {
								nalBuffer = Arrays.copyOf(nalBuffer,
										Math.max(requiredNalSize, nalBuffer.length * 2));
							}
							int inPos = 0;
							int zeroCount = 0;
							while (inPos < unescapedLength) {
								byte value = unescapedBuffer[inPos];
								inPos++;
								// Puts back 03 after two zeros and before any byte of 03 or less,
								// so 00 00 01 is written as 00 00 03 01.
								if (zeroCount >= 2 && (value & 0xFF) <= 3) {
									// Insert an emulation prevention byte.
									nalBuffer[encryptedLength] = 3;
									encryptedLength++;
									zeroCount = 0;
								}
								nalBuffer[encryptedLength] = value;
								encryptedLength++;
								if (value == 0) {
									zeroCount++;
								} else {
									zeroCount = 0;
								}
							}
						} else {
							// Other NAL units and short slices are copied unchanged.
							System.arraycopy(sampleBuffer, nalStartPosition, nalBuffer, encryptedLength,
									nalUnitSize);
							encryptedLength += nalUnitSize;
						}
					}
				}
				if (nalEndPosition < sampleEnd) {
					int nalUnitSize = sampleEnd - nalEndPosition;
					System.arraycopy(sampleBuffer, nalEndPosition, nalBuffer, encryptedLength,
							nalUnitSize);
					encryptedLength += nalUnitSize;
				}

				// The buffer must hold the rebuilt sample plus the offset trailing bytes.
				if (encryptedLength + offset > sampleBuffer.length) {
					this.sampleBuffer = sampleBuffer = Arrays.copyOf(sampleBuffer,
							Math.max(encryptedLength + offset, 2 * sampleBuffer.length));
				}
				// Moves the trailing bytes behind the rebuilt sample before it overwrites the
				// front. Doing it the other way round would clobber them if the sample grew.
				System.arraycopy(sampleBuffer, size, sampleBuffer, encryptedLength, offset);
				// Reads this.nalBuffer because escaping may have replaced the array.
				System.arraycopy(this.nalBuffer, 0, sampleBuffer, 0, encryptedLength);
			}
		} else {
			if (mode == TYPE_AAC && "audio/mp4a-latm".equals(mimeType)) {
				// Decrypt AAC, leaving the first 16 bytes clear.
				if (size > NAL_BLOCK_LENGTH) {
					// Only whole 16-byte blocks after the first 16 bytes are decrypted. For a size
					// of 100, that is (84 / 16) * 16 = 80 bytes at 16..95, and bytes 96..99 stay
					// clear.
					int blocksLength = ((size - 16) / NAL_BLOCK_LENGTH) * NAL_BLOCK_LENGTH;
					if (blocksLength != 0) {
						nalBuffer = ensureCapacity(blocksLength, nalBuffer);
						int decryptedLength = decryptInPlace(16, blocksLength, sampleBuffer, nalBuffer);
						System.arraycopy(nalBuffer, 0, sampleBuffer, 16, decryptedLength);
					}
				}
			}
		}
		// Metadata goes out with offset 0, because the processed sample now starts the buffer.
		scratch.reset(encryptedLength, sampleBuffer);
		downstream.writeData(encryptedLength, scratch);
		downstream.sampleMetadata(timeUs, flags, encryptedLength, 0, cryptoData);

		if (offset > 0) {
			// Moves the trailing bytes to the front for the next sample.
			System.arraycopy(sampleBuffer, encryptedLength, sampleBuffer, 0, offset);
		}
		// The bytes that followed the sample are now at the start of the buffer.
		bufferedSize = offset;
	}

	@Override
	public void seek(long position) {
		// Only forwards the seek, and bufferedSize is left as it is.
		downstream.seek(position);
	}

}
