/*
 * Checks argument maps for the SQL plugin classes. Each required key is tested in turn, and a
 * failure message names the method, the key, the current arguments and the full required list.
 */
package norvelor.plugins.sql

import norvelor.utils.Assert

class BaseSql {

    def validateNotNull(String methodName, Map args, List requiredArguments) {
        Assert.notNull(args, "when running ${methodName}, the arguments cannot be null.  The required arguments are " +
                "${requiredArguments}")
        def errorMessagePrefix = "when running ${methodName}, the argument "
        def errorMessagePostfix = "cannot be null, current arguments are ${args}, required arguments are" +
                " $requiredArguments"

        requiredArguments.each {arg ->
            Assert.notEmpty(args[arg], "$errorMessagePrefix $arg $errorMessagePostfix")
        }
    }

    /**
     * Required keys for normalizeOneColumn. H2 reaches this through its BaseSql mixin before it
     * builds its SQL.
     */
    def validateNormalizeOneColumn(def args) {
        return validateNotNull("normalizeOneColumn", args, ["fromTable", "toTable", "column"])
    }
}
