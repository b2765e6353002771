/*
 * Read-only post record that Gson fills from the annotated keys; a key missing from the reply
 * leaves its getter returning null, and timestamp stays raw text for callers to parse.
 */
package info.zenveza.go.id.pdam.model;

import com.google.gson.annotations.SerializedName;

/**
 * One Instagram post from the ig-feed list. timestamp is ISO 8601 with a zone offset.
 */
public class DataInfo {

	@SerializedName("caption")
	private String caption;

	@SerializedName("timestamp")
	private String timestamp;

	@SerializedName("media_url")
	private String mediaUrl;

	@SerializedName("permalink")
	private String permalink;

	public String getCaption(){
		return caption;
	}

	public String getTimestamp(){
		return timestamp;
	}

	public String getMediaUrl(){
		return mediaUrl;
	}

	public String getPermalink(){
		return permalink;
	}
}
