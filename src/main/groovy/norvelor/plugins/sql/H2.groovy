/*
 * Holds the H2 driver class and builds, without running it, an insert-select SQL string. The
 * static block mixes in BaseSql so the argument checks are callable here.
 */
package norvelor.plugins.sql

import org.h2.Driver

/**
 * A class representing the h2 driver and sql Code
 */
class H2 {

    static {H2.metaClass.mixin(BaseSql)}

    Class driverClass = Driver

    /**
     * The table and column values are pasted straight into the returned SQL text.
     */
    String normalizeOneColumn(def args) {
        validateNormalizeOneColumn(args)

        """
            insert into ${args.toTable}(${args.column})
                select distinct ft.${args.column} from ${args.fromTable} ft
                where ft.${args.column} not in
                    (select ${args.column} from ${args.toTable})

        """
    }
}
