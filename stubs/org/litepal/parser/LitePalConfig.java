/* Part of the LitePal stand-in (org.litepal, not served): what assets/litepal.xml declares. */
package org.litepal.parser;

import java.util.ArrayList;
import java.util.List;

public final class LitePalConfig {
    private String dbName = "litepal";
    private int version = 1;
    private final List<String> classNames = new ArrayList<>();

    public String getDbName() {
        return dbName;
    }

    void setDbName(String dbName) {
        this.dbName = dbName;
    }

    public int getVersion() {
        return version;
    }

    void setVersion(int version) {
        this.version = version;
    }

    /** Fully qualified names of the mapped model classes, in file order. */
    public List<String> getClassNames() {
        return classNames;
    }
}
