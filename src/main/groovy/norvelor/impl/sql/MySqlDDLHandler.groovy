/*
 * Maps java.sql.Types codes to MySQL column type names for the inherited column-line builder,
 * throwing IllegalConversionException for any code it does not list. createLoadingTable runs, on
 * the given Sql, a create-table statement built from the config's name and loading columns.
 */
package norvelor.impl.sql

import groovy.sql.Sql
import norvelor.sql.IllegalConversionException
import norvelor.utils.SystemUtils

import java.sql.Types

class MySqlDDLHandler extends DefaultDDLHandler{

    Sql sql

    @Override
    String getCreateStatementFromBatch(List<Map> batch) {
        null
    }


    @Override
    protected String getColumnType(int type, Integer length) {
        switch(type) {
            case Types.BOOLEAN:
                // MySQL has no separate boolean column here, so BOOLEAN is stored as tinyint.
                return "tinyint"
            case Types.DATE:
                return "date"
            case Types.VARCHAR:
                // A null or zero length falls back to 255, so length 40 gives "varchar(40)" and
                // null gives "varchar(255)".
                int varcharLength = length ?: 255
                return "varchar($varcharLength)"
            case Types.TIMESTAMP:
                // TIMESTAMP maps to MySQL datetime, not the MySQL timestamp type.
                return "datetime"
            case Types.INTEGER:
                return "int"
            case Types.BIGINT:
                return "bigint"
            case Types.DOUBLE:
                return "double"
        }

        // Any code without a case above, such as Types.FLOAT, reaches this throw.
        throw new IllegalConversionException("Could not convert $type into a type")
    }

    @Override
    void createTables(ConfigObject configObject) {
        createLoadingTable(configObject)
    }

    @Override
    void createLoadingTable(ConfigObject configObject) {
        sql.execute(getLoadingCreateStatement(configObject))
    }

    @Override
    protected String getLoadingCreateStatement(ConfigObject configObject) {
        String name = configObject.name
        StringBuilder builder = new StringBuilder()
        // With name "loans" this appends "create table loans (" followed by the platform line
        // separator.
        builder.append("create table $name (${SystemUtils.LINE_SEPARATOR}")
        builder.append(getColumns(configObject).collect { columnName, column ->
            getTypeDescription(columnName, Types."${column.type.toUpperCase()}", column.length ?: null, column)
        }.join(",${SystemUtils.LINE_SEPARATOR}"))
        builder.append("${SystemUtils.LINE_SEPARATOR})")
        builder.toString()
    }
}
