/*
 * Decodes the PTS of each PES packet through a TimeAdjuster and brackets the payload with
 * packetStarted and packetFinished calls on the StreamReader. The first DTS after construction or
 * reset is also passed to the adjuster once, which ptsAdjusted tracks.
 */
package unnamed;

/**
 * Parses one PES header from a scratch buffer that holds the longest optional header (255 bytes),
 * then hands the rest of the packet to payloadReader.
 */
public final class PesReader {

   public final StreamReader payloadReader;

   public final BitBuffer bitReader;

   public boolean ptsAdjusted;

   public boolean hasDts;

   public final TimeAdjuster timestampAdjuster;

   public boolean hasPts;


   public final void consume(ByteSource source) throws StreamFormatException {
      BitBuffer header = this.bitReader;
      byte[] headerBytes = header.data;
      // The fixed part holds 8 skipped bits, the PTS flag, the DTS flag, 6 skipped bits, and then
      // the count of optional header bytes that follow.
      source.readBytes(headerBytes, 0, 3);
      this.bitReader.setPosition(0);
      this.bitReader.skipBits(8);
      boolean ptsFlag = this.bitReader.readBit();
      this.hasPts = ptsFlag;
      boolean dtsFlag = this.bitReader.readBit();
      this.hasDts = dtsFlag;
      this.bitReader.skipBits(6);
      BitBuffer lengthReader = this.bitReader;
      int headerLength = lengthReader.readBits(8);
      byte[] extensionBytes = this.bitReader.data;
      // These bytes overwrite the fixed part from offset 0, hence the position reset.
      source.readBytes(extensionBytes, 0, headerLength);
      this.bitReader.setPosition(0);
      // Packets without a PTS start at time 0.
      long timeUs = 0L;
      if(this.hasPts) {
         this.bitReader.skipBits(4);
         // The 33-bit PTS arrives as 3, 15 and 15 bits separated by marker bits; high 1, mid 0,
         // low 0 gives 1 << 30 = 1073741824.
         long ptsHigh = (long)this.bitReader.readBits(3) << 30;
         this.bitReader.skipBits(1);
         int ptsMid = this.bitReader.readBits(15) << 15;
         this.bitReader.skipBits(1);
         long ptsLow = this.bitReader.readBits(15);
         this.bitReader.skipBits(1);
         // Only the first packet after construction or reset reads the DTS, and the value
         // adjustTimestamp returns for it is discarded.
         if(!this.ptsAdjusted) {
            boolean dtsPresent = this.hasDts;
            if(dtsPresent) {
               this.bitReader.skipBits(4);
               long dtsHigh = (long)this.bitReader.readBits(3) << 30;
               this.bitReader.skipBits(1);
               int dtsMid = this.bitReader.readBits(15) << 15;
               long dtsUpper = dtsHigh | (long)dtsMid;
               this.bitReader.skipBits(1);
               int dtsLow = this.bitReader.readBits(15);
               this.bitReader.skipBits(1);
               long dts = dtsUpper | (long)dtsLow;
               TimeAdjuster adjuster = this.timestampAdjuster;
               adjuster.adjustTimestamp(dts);
               this.ptsAdjusted = true;
            }
         }

         long pts = ptsHigh | (long)ptsMid | ptsLow;
         timeUs = this.timestampAdjuster.adjustTimestamp(pts);
      }

      StreamReader reader = this.payloadReader;
      reader.packetStarted(timeUs, 4);
      this.payloadReader.consume(source);
      this.payloadReader.packetFinished();
   }

   /**
    * Clearing ptsAdjusted lets the next DTS reach the adjuster again.
    */
   public final void reset() {
      this.ptsAdjusted = false;
      this.payloadReader.seek();
   }

   public PesReader(StreamReader payloadReader, TimeAdjuster timestampAdjuster) {
      this.payloadReader = payloadReader;
      this.timestampAdjuster = timestampAdjuster;
      this.bitReader = new BitBuffer(new byte[255], 255);
   }
}
