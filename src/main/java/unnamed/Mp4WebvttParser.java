/*
 * Decodes one sample made of MP4 boxes into WebVTT cues. Each box starts with a 4-byte size, which
 * includes the 8-byte header, followed by a 4-byte type. Each vttc box becomes one cue, built from
 * its sttg settings and payl text children; all other boxes are skipped whole. All cues from one
 * call go to the consumer as a single TimedCues.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.regex.Pattern;

/** Parser for mp4 files containing WebVTT subtitles. */
public final class Mp4WebvttParser implements Decoder {

  public final ParsableBytes buffer;

  public Mp4WebvttParser() {
    buffer = new ParsableBytes();
  }

  @Override
  public final void decodeInto(byte[] bytes, int offset, int length, DecodeOptions flag, ResultConsumer decodeOutputBufferOwner) {
    // The buffer's limit is offset + length, so bytesLeft() counts only this sample's bytes from
    // offset onward.
    buffer.reset(offset + length, bytes);
    buffer.setPosition(offset);

    ArrayList cues = new ArrayList();
    while (buffer.bytesLeft() > 0) {
      // Every box header takes 8 bytes, so fewer remaining bytes means the data is cut short.
      Check.require("Incomplete Mp4Webvtt Top Level box header found.", buffer.bytesLeft() >= 8);
      int remainingBoxSize = buffer.readInt();
      int boxType = buffer.readInt();
      Cue cue = null;
      FormatBuilder cueBuilder = null;
      // 'vttc' box
      if (boxType == 1987343459) {
        // The size includes the 8-byte header just read; what remains is the size of the child
        // boxes.
        remainingBoxSize -= 8;
        CharSequence text = null;
        while (remainingBoxSize > 0) {
          Check.require("Incomplete vtt cue box header found.", remainingBoxSize >= 8);
          int childBoxSize = buffer.readInt();
          int childType = buffer.readInt();
          remainingBoxSize -= 8;
          // A child of size 20 carries 12 bytes of content, which must fit both inside the parent
          // box and inside the buffer. The content is read as UTF-8 and consumed even when the
          // child type is ignored.
          int cueTextLength = childBoxSize - 8;
          Check.require(
              "Invalid vtt cue box size found.",
              cueTextLength >= 0
                  && cueTextLength <= remainingBoxSize
                  && cueTextLength <= buffer.bytesLeft());
          String label = ArrayUtil.INFO;
          String cueText =
              new String(
                  buffer.data, buffer.position, cueTextLength, StandardCharsets.UTF_8);
          buffer.skipBytes(cueTextLength);
          remainingBoxSize -= cueTextLength;
          // 'sttg' box: cue settings
          if (childType == 1937011815) {
            CueInfoBuilder builder = new CueInfoBuilder();
            CueParser.parseCueSettings(cueText, builder);
            cueBuilder = builder.build();
          // 'payl' box: cue payload text
          } else if (childType == 1885436268) {
            text = CueParser.parseCueText(null, cueText.trim(), Collections.EMPTY_LIST);
          }
        }
        if (text == null) {
          text = "";
        }
        // Without an sttg child, the cue is built from a fresh CueInfoBuilder holding only the
        // text; a missing payl gives empty text.
        if (cueBuilder != null) {
          cueBuilder.text = text;
          cueBuilder.image = null;
          cue = cueBuilder.build();
        } else {
          Pattern a = CueParser.CUE_PATTERN;
          CueInfoBuilder builder = new CueInfoBuilder();
          builder.text = text;
          cue = builder.build().build();
        }
        cues.add(cue);
      } else {
        // Skips the rest of an unrecognised box; its size also counts the 8-byte header already
        // read.
        remainingBoxSize -= 8;
        buffer.skipBytes(remainingBoxSize);
      }
    }
    // Both timestamps are Long.MIN_VALUE + 1, passed to TimedCues along with the cue list.
    TimedCues subtitle = new TimedCues(-9223372036854775807L, -9223372036854775807L, cues);
    decodeOutputBufferOwner.accept(subtitle);
  }

  @Override
  public final int getChannelCount() {
    return 2;
  }
}
