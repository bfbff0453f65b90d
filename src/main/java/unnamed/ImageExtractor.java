/*
 * Wraps one inner extractor and forwards seek, read, sniff and init to it according to type: types
 * 0 and 1 use a SingleSampleExtractor, and other types use an ExtractorAdapter. The int
 * constructor builds a single-sample extractor for a PNG image (type 1) or a BMP image (any other
 * value). The callback constructor fixes type 2 and builds an adapter for 192-byte packets.
 */
package unnamed;

public final class ImageExtractor implements Extractor {
   public final int type;
   public final Extractor extractor;

   public ImageExtractor(ActivityCallback sniffFailureDetector) {
      this.type = 2;
      // The 192 passed here is the same packet size that sniff searches with.
      this.extractor = new ExtractorAdapter(1, 3, sniffFailureDetector, new SampleTimeline(0L), new PayloadReaderFactory(80), 112800, 192);
   }

   public ImageExtractor(int imageType) {
      this.type = imageType;
      switch (imageType) {
         case 1:
            this.extractor = new SingleSampleExtractor(35152, 2, "image/png");
            break;
         default:
            this.extractor = new SingleSampleExtractor(16973, 2, "image/bmp");
      }
   }

   private void prepare() {
   }

   private void cleanup() {
   }

   @Override
   public void seek(long position, long timeUs) {
      switch (this.type) {
         case 0:
            ((SingleSampleExtractor) this.extractor).seek(position, timeUs);
            break;
         case 1:
            ((SingleSampleExtractor) this.extractor).seek(position, timeUs);
            break;
         default:
            ExtractorAdapter adapter = (ExtractorAdapter) this.extractor;
            adapter.seek(position, timeUs);
            // Only the adapter path also receives onSeek with the target time, after its own seek.
            adapter.onSeek(timeUs);
            break;
      }
   }

   @Override
   public int read(PeekingExtractorInput extractorInput, PayloadReader output) throws ParserException {
      switch (this.type) {
         case 0:
            return ((SingleSampleExtractor) this.extractor).read(extractorInput, output);
         case 1:
            return ((SingleSampleExtractor) this.extractor).read(extractorInput, output);
         default:
            return ((ExtractorAdapter) this.extractor).read(extractorInput, output);
      }
   }

   @Override
   public boolean sniff(PeekingExtractorInput input) {
      switch (this.type) {
         case 0:
            return ((SingleSampleExtractor) this.extractor).sniff(input);
         case 1:
            return ((SingleSampleExtractor) this.extractor).sniff(input);
         default:
            // Peeks 1536 bytes, which is eight 192-byte packets, and searches them for a packet
            // sync position.
            byte[] peekBuffer = new byte[1536];
            PeekableInput externalInput = (PeekableInput) input;
            boolean isMpegTs = false;

            externalInput.peekFully(peekBuffer, 0, 1536, false);
            int syncPosition = PacketUtil.findSyncPosition(1536, 192, peekBuffer);

            // A sync position of 4 or more inside the buffer counts as a match, and the input is
            // skipped to 4 bytes before it. For example, a sync found at 196 skips 192 bytes, and
            // one found at 4 skips none. Positions below 4 fail because those 4 bytes would not
            // fit.
            if (syncPosition < 1536 && syncPosition >= 4) {
               externalInput.skipFully(syncPosition - 4, false);
               isMpegTs = true;
            }

            return isMpegTs;
      }
   }

   @Override
   public void init(ExtractorOutput output) {
      switch (this.type) {
         case 0:
            ((SingleSampleExtractor) this.extractor).init(output);
            break;
         case 1:
            ((SingleSampleExtractor) this.extractor).init(output);
            break;
         default:
            ((ExtractorAdapter) this.extractor).init(output);
            break;
      }
   }

   @Override
   public void release() {
      switch (this.type) {
         case 0:
         case 1:
            break;
         default:
            ((ExtractorAdapter) this.extractor).getClass();
            break;
      }
   }
}
