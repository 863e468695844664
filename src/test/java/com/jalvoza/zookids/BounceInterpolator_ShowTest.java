/*
 * Checks the bounce curve with amplitude 0.2 and frequency 20: it must be 0 at the start, about 1
 * at the end, and its overshoot must shrink over time.
 */
package com.jalvoza.zookids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BounceInterpolator_ShowTest {

    @Test
    public void startsAtZeroOvershootsAndSettlesAtOne() {
        BounceInterpolator_Show bounce = new BounceInterpolator_Show(0.2, 20);
        assertEquals(0f, bounce.getInterpolation(0f), 1e-6);
        assertEquals(1f, bounce.getInterpolation(1f), 0.01);
        float early = 0, late = 0;
        // The curve is sampled in 0.01 steps. Example: near t = 0.157, cos(20t) = -1, so the value
        // is about 1 + e^-0.785, roughly 1.46, well over the 0.1 floor. The peak in the second
        // half must then be under a quarter of that.
        for (float t = 0; t <= 1; t += 0.01f) {
            float overshoot = bounce.getInterpolation(t) - 1;
            if (t < 0.5f) early = Math.max(early, overshoot);
            else late = Math.max(late, overshoot);
        }
        assertTrue(early > 0.1f);
        assertTrue(late < early / 4);
    }
}
