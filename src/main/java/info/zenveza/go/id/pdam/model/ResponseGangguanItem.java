/*
 * One entry of the ResponseGangguan list: four strings read through getters. It has the same shape
 * as ResponseBeritaItem, except that the body key is contents instead of isiberita.
 */
package info.zenveza.go.id.pdam.model;

import com.google.gson.annotations.SerializedName;

public class ResponseGangguanItem{

	@SerializedName("article_id")
	private String articleId;

	@SerializedName("contents")
	private String contents;

	@SerializedName("posting_date")
	private String postingDate;

	@SerializedName("title")
	private String title;

	public String getArticleId(){
		return articleId;
	}

	public String getContents(){
		return contents;
	}

	public String getPostingDate(){
		return postingDate;
	}

	public String getTitle(){
		return title;
	}

}
