/*
 * Tests MySqlDDLHandler: createTables against the live MariaDB test database, and the column lines
 * and config checks without any connection. Each config is ConfigSlurper text whose loading block
 * holds one entry per column, giving a type name and an optional length.
 */
package norvelor.impl.sql

import groovy.sql.Sql
import norvelor.MariaDb
import norvelor.sql.IllegalConversionException
import org.junit.Test

import java.sql.Types

import static groovy.test.GroovyAssert.shouldFail

class MySqlDDLHandlerTest {

    /**
     * Parses ConfigSlurper text, so nested blocks become nested ConfigObjects, e.g.
     * loading.id.type.
     */
    static ConfigObject config(String text) {
        new ConfigSlurper().parse(text)
    }

    @Test
    void createTablesCreatesTheLoadingTable() {
        Sql sql = MariaDb.connect()
        // Drops the table first so the column check sees only what this run created.
        sql.execute("drop table if exists loans")

        new MySqlDDLHandler(sql: sql).createTables(config('''
            name = "loans"
            loading {
                id { type = "integer" }
                borrower { type = "varchar"; length = 40 }
                signed { type = "date" }
            }
        '''))

        def columns = sql.rows("select column_name, data_type, character_maximum_length from information_schema.columns " +
                "where table_schema = database() and table_name = ? order by ordinal_position", ["loans"])
        // Each row becomes [name, data type, max length]: integer is created as int, and date
        // columns and int have no character length.
        assert columns.collect { it.values() as List } == [["id", "int", null], ["borrower", "varchar", 40], ["signed", "date", null]]
    }

    @Test
    void typeDescriptionsOfColumns() {
        def handler = new MySqlDDLHandler()
        assert handler.getTypeDescription("borrower", Types.VARCHAR, 40, null) == "    borrower varchar(40)"
        // With no length given, varchar falls back to 255.
        assert handler.getTypeDescription("borrower", Types.VARCHAR, null, null) == "    borrower varchar(255)"
        shouldFail(IllegalConversionException) { handler.getTypeDescription("rate", Types.FLOAT, null, null) }
    }

    @Test
    void createLoadingTableChecksTheConfig() {
        def handler = new MySqlDDLHandler()
        // Rejected configs: no loading block, a column with no type, and a type that is a number
        // rather than a name.
        ['name = "loans"', 'name = "loans"; loading { id { length = 4 } }', 'name = "loans"; loading { id { type = 4 } }'].each { text ->
            shouldFail(IllegalArgumentException) { handler.createLoadingTable(config(text)) }
        }
    }
}
