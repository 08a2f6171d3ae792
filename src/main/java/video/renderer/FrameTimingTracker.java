/*
 * Tracks the spacing of a stream of timestamps and reports whether frames are arriving at a steady
 * rate. The first sample sets a start point and the second fixes the reference interval. Each
 * later interval is compared with that reference, and the result marks or clears a jitter flag in
 * a 15-slot ring indexed by the sample count. The tracker counts as stable once more than 15
 * samples have been seen and no slot is flagged.
 */
package video.renderer;

import java.util.Arrays;

public final class FrameTimingTracker
{
    /**
     * One flag per ring slot; true means the interval last recorded in that slot deviated from the
     * reference by more than the tolerance.
     */
    public final boolean[] jitterFlags;
    public long sampleCount;
    public long firstTimestamp;
    public long lastTimestamp;
    /**
     * Reference interval, taken from the first two samples; later samples compare against it but
     * do not change it.
     */
    public long lastDelta;
    /**
     * validCount and deltaSum count and total the intervals accepted as regular, the first
     * interval included.
     */
    public long validCount;
    public long deltaSum;
    /**
     * Number of true entries in jitterFlags, kept in step with the array by the guarded updates
     * below.
     */
    public int jitterCount;
    
    public FrameTimingTracker(final int variant) {
        if (variant != 1) {
            this.jitterFlags = new boolean[15];
            return;
        }
        this.jitterFlags = new boolean[15];
    }
    
    /**
     * Needs at least 16 samples and no flagged slot, so a short run can never count as stable.
     */
    public final boolean isStable() {
        return this.sampleCount > 15L && this.jitterCount == 0;
    }
    
    public final void addSample(final long timestamp) {
        final long sampleCount = this.sampleCount;
        if (sampleCount == 0L) {
            this.firstTimestamp = timestamp;
        }
        else if (sampleCount == 1L) {
            this.deltaSum = timestamp - this.firstTimestamp;
            this.validCount = 1L;
            this.lastDelta = this.deltaSum;
        }
        else {
            final long delta = timestamp - this.lastTimestamp;
            // Slot = sample count mod 15: the 18th sample (count 17) lands in slot 2 and
            // overwrites what that slot recorded 15 samples earlier.
            final long index = sampleCount % 15L;
            // Example with a reference of 16,666,666 ns: an interval of 17,000,000 deviates by
            // 333,334 and counts as regular, while one of 33,333,332 deviates by about 16.7 ms and
            // flags its slot.
            final long deviation = Math.abs(delta - this.lastDelta);
            final boolean[] jitterFlags = this.jitterFlags;
            // A delta within 1 ms of the reference counts as a regular frame.
            if (deviation <= 1000000L) {
                ++this.validCount;
                this.deltaSum += delta;
                // Clearing only a set flag, and setting only a clear one below, keeps jitterCount
                // equal to the number of true flags.
                if (jitterFlags[(int)index]) {
                    jitterFlags[(int)index] = false;
                    --this.jitterCount;
                }
            }
            else if (!jitterFlags[(int)index]) {
                jitterFlags[(int)index] = true;
                ++this.jitterCount;
            }
        }
        // Both fields are updated on every path, so each interval is measured from the previous
        // sample, not from the first.
        ++this.sampleCount;
        this.lastTimestamp = timestamp;
    }
    
    /**
     * firstTimestamp, lastTimestamp and lastDelta are left as they are; after a reset, the next
     * two samples overwrite firstTimestamp and lastDelta before either is read.
     */
    public final void reset() {
        this.sampleCount = 0L;
        this.validCount = 0L;
        this.deltaSum = 0L;
        this.jitterCount = 0;
        Arrays.fill(this.jitterFlags, false);
    }
    
    /**
     * Makes the same updates as addSample, on the same fields.
     */
    public final void addTimestamp(final long timestamp) {
        final long sampleCount = this.sampleCount;
        if (sampleCount == 0L) {
            this.firstTimestamp = timestamp;
        }
        else if (sampleCount == 1L) {
            this.deltaSum = timestamp - this.firstTimestamp;
            this.validCount = 1L;
            this.lastDelta = this.deltaSum;
        }
        else {
            final long delta = timestamp - this.lastTimestamp;
            final long difference = delta - this.lastDelta;
            final long index = sampleCount % 15L;
            final long deviation = Math.abs(difference);
            final boolean[] jitterFlags = this.jitterFlags;
            if (deviation <= 1000000L) {
                ++this.validCount;
                this.deltaSum += delta;
                if (jitterFlags[(int)index]) {
                    jitterFlags[(int)index] = false;
                    --this.jitterCount;
                }
            }
            else if (!jitterFlags[(int)index]) {
                jitterFlags[(int)index] = true;
                ++this.jitterCount;
            }
        }
        ++this.sampleCount;
        this.lastTimestamp = timestamp;
    }
    
    /**
     * Has the same effect as reset.
     */
    public final void resetAll() {
        this.sampleCount = 0L;
        this.validCount = 0L;
        this.deltaSum = 0L;
        this.jitterCount = 0;
        Arrays.fill(this.jitterFlags, false);
    }
    
    /**
     * Applies the same test as isStable.
     */
    public final boolean isSettled() {
        return this.sampleCount > 15L && this.jitterCount == 0;
    }
}
