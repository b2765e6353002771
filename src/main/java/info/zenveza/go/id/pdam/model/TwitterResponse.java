/*
 * Wraps the data array; getData returns the list Gson built, or null when "data" is missing from
 * the reply.
 */
package info.zenveza.go.id.pdam.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of content/twitter/berita and content/twitter/gangguan: the tweets under "data".
 */
public class TwitterResponse {

	@SerializedName("data")
	private List<TwitterData> data;

	public List<TwitterData> getData(){
		return data;
	}
}
