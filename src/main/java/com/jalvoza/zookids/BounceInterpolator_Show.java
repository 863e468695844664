package com.jalvoza.zookids;

import android.view.animation.Interpolator;

/**
 * Bounce used by every button and picture animation: a damped oscillation that starts at 0 and
 * settles at 1. The larger the frequency the more bounces; the amplitude sets how fast they die
 * away.
 */
public class BounceInterpolator_Show implements Interpolator {

    private final double mAmplitude;
    private final double mFrequency;

    public BounceInterpolator_Show(double amplitude, double frequency) {
        mAmplitude = amplitude;
        mFrequency = frequency;
    }

    @Override
    public float getInterpolation(float time) {
        return (float) (1 - Math.exp(-time / mAmplitude) * Math.cos(mFrequency * time));
    }
}
