/*
 * In code, only the constructor sets the two strings and it checks neither, so null or non-numeric
 * text is carried into the JSON unchanged.
 */
package info.zenveza.go.id.pdam.model;

/**
 * One coordinate pair, kept as text, inside Log_Lokasi. Gson writes it by field name, so the JSON
 * keys are "longitude" and "lattitude" (sic).
 */
public class Lokasi {
    private String longitude;
    private String lattitude;

    public Lokasi(String longitude, String lattitude) {
        this.longitude = longitude;
        this.lattitude = lattitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLattitude() {
        return lattitude;
    }
}
