/*
 * Adds methods to groovy.sql.Sql through its metaclass, so every Sql instance can call them.
 */
package norvelor.plugins.sql

import groovy.sql.Sql

// The URL comes from a new data-source connection, and a URL not starting with "jdbc:" leaves m[0]
// without a match.
Sql.metaClass.normalizeOneColumn = {Map args ->
    def url = delegate.dataSource.connection.metaData.URL.toString()
    def m = url =~ /jdbc:(\w+)/
    m.lookingAt()

    //the jdbc subprotocol (e.g. mysql) selects the provider
    def sqlProvider = SqlLocator.instance.sqlProviders[m[0][1]]
    delegate.execute(sqlProvider.normalizeOneColumn(args))
}

def insertBatch = { batch ->
}

Sql.metaClass.insertBatch = insertBatch

return insertBatch
