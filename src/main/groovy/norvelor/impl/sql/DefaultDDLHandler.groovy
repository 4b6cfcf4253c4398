/*
 * Base class for SQL DDL handlers that turns a column name and a java.sql.Types code into an
 * indented column line, with subclasses supplying the vendor's SQL type name. Its static helpers
 * read the column map under a config's loading key and check that every column entry carries a
 * String type. validateConfig goes through getColumns, which already validates the columns before
 * returning them.
 */
package norvelor.impl.sql

import norvelor.sql.DDLHandler
import norvelor.utils.Assert

abstract class DefaultDDLHandler implements DDLHandler{

    static final String TAB = "    "

    @Override
    String getTypeDescription(String name, int type, Integer length, Object data) {
        "$TAB$name ${getColumnType(type, length)}"
    }

    protected abstract String getCreateStatementFromBatch(List<Map> batch)
    protected abstract String getColumnType(int type, Integer length)

    static Map<String, Map> getColumns(ConfigObject configObject) {
        // The Map check runs first so that isEmpty on the next line is only reached on a Map.
        Assert.isTrue(configObject.loading instanceof Map, "the passed configuration must contain a loading variable that is of type Map")
        Assert.isTrue(!configObject.loading.isEmpty(), "the passed configuration must contain a loading variable")

        validateColumns(configObject.loading)

        return configObject.loading
    }

    static void validateColumns(Map columns) {
        // Each value must be a Map such as [type: "varchar"]; a non-Map value fails the closure's
        // typed parameter.
        columns.each {key, Map value ->
            String message = "each column must have a type, and type must be a String"
            Assert.isTrue(value.containsKey("type"), message)
            Assert.isTrue(value.type instanceof String, message)
        }
    }

    static void validateConfig(ConfigObject config) {
        def columns = getColumns(config)
        validateColumns(columns)
    }

    protected abstract String getLoadingCreateStatement(ConfigObject configObject)


}
