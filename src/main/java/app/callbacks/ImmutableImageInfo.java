/*
 * Immutable image metadata: a required tag bundle, a timestamp and a rotation in degrees. Equality
 * and hashing are both based on these three values.
 */
package app.callbacks;

import app.camera.TagBundle;

public final class ImmutableImageInfo extends ImageInfo {

    public final TagBundle tagBundle;

    public final long timestamp;

    public final int rotationDegrees;

    /**
     * A null tag bundle throws NullPointerException. The timestamp and rotation are stored without
     * any range check.
     */
    public ImmutableImageInfo(TagBundle tagBundle, long j, int i) {
        if (tagBundle == null) {
            throw new NullPointerException("Null tagBundle");
        } else {
            this.tagBundle = tagBundle;
            this.timestamp = j;
            this.rotationDegrees = i;
        }
    }

    @Override
    public final int getRotationDegrees() {
        return this.rotationDegrees;
    }

    @Override
    public final TagBundle getTagBundle() {
        return this.tagBundle;
    }

    @Override
    public final long getTimestamp() {
        return this.timestamp;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        } else {
            // Compares against any ImageInfo, not only this class, so another implementation
            // holding the same three values counts as equal.
            if (object instanceof ImageInfo) {
                ImageInfo imageInfo = (ImageInfo) object;
                return this.tagBundle.equals(imageInfo.getTagBundle()) && this.timestamp == imageInfo.getTimestamp() && this.rotationDegrees == imageInfo.getRotationDegrees();
            } else {
                return false;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Each field is XORed into the running value and multiplied by 1000003. The long timestamp
        // is first folded to an int by XORing its high and low 32 bits.
        int hashCode = (this.tagBundle.hashCode() ^ 1000003) * 1000003;
        long j = this.timestamp;
        return ((hashCode ^ (int) (j ^ (j >>> 32))) * 1000003) ^ this.rotationDegrees;
    }

    @Override
    public final String toString() {
        return "ImmutableImageInfo{tagBundle=" + this.tagBundle + ", timestamp=" + this.timestamp + ", rotationDegrees=" + this.rotationDegrees + "}";
    }
}
