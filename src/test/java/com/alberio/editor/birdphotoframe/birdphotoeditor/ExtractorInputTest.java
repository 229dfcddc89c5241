/*
 * Checks that BufferedExtractorInput keeps its read and peek positions apart: skipping moves both,
 * peeking moves neither, and a later read continues from where the skip left off.
 */
package com.alberio.editor.birdphotoframe.birdphotoeditor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import unnamed.BufferedExtractorInput;

public class ExtractorInputTest {

    @Test
    public void skipFullyMovesTheReadPositionAndPeekingAByteMovesNothing() throws IOException {
        // Byte 200 is stored as a negative Java byte, so peekUnsignedByte must return 200. With
        // the position at 2, peek offset 0 gives 200 and peek offset 2 gives 50.
        byte[] data = {10, 20, (byte) 200, 40, 50};
        BufferedExtractorInput input = new BufferedExtractorInput(new ByteArrayInputStream(data)::read, 0, data.length);
        input.skipFully(2);
        assertEquals(2, input.getPosition());
        assertEquals(200, input.peekUnsignedByte(0));
        assertEquals(50, input.peekUnsignedByte(2));
        assertEquals(2, input.getPosition());
        assertEquals(2, input.getPeekPosition());
        byte[] read = new byte[3];
        input.readFully(read, 0, 3, false);
        assertArrayEquals(new byte[]{(byte) 200, 40, 50}, read);
    }
}
