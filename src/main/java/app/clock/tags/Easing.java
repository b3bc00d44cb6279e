/*
 * Maps an elapsed time to a value along a named easing curve. interpolate dispatches on the curve
 * name. Most curves scale time to t = pos / period. The in-out curves use t = pos / (period / 2),
 * so the first half covers t in [0, 1) and the second half covers [1, 2]. outBack and outBounce
 * delegate to easeOutBack and easeOutBounce, and the bounce variants reuse easeOutBounce with
 * mirrored or doubled time.
 */
package app.clock.tags;

// Easing curves: pos is the elapsed time, start the start value,
// totalChange the change in value and period the duration.
public final class Easing {
    /**
     * An unrecognised easingType returns 0, not start; a null name throws NullPointerException
     * from the string switch, and a zero period makes the float divisions infinite or NaN.
     */
    public static final float interpolate(float pos, float start, float totalChange, float period, String easingType) {
        switch (easingType) {
            case "inOutBack": {
                // For the back curves the factor (2.70158 t - 1.70158) t² is negative for small t,
                // so the value dips below start before climbing to the midpoint at t = 1.
                float t = pos / (period / 2);
                if (t < 1) {
                    float halfChange = totalChange / 2;
                    float factor = (t * 2.70158F - 1.70158F) * (t * t);
                    return factor * halfChange + start;
                }
                // Shifted runs from -1 to 0, taking the factor from 1 to 2, i.e. from the midpoint
                // to start + totalChange, passing above 2 on the way; e.g. shifted -0.3 gives
                // about 2.08.
                float shifted = t - 2;
                float halfChange = totalChange / 2;
                float factor = (shifted * 2.70158F + 1.70158F) * (shifted * shifted) + 2;
                return factor * halfChange + start;
            }
            case "inOutCirc": {
                float t = pos / (period / 2);
                if (t < 1) {
                    // The half change is negated because sqrt(1 - t²) - 1 is at most 0 on [0, 1];
                    // at t = 1 it is -1, which gives the midpoint start + totalChange / 2.
                    float halfChange = -totalChange / 2;
                    float factor = (float) Math.sqrt(1 - t * t) - 1;
                    return factor * halfChange + start;
                }
                float shifted = t - 2;
                float halfChange = totalChange / 2;
                float factor = (float) Math.sqrt(1 - shifted * shifted) + 1;
                return factor * halfChange + start;
            }
            case "inOutExpo": {
                // The exponential never reaches its ends exactly (at t = 0 the first half still
                // gives 2^-10 of half the change), so both ends are returned directly.
                if (pos == 0.0F) {
                    return start;
                }
                if (pos == period) {
                    return start + totalChange;
                }
                float t = pos / (period / 2);
                if (t < 1) {
                    return totalChange / 2 * (float) Math.pow(2.0, (t - 1) * 10.0) + start;
                }
                return (-(float) Math.pow(2.0, (t + -1.0F) * -10.0) + 2) * (totalChange / 2) + start;
            }
            case "inOutQuad": {
                // Example with start 0, change 10, period 1: pos 0.25 gives t 0.5 and 5 * 0.25 =
                // 1.25; pos 0.75 gives shifted 0.5, factor -1.75, and -1.75 * -5 = 8.75.
                float t = pos / (period / 2);
                if (t < 1) {
                    float halfChange = totalChange / 2;
                    return halfChange * t * t + start;
                }
                float shifted = t + -1.0F;
                float factor = (shifted - 2) * shifted - 1;
                return factor * (-totalChange / 2) + start;
            }
            case "inOutSine":
                // One expression covers the whole run: cos goes from 1 to -1 as pos goes from 0 to
                // period, so the value goes from start to start + totalChange.
                return ((float) Math.cos(pos * Math.PI / period) - 1) * (-totalChange / 2) + start;
            case "inOutBounce":
                // The first half runs easeOutBounce backwards on doubled time and subtracts it
                // from totalChange; the second half runs it forwards. Both are scaled by half and
                // meet at start + totalChange / 2 when pos is period / 2.
                if (pos < period / 2) {
                    return (totalChange - easeOutBounce(period - pos * 2, 0.0F, totalChange, period) + 0.0F) * 0.5F + start;
                }
                return easeOutBounce(pos * 2 - period, 0.0F, totalChange, period) * 0.5F + totalChange * 0.5F + start;
            case "inBack": {
                float t = pos / period;
                return (t * 2.70158F - 1.70158F) * (totalChange * t * t) + start;
            }
            case "inCirc": {
                float t = pos / period;
                float factor = (float) Math.sqrt(1 - t * t) - 1;
                return factor * -totalChange + start;
            }
            case "inExpo":
                // Only pos 0 needs a shortcut, because 2^-10 is not 0; at pos == period the
                // exponent is 0 and the formula gives start + totalChange exactly.
                if (pos == 0.0F) {
                    return start;
                }
                return (float) Math.pow(2.0, (pos / period - 1) * 10.0) * totalChange + start;
            case "inQuad": {
                float t = pos / period;
                return totalChange * t * t + start;
            }
            case "inSine":
                return -totalChange * (float) Math.cos(pos / period * (Math.PI / 2)) + totalChange + start;
            case "outBack":
                return easeOutBack(pos, start, totalChange, period);
            case "outCirc": {
                float t = pos / period - 1;
                return (float) Math.sqrt(1 - t * t) * totalChange + start;
            }
            case "outExpo":
                // At pos 0 the formula already gives -1 + 1 = 0, so only the end needs a shortcut.
                if (pos == period) {
                    return start + totalChange;
                }
                return (-(float) Math.pow(2.0, pos * -10.0 / period) + 1) * totalChange + start;
            case "outQuad": {
                float t = pos / period;
                return (t - 2) * (-totalChange * t) + start;
            }
            case "outSine":
                return (float) Math.sin(pos / period * (Math.PI / 2)) * totalChange + start;
            case "linear":
                return pos * totalChange / period + start;
            case "outElastic": {
                if (pos == 0.0F) {
                    return start;
                }
                float t = pos / period;
                if (t == 1.0F) {
                    return start + totalChange;
                }
                // The sine's wavelength is 0.3 of period, shifted by a quarter of that, and the
                // 2^(-10 t) envelope shrinks the swing so the value settles on start +
                // totalChange.
                float wavePeriod = period * 0.3F;
                return (float) Math.pow(2.0, t * -10.0) * totalChange
                        * (float) Math.sin((t * period - wavePeriod / 4) * 6.2831854820251465 / wavePeriod) + totalChange + start;
            }
            case "inBounce":
                // Runs easeOutBounce backwards in time and subtracts it from totalChange, so the
                // bounces come at the start instead of the end.
                return totalChange - easeOutBounce(period - pos, 0.0F, totalChange, period) + start;
            case "inOutCubic": {
                float t = pos / (period / 2);
                if (t < 1) {
                    return totalChange / 2 * t * t * t + start;
                }
                float shifted = t - 2;
                return (shifted * shifted * shifted + 2) * (totalChange / 2) + start;
            }
            case "inOutQuint": {
                float t = pos / (period / 2);
                if (t < 1) {
                    return totalChange / 2 * t * t * t * t * t + start;
                }
                float shifted = t - 2;
                return (shifted * shifted * shifted * shifted * shifted + 2) * (totalChange / 2) + start;
            }
            case "outCubic": {
                float shifted = pos / period - 1;
                return (shifted * shifted * shifted + 1) * totalChange + start;
            }
            case "outQuint": {
                float shifted = pos / period - 1;
                return (shifted * shifted * shifted * shifted * shifted + 1) * totalChange + start;
            }
            case "outBounce":
                return easeOutBounce(pos, start, totalChange, period);
            case "inOutElastic": {
                if (pos == 0.0F) {
                    return start;
                }
                float t = pos / (period / 2);
                // This is an exact float comparison, so only a pos equal to period takes this
                // return.
                if (t == 2.0F) {
                    return start + totalChange;
                }
                float wavePeriod = 0.45000002F * period;
                float phase = wavePeriod / 4;
                // The first half grows a negated oscillation at half amplitude toward the
                // midpoint; the second half lets a decaying one settle on the end value.
                if (t < 1) {
                    float shifted = t - 1.0F;
                    return totalChange * (float) Math.pow(2.0, 10 * shifted)
                            * (float) Math.sin((shifted * period - phase) * 6.2831855F / wavePeriod) * -0.5F + start;
                }
                float shifted = t - 1.0F;
                return (float) Math.pow(2.0, shifted * -10.0) * totalChange
                        * (float) Math.sin((shifted * period - phase) * (2 * Math.PI) / wavePeriod) * 0.5F + totalChange + start;
            }
            case "inCubic": {
                float t = pos / period;
                return totalChange * t * t * t + start;
            }
            case "inElastic": {
                if (pos == 0.0F) {
                    return start;
                }
                float t = pos / period;
                if (t == 1.0F) {
                    return start + totalChange;
                }
                float wavePeriod = period * 0.3F;
                float shifted = t - 1;
                return -(totalChange * (float) Math.pow(2.0, shifted * 10.0)
                        * (float) Math.sin((shifted * period - wavePeriod / 4) * 6.2831854820251465 / wavePeriod)) + start;
            }
            case "inQuint": {
                float t = pos / period;
                return totalChange * t * t * t * t * t + start;
            }
            default:
                return 0.0F;
        }
    }

    public static final float easeOutBack(float pos, float start, float totalChange, float period) {
        // Shifted runs from -1 to 0, so the factor goes from 0 to 1 but passes above 1 first; e.g.
        // shifted -0.3 gives about 1.08, which overshoots start + totalChange.
        float shifted = pos / period - 1;
        return ((shifted * 2.70158F + 1.70158F) * (shifted * shifted) + 1) * totalChange + start;
    }

    public static final float easeOutBounce(float pos, float start, float totalChange, float period) {
        // Four parabola pieces: the first is 7.5625 t² and the others are 7.5625 (t - centre)²
        // plus an offset. For example, t = 1 falls in the last piece, where 7.5625 * 0.04545456² +
        // 0.984375 = 1.0, so the curve ends at start + totalChange; t = 0 gives start.
        float t = pos / period;
        float value;
        if (t < 0.36363637F) {
            value = 7.5625F * t * t;
        } else {
            float shifted;
            float offset;
            if (t < 0.72727275F) {
                shifted = t - 0.54545456F;
                offset = 0.75F;
            } else if (t < 0.9090909090909091) {
                shifted = t - 0.8181818F;
                offset = 0.9375F;
            } else {
                shifted = t - 0.95454544F;
                offset = 0.984375F;
            }
            value = 7.5625F * shifted * shifted + offset;
        }
        return value * totalChange + start;
    }
}
