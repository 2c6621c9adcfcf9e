/*
 * Immutable pairing of an integer result code with a required Surface. Equality and hashing are
 * based on both values.
 */
package app.callbacks;

import android.view.Surface;

public final class SurfaceResult extends SurfaceRequest.Result {

    public final int resultCode;

    public final Surface surface;

    /**
     * A null surface throws NullPointerException. The result code is stored without any check.
     */
    public SurfaceResult(int i, Surface surface1) {
        this.resultCode = i;
        if (surface1 == null) {
            throw new NullPointerException("Null surface");
        } else {
            this.surface = surface1;
        }
    }

    @Override
    public final int getResultCode() {
        return this.resultCode;
    }

    @Override
    public final Surface getSurface() {
        return this.surface;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        } else {
            if (object instanceof SurfaceRequest.Result) {
                SurfaceRequest.Result surfaceResult = (SurfaceRequest.Result) object;
                // Matches any SurfaceRequest.Result with the same code and an equal surface,
                // whatever its concrete class.
                return this.resultCode == surfaceResult.getResultCode() && this.surface.equals(surfaceResult.getSurface());
            } else {
                return false;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Mixes the code into the running value with XOR and multiplication by 1000003, then XORs
        // in the surface's hash.
        return (1000003 * (this.resultCode ^ 1000003)) ^ this.surface.hashCode();
    }

    @Override
    public final String toString() {
        return "Result{resultCode=" + this.resultCode + ", surface=" + this.surface + "}";
    }
}
