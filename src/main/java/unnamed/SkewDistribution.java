/*
 * Models a skewed curve on the unit interval, split at mode into two rational pieces. cumulative
 * maps 0 to 0, mode to mode and 1 to 1, and density is its derivative on each piece. A sharpness
 * of 1 reduces both pieces to the identity.
 */
package unnamed;

public final class SkewDistribution extends CurveFunction {
    public double sharpness;
    public double mode;

    @Override
    public final double cumulative(double v) {
        double res;
        if(v < this.mode) {
            // Worked example: mode 0.5, sharpness 2 and v 0.25 give 0.125 / 0.75 ≈ 0.167, below
            // the identity value of 0.25.
            res = this.mode * v / (((this.mode - v) * this.sharpness) + v);
        }
        else {
            // At v equal to mode this gives 1 + (mode - 1) = mode, matching the left piece's
            // limit; at v 1 it gives 1.
            res = 1.0 + (v - 1.0) * (1.0 - this.mode) / (((1.0 - v) - ((this.mode - v) * this.sharpness)));
        }
        return res;
    }

    @Override
    public final double density(double v) {
        double res;
        if(v < this.mode) {
            // The derivative of the left piece is sharpness·mode² over the squared denominator;
            // mode 0.5, sharpness 2 and v 0.25 give 0.5 / 0.5625 ≈ 0.889.
            res = this.sharpness * this.mode * this.mode / (((((this.mode - v) * this.sharpness) + v) * ((((this.mode - v) * this.sharpness) + v))));
        }
        else {
            res = (this.mode - 1.0) * this.sharpness * (this.mode - 1.0) / (((this.mode - v) * -this.sharpness - v + 1.0) * ((this.mode - v) * -this.sharpness - v + 1.0));
        }
        return res;
    }

    public SkewDistribution(byte b) {
        super(b);
    }
}
