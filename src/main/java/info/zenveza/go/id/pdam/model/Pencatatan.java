/*
 * Holds one set of six string values passed in together through the constructor, with a getter and
 * setter for each. Nothing is parsed or checked, so coordinates and dates stay exactly as given.
 */
package info.zenveza.go.id.pdam.model;

public class Pencatatan {
    String nopel, thbl, stand, tanggal, latitude, longitude;

    /**
     * All six parameters are Strings, so the call compiles with the arguments in any order.
     * Callers must pass them in the declared order, or values land in the wrong fields without any
     * error.
     */
    public Pencatatan(String nopel, String thbl, String stand, String
            tanggal, String latitude, String longitude) {
        this.nopel    = nopel;
        this.thbl     = thbl;
        this.stand    = stand;
        this.tanggal  = tanggal;
        this.latitude = latitude;
        this.longitude= longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getNopel() {
        return nopel;
    }

    public String getStand() {
        return stand;
    }

    public String getTanggal() {
        return tanggal;
    }

    public String getThbl() {
        return thbl;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setNopel(String nopel) {
        this.nopel = nopel;
    }

    public void setStand(String stand) {
        this.stand = stand;
    }

    public void setTanggal(String tanggal) {
        this.tanggal = tanggal;
    }

    public void setThbl(String thbl) {
        this.thbl = thbl;
    }
}
