/*
 * Resolves a jdbc url to a SQL provider by substring match against a fixed key table, caching each
 * url's result in a shared singleton.
 */
package norvelor.plugins.sql

/**
 * Provides logic for determining the right {@link SqlProvider} to use given a jdbc url
 *
 */
class SqlLocator {

    def sqlProviders = ["mysql": new MySql(), "h2": new H2()]
    def urlToProvider = [:]
    private static SqlLocator instance

    static SqlLocator getInstance() {
        if (instance == null) {
            instance = new SqlLocator()
        }
        return instance
    }

    static Object getProvider(String url) {
        def locator = getInstance()
        // containsKey means a url with no match is cached as null, so the scan runs once per url.
        if (!locator.urlToProvider.containsKey(url)) {
            def result = null
            // the last provider key contained in the url wins
            locator.sqlProviders.keySet().each {
                key ->
                    if (url.contains(key)) {
                        // For example, "jdbc:h2:mem:test" contains only "h2", so it resolves to
                        // H2.
                        result = locator.sqlProviders[key]
                    }
            }
            locator.urlToProvider[url] = result
        }

        // A cached null throws on every call for that url.
        if (!locator.urlToProvider[url]) {
            throw new NoSqlProviderException(url)
        }

        return locator.urlToProvider[url]
    }

    /**
     * Replaces the shared locator, whose maps then serve all later lookups.
     */
    static void setInstance(SqlLocator instance) {
        SqlLocator.instance = instance
    }


}
