/*
 * Test helper: a Sql on the local MariaDB that .ci/run starts, reached through the MYSQL_URL,
 * MYSQL_USER and MYSQL_PASSWORD settings, which default to this machine.
 */
package norvelor

import com.mysql.cj.jdbc.MysqlDataSource
import groovy.sql.Sql

class MariaDb {

    static Sql connect() {
        new Sql(new MysqlDataSource(URL: System.getenv("MYSQL_URL") ?: "jdbc:mysql://localhost:3306/norvelor_test",
                user: System.getenv("MYSQL_USER") ?: "norvelor", password: System.getenv("MYSQL_PASSWORD") ?: "norvelor"))
    }
}
