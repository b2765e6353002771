/*
 * Read-only tweet record filled by Gson from the annotated keys; id stays a string, createdAt
 * stays raw text for callers to parse, and any missing key gives a null getter.
 */
package info.zenveza.go.id.pdam.model;

import com.google.gson.annotations.SerializedName;

/**
 * One tweet. created_at is "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"; image_url is empty when there is no
 * image.
 */
public class TwitterData {

	@SerializedName("id")
	private String id;

	@SerializedName("created_at")
	private String createdAt;

	@SerializedName("text")
	private String text;

	@SerializedName("image_url")
	private String imageUrl;

	public String getId(){
		return id;
	}

	public String getCreatedAt(){
		return createdAt;
	}

	public String getText(){
		return text;
	}

	public String getImageUrl(){
		return imageUrl;
	}
}
