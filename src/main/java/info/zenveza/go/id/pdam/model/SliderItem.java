/*
 * Plain holder for two strings, imageUrl and contentUrl, set through setters; both are null until
 * set, and nothing validates them.
 */
package info.zenveza.go.id.pdam.model;

public class SliderItem {
    String imageUrl, contentUrl;

    public String getContentUrl() {
        return contentUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
