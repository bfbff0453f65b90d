/*
 * Immutable latitude and longitude pair used as a metadata entry, validated on construction and
 * compared by exact float values.
 */
package unnamed;

public final class LatLng implements MetadataEntry {

    public final float latitude;
    public final float longitude;

    public LatLng(float latitude, float longitude) {
        // Bounds are inclusive: 90 and -180 are accepted, but 90.5 is not. A NaN fails every
        // comparison and is rejected.
        Check.checkArgument("Invalid latitude or longitude",
                (latitude >= -90.0F) && (latitude <= 90.0F) && (longitude >= -180.0F) && (longitude <= 180.0F));
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public boolean equals(Object obj) {
        boolean result = true;
        if (this == obj) {
            return true;
        }
        if ((obj == null) || (LatLng.class != obj.getClass())) {
            return false;
        }
        LatLng other = (LatLng)obj;
        if ((this.latitude != other.latitude) || (this.longitude != other.longitude)) {
            result = false;
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Follows the 31-multiplier pattern seeded with 17, since 527 is 17 times 31.
        return (527 + Float.hashCode(this.latitude)) * 31 + Float.hashCode(this.longitude);
    }

    @Override
    public String toString() {
        return "xyz: latitude=" + this.latitude + ", longitude=" + this.longitude;
    }
}
