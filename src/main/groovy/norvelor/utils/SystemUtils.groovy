/*
 * Platform values shared by the SQL builders.
 */
package norvelor.utils

class SystemUtils {

    static final String LINE_SEPARATOR = System.lineSeparator()
}
