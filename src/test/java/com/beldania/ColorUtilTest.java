/*
 * Checks ColorUtil's ARGB packing. pack takes the channels in r, g, b, a order and puts alpha in
 * the top byte, and each reader gives its channel over 255. lerp and withAlphaF are expected to
 * give the exact packed constants shown.
 */
package com.beldania;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ColorUtilTest {

    @Test
    void packingAndChannelReaders() {
        int c = ColorUtil.pack(0x12, 0x34, 0x56, 0x78);
        assertEquals(0x78123456, c);
        assertEquals(0x12 / 255f, ColorUtil.r(c));
        assertEquals(0x34 / 255f, ColorUtil.g(c));
        assertEquals(0x56 / 255f, ColorUtil.b(c));
        assertEquals(0x78 / 255f, ColorUtil.a(c));
        // 0.5 times 255 is 127.5, and the expected 0x80 (128) shows that pack rounds it up rather
        // than truncating it to 0x7F.
        assertEquals(0xFFFF8000, ColorUtil.pack(1f, 0.5f, 0f, 1f));
        assertEquals(c, ColorUtil.pack(ColorUtil.r(c), ColorUtil.g(c), ColorUtil.b(c), ColorUtil.a(c)));
    }

    @Test
    void lerpAndAlpha() {
        int black = ColorUtil.rgb(0, 0, 0);
        int white = ColorUtil.rgb(255, 255, 255);
        assertEquals(black, ColorUtil.lerp(black, white, 0f));
        assertEquals(0xFF808080, ColorUtil.lerp(black, white, 0.5f));
        assertEquals(white, ColorUtil.lerp(black, white, 1f));
        assertEquals(0x80123456, ColorUtil.withAlphaF(0xFF123456, 0.5f));
    }
}
