/*
 * Argument checks that throw IllegalArgumentException with the given message when they fail.
 */
package norvelor.utils

class Assert {

    static void isTrue(boolean condition, String message) {
        if (!condition) {
            throw new IllegalArgumentException(message)
        }
    }

    static void notNull(Object value, String message) {
        isTrue(value != null, message)
    }

    /**
     * Fails on null and on an empty string, collection or map.
     */
    static void notEmpty(Object value, String message) {
        notNull(value, message)
        if (value instanceof CharSequence || value instanceof Collection || value instanceof Map) {
            isTrue(!value.isEmpty(), message)
        }
    }
}
