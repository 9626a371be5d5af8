/*
 * Checks that BlockSet joins overlapping or adjacent ranges, and that containsBlock is true only
 * when one stored range covers the whole query.
 */
package com.rentevan.player.media;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The byte ranges a torrent stream has: closed intervals, merged when they overlap or touch. */
public class BlockSetTest {
    @Test
    public void mergesRangesAndAnswersWholeCoverOnly() {
        BlockSet blocks = new BlockSet();
        blocks.addBlock(0, 99);
        blocks.addBlock(200, 299);
        assertTrue(blocks.containsBlock(10, 99));
        assertFalse(blocks.containsBlock(50, 250));
        // Filling 100..199 joins 0..99 and 200..299 into a single range 0..299, so that span is
        // covered but 0..300 is not.
        blocks.addBlock(100, 199);
        assertTrue(blocks.containsBlock(0, 299));
        assertFalse(blocks.containsBlock(0, 300));
        // A reversed range is expected to add nothing, so 450 stays uncovered.
        blocks.addBlock(500, 400);
        assertFalse(blocks.containsBlock(450, 450));
        assertFalse(blocks.containsBlock(20, 10));
        blocks.addBlock(250, 600);
        assertTrue(blocks.containsBlock(150, 600));
        blocks.release(() -> kotlin.Unit.INSTANCE);
    }
}
