/*
 * Unchecked error for a java.sql.Types code that a DDL handler cannot turn into a column type.
 */
package norvelor.sql

class IllegalConversionException extends RuntimeException {

    IllegalConversionException(String message) {
        super(message)
    }
}
