/*
 * Unchecked error for a URL with no matching SQL provider; its message lists the registered
 * providers.
 */
package norvelor.plugins.sql

class NoSqlProviderException extends RuntimeException{
    def url

    NoSqlProviderException(String url) {
        this.url = url
    }

    @Override
    String getMessage() {
        return "Could not find sql provider for $url, available providers are ${SqlLocator.instance.sqlProviders}"
    }


}
