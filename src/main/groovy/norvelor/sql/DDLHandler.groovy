/*
 * Turns a table configuration into DDL: a column line for each type, and the tables themselves.
 */
package norvelor.sql

interface DDLHandler {

    String getTypeDescription(String name, int type, Integer length, Object data)

    void createTables(ConfigObject configObject)

    void createLoadingTable(ConfigObject configObject)
}
