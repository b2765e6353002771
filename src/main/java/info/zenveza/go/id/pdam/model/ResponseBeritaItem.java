/*
 * One entry of the ResponseBerita list, holding four strings. article_id and posting_date map to
 * camelCase fields, and posting_date stays unparsed text.
 */
package info.zenveza.go.id.pdam.model;

import com.google.gson.annotations.SerializedName;

public class ResponseBeritaItem{

	@SerializedName("article_id")
	private String articleId;

	@SerializedName("isiberita")
	private String isiberita;

	@SerializedName("posting_date")
	private String postingDate;

	@SerializedName("title")
	private String title;

	public String getArticleId(){
		return articleId;
	}

	public String getIsiberita(){
		return isiberita;
	}

	public String getPostingDate(){
		return postingDate;
	}

	public String getTitle(){
		return title;
	}

}
