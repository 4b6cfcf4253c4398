/*
 * Tests the methods SqlExtension adds to groovy.sql.Sql, on in-memory H2 and on the MariaDB test
 * database. normalizeOneColumn copies the distinct values of one column into a second table.
 * insertBatch inserts a list of row maps. SqlLocator picks a provider from the JDBC URL. The
 * extension is installed once before any test, since these methods are called directly on Sql
 * instances.
 */
package norvelor.plugins.sql

import groovy.sql.Sql
import norvelor.MariaDb
import org.h2.jdbcx.JdbcConnectionPool
import org.junit.BeforeClass
import org.junit.Test

import static groovy.test.GroovyAssert.shouldFail

class SqlExtensionTest {

    @BeforeClass
    static void extendSql() {
        new SqlExtension().run()
    }

    static Sql h2(String name) {
        // DB_CLOSE_DELAY=-1 keeps the named in-memory database alive when its last connection
        // closes, so later statements see the same tables.
        new Sql(JdbcConnectionPool.create("jdbc:h2:mem:$name;DB_CLOSE_DELAY=-1", "", ""))
    }

    static void assertNormalizeOneColumn(Sql sql, String uniqueKey) {
        sql.execute("drop table if exists loans")
        sql.execute("drop table if exists cities")
        sql.execute("create table loans (city varchar(40))")
        // toString turns the GString into plain SQL text, because Groovy Sql would send an
        // interpolated value as a bind parameter, and a column constraint cannot be bound.
        sql.execute("create table cities (city varchar(40) $uniqueKey)".toString())
        ["Oslo", "Bergen", "Oslo"].each { sql.execute("insert into loans (city) values (?)", [it]) }

        // The second run must leave the same two rows as the first, so repeating the copy adds no
        // duplicates of Oslo.
        2.times {
            sql.normalizeOneColumn(fromTable: "loans", toTable: "cities", column: "city")
            assert sql.rows("select city from cities order by city")*.city == ["Bergen", "Oslo"]
        }
        // The source table keeps all three rows, including the repeated Oslo.
        assert sql.firstRow("select count(*) as n from loans").n == 3
    }

    @Test
    void normalizeOneColumnOnH2() {
        Sql sql = h2("normalize")
        assertNormalizeOneColumn(sql, "")
        // Every pooled connection must be back in the pool after the calls.
        assert sql.dataSource.activeConnections == 0
    }

    @Test
    void normalizeOneColumnOnMySql() {
        assertNormalizeOneColumn(MariaDb.connect(), "unique")
    }

    @Test
    void insertBatchOnH2() {
        Sql sql = h2("batch")
        sql.execute("create table loans (id int, city varchar(40))")

        // One update count per row map.
        assert sql.insertBatch("loans", [[id: 1, city: "Oslo"], [id: 2, city: "Bergen"]]) == [1, 1] as int[]
        assert sql.rows("select id, city from loans order by id").collect { [it.id, it.city] } == [[1, "Oslo"], [2, "Bergen"]]
    }

    @Test
    void getProviderPicksByUrl() {
        assert SqlLocator.getProvider("jdbc:h2:mem:test") instanceof H2
        assert SqlLocator.getProvider("jdbc:mysql://localhost/test") instanceof MySql

        String message = shouldFail(NoSqlProviderException) { SqlLocator.getProvider("jdbc:postgresql://localhost/test") }.message
        // The error names the unmatched URL and both supported providers.
        assert message.contains("jdbc:postgresql://localhost/test") && message.contains("mysql") && message.contains("h2")
    }

    @Test
    void normalizeOneColumnRequiresItsArguments() {
        def args = [fromTable: "loans", toTable: "cities", column: "city"]
        args.keySet().each { arg ->
            [null, ""].each { value ->
                String message = shouldFail(IllegalArgumentException) { new H2().normalizeOneColumn(args + [(arg): value]) }.message
                // Each argument, set to null and then to an empty string, must fail with a message
                // naming it between spaces.
                assert message.contains(" $arg ")
            }
        }
    }

}
