/*
 * Builds MySQL statement text, drawing validation helpers from the BaseSql mixin.
 */
package norvelor.plugins.sql

import java.sql.Driver

class MySql {
    Class driverClass = Driver

    static {
        MySql.metaClass.mixin BaseSql
    }

    String normalizeOneColumn(Map args) {
        validateNormalizeOneColumn(args)
        // insert ignore drops rows that collide with a unique key.
        return "insert ignore into ${args.toTable}(${args.column}) select ${args.column} from ${args.fromTable}"
    }
}
