/*
 * Reads MPEG transport stream bytes: it finds the next sync byte and extracts the 33-bit program
 * clock reference base from a packet with a given PID, returning one sentinel value when no PCR
 * can be read.
 */
package unnamed;

public final class TsUtil {

    public static int findSyncByte(byte[] data, int startOffset, int limitOffset) {
        int i;
        // 71 (0x47) is the transport stream sync byte
        for (i = startOffset; i < limitOffset && data[i] != 71; i++) {
        }
        // Returns limitOffset when no sync byte lies in range.
        return i;
    }

    public static long readPcrFromPacket(ParsableBuffer packetBuffer, int packetPosition, int pcrPid) {
        packetBuffer.setPosition(packetPosition);
        if (packetBuffer.bytesLeft() < 5) {
            return -9223372036854775807L;
        }
        int header = packetBuffer.readInt();
        // The header checks reject packets flagged with a transport error, packets with another
        // PID, and packets without an adaptation field. After that, the field must be at least 7
        // bytes long and have its PCR flag set.
        if ((8388608 & header) != 0) {
            return -9223372036854775807L;
        }
        if ((header >> 8 & 0x1fff) != pcrPid) {
            return -9223372036854775807L;
        }
        if ((header & 0x20) == 0) {
            return -9223372036854775807L;
        }
        if (packetBuffer.readUnsignedByte() >= 7 && packetBuffer.bytesLeft() >= 7 && (packetBuffer.readUnsignedByte() & 16) == 16) {
            // Of the six bytes read, the first four and the top bit of the fifth form the base:
            // bytes 00 00 00 01 80 give (1 << 1) | (0x80 >> 7) = 3.
            byte[] pcrBytes = new byte[6];
            packetBuffer.readBytes(pcrBytes, 0, 6);
            // 33-bit PCR base
            return (pcrBytes[0] & 0xFFL) << 25 | (pcrBytes[1] & 0xFFL) << 17 | (pcrBytes[2] & 0xFFL) << 9
                    | (pcrBytes[3] & 0xFFL) << 1 | (pcrBytes[4] & 0xFFL) >> 7;
        }
        return -9223372036854775807L;
    }
}
