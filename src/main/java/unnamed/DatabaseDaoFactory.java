/*
 * On each invoke, creates a new data access object bound to the work database, picking its class
 * from the byte given at construction.
 */
package unnamed;

import androidx.work.impl.WorkDatabase_Impl;

public final class DatabaseDaoFactory implements ProviderFunction {

    public final byte type;
    public final WorkDatabase_Impl database;

    public DatabaseDaoFactory(WorkDatabase_Impl workDatabase_Impl, byte b) {
        this.type = b;
        this.database = workDatabase_Impl;
    }

    @Override
    public final Object invoke() {
        byte b = this.type;
        WorkDatabase_Impl workDatabase_Impl = this.database;
        // Types 0 to 5 map to specific classes; any other value, negatives included, falls through
        // to IdLookup.
        switch (b) {
            case 0:
                return new SpecDao(workDatabase_Impl);
            case 1:
                return new DependencyDao(workDatabase_Impl);
            case 2:
                return new ConverterHolder(workDatabase_Impl);
            case 3:
                return new StreamBuffer(workDatabase_Impl);
            case 4:
                return new NameDao(workDatabase_Impl);
            case 5:
                return new ProgressDao(workDatabase_Impl);
            default:
                return new IdLookup(workDatabase_Impl);
        }
    }
}
