/*
 * Keeps an ordered list of iv3 variables, each with nine strength components, plus the constant b
 * inherited from bj. It picks a pivot entry from this list or folds another row into it. candidate
 * is a reusable mc2 whose e field is pointed at each variable in turn while its strengths are read
 * or changed. addToRows() and removeRow() keep count, the rows array and each variable's d flag in
 * step, and i() reads that flag to tell an existing entry from a new one.
 */
package unnamed;

import java.util.Arrays;

public final class ConstraintSolverRow extends bj {
    /**
     * Live entries occupy indexes 0 to count - 1; slots beyond count are stale.
     */
    public iv3[] rows;
    public iv3[] sortedRows;
    public int count;
    public mc2 candidate;

    public ConstraintSolverRow(zh cache) {
        super(cache);
    }

    // Picks the eligible row whose strength vector compares lowest, or null if none is negative.
    @Override
    public final iv3 d(boolean[] exclude) {
        int pivot = -1;
        rowLoop:
        for (int i = 0; i < this.count; ++i) {
            iv3 current = this.rows[i];
            // Rows whose index e is marked in exclude are skipped. While no pivot exists,
            // strengths are scanned from index 8 down. A first nonzero value that is positive
            // rejects the row, a negative one makes it the pivot, and an all-zero vector leaves
            // pivot at -1.
            if (!exclude[current.e]) {
                mc2 candidate = this.candidate;
                candidate.e = current;
                if (pivot == -1) {
                    for (int j = 8; j >= 0; --j) {
                        float value = ((iv3) candidate.e).k[j];
                        if (value > 0) {
                            continue rowLoop;
                        }
                        if (value < 0) {
                            pivot = i;
                            break;
                        }
                    }
                } else {
                    // Later rows are compared component by component from index 8 down. They
                    // replace the pivot only when their first differing value is smaller; for
                    // example, pivot k[8] = -1 against candidate k[8] = -2 switches the pivot.
                    iv3 pivoting = this.rows[pivot];

                    for (int j = 8; j >= 0; --j) {
                        float strength2 = pivoting.k[j];
                        float strength1 = ((iv3) candidate.e).k[j];
                        if (strength1 != strength2) {
                            if (strength1 < strength2) {
                                pivot = i;
                            }
                            break;
                        }
                    }
                }
            }
        }

        if (pivot == -1) {
            return null;
        } else {
            return this.rows[pivot];
        }
    }

    @Override
    public final boolean e() {
        return this.count == 0;
    }

    /**
     * Substitutes row into this one. Each variable of row.d with coefficient strength receives
     * definition's strengths scaled by strength, and b grows by row.b * strength. Finally,
     * definition itself is dropped from the list.
     */
    @Override
    public final void i(s62 system, bj row, boolean flag) {
        iv3 definition = row.a;
        if (definition != null) {
            float[] definitionStrengths = definition.k;
            xi variables = row.d;
            int count = variables.d();

            for (int i = 0; i < count; ++i) {
                iv3 goalVariable = variables.e(i);
                float strength = variables.f(i);
                mc2 candidate = this.candidate;
                candidate.e = goalVariable;
                // A variable already present (d set) adds into its own strengths. Components
                // within 1e-4 of zero become exactly 0, and if all nine do, the variable is
                // removed through the ConstraintSolverRow held in candidate.f. Example: existing
                // k[0] = -1, definition k[0] = 2 and strength 0.5 give 0.
                if (goalVariable.d) {
                    boolean allZero = true;

                    for (int j = 0; j < 9; ++j) {
                        float[] strengths = ((iv3) candidate.e).k;
                        strengths[j] += definitionStrengths[j] * strength;
                        if (Math.abs(strengths[j]) < 1.0E-4F) {
                            ((iv3) candidate.e).k[j] = 0.0F;
                        } else {
                            allZero = false;
                        }
                    }

                    if (allZero) {
                        ((ConstraintSolverRow) candidate.f).removeRow((iv3) candidate.e);
                    }
                } else {
                    // A new variable's strengths are overwritten rather than added, so values left
                    // from earlier use do not carry over; it is then appended.
                    for (int j = 0; j < 9; ++j) {
                        float value = definitionStrengths[j];
                        if (value != 0.0F) {
                            value *= strength;
                            if (Math.abs(value) < 1.0E-4F) {
                                value = 0.0F;
                            }

                            ((iv3) candidate.e).k[j] = value;
                        } else {
                            ((iv3) candidate.e).k[j] = 0.0F;
                        }
                    }
                    this.addToRows(goalVariable);
                }
                super.b += row.b * strength;
            }

            this.removeRow(definition);
        }
    }

    public final void addToRows(iv3 variable) {
        // Doubles capacity when full, so a full 8-slot array grows to 16.
        if (this.count + 1 > this.rows.length) {
            this.rows = Arrays.copyOf(this.rows, this.rows.length * 2);
            this.sortedRows = Arrays.copyOf(this.rows, this.rows.length * 2);
        }

        iv3[] rowList = this.rows;
        rowList[this.count++] = variable;
        // Compares the just-added entry with itself, so this never re-sorts.
        if (this.count > 1 && rowList[this.count - 1].e > variable.e) {
            for (int i = 0; i < this.count; ++i) {
                this.sortedRows[i] = this.rows[i];
            }

            Arrays.sort(this.sortedRows, 0, this.count, new bb1((byte) 14));

            for (int i = 0; i < this.count; ++i) {
                this.rows[i] = this.sortedRows[i];
            }
        }

        // Setting d marks membership, which i() relies on to choose between accumulating and
        // appending.
        variable.d = true;
        variable.a(this);
    }

    /**
     * Searches by identity, and a variable that is not present leaves the list unchanged. Later
     * entries shift left one place to keep the live range contiguous.
     */
    public final void removeRow(iv3 variable) {
        int i = 0;

        while (i < this.count) {
            if (this.rows[i] == variable) {
                int j = i;

                while (true) {
                    if (j < this.count - 1) {
                        iv3[] rowList = this.rows;
                        rowList[j] = rowList[j + 1];
                        ++j;
                        continue;
                    }

                    --this.count;
                    break;
                }

                variable.d = false;
                break;
            }

            ++i;
        }

    }

    @Override
    public final String toString() {
        mc2 candidate = this.candidate;
        String result = " goal -> (" + super.b + ") : ";

        for (int i = 0; i < this.count; ++i) {
            candidate.e = this.rows[i];
            result += "" + candidate + " ";
        }

        return result;
    }
}
