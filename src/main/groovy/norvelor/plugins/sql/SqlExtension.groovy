/*
 * Adds methods to groovy.sql.Sql through its metaclass, so every Sql instance can call them.
 */
package norvelor.plugins.sql

import groovy.sql.Sql

// The URL comes from a new data-source connection, closed once read, and a URL not starting
// with "jdbc:" leaves m[0] without a match.
Sql.metaClass.normalizeOneColumn = {Map args ->
    def url = delegate.dataSource.connection.withCloseable { it.metaData.URL.toString() }
    def m = url =~ /jdbc:(\w+)/
    m.lookingAt()

    //the jdbc subprotocol (e.g. mysql) selects the provider
    def sqlProvider = SqlLocator.instance.sqlProviders[m[0][1]]
    delegate.execute(sqlProvider.normalizeOneColumn(args))
}

// Inserts rows, each a Map of column name to value, with one parameterized insert run as a batch.
def insertBatch = { String table, List<Map> batch ->
    List columns = batch*.keySet().flatten().unique()
    String insert = "insert into $table (${columns.join(', ')}) values (${columns.collect { '?' }.join(', ')})"
    delegate.withBatch(batch.size(), insert) { ps ->
        batch.each { row -> ps.addBatch(columns.collect { row[it] }) }
    }
}

Sql.metaClass.insertBatch = insertBatch

return insertBatch
