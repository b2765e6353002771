/*
 * Login reply with a pesan string, an int status that reads 0 when absent, and a token string, all
 * read-only.
 */
package info.zenveza.go.id.pdam.model;

import com.google.gson.annotations.SerializedName;

public class ResponseLogin{

	@SerializedName("pesan")
	private String pesan;

	@SerializedName("status")
	private int status;

	@SerializedName("token")
	private String token;

	public String getPesan(){
		return pesan;
	}

	public int getStatus(){
		return status;
	}

	public String getToken(){
		return token;
	}

}
