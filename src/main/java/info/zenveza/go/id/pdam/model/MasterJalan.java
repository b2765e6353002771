/*
 * Serializable holder of a single jalan string, so it can pass through Java object serialization.
 */
package info.zenveza.go.id.pdam.model;

import java.io.Serializable;

public class MasterJalan implements Serializable {
    private String jalan;

    public String getJalan() {
        return jalan;
    }

    public void setJalan(String jalan) {
        this.jalan = jalan;
    }
}
