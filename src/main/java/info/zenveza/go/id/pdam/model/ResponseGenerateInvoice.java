/*
 * Top-level Gson target for an invoice reply: code, date and message strings, plus a nested
 * ResponseData holding the details.
 */
package info.zenveza.go.id.pdam.model;

import com.google.gson.annotations.SerializedName;

public class ResponseGenerateInvoice{

	@SerializedName("responseCode")
	private String responseCode;

	/**
	 * Null when the reply has no responseData key, so check it before reading products or URLs.
	 */
	@SerializedName("responseData")
	private ResponseData responseData;

	@SerializedName("responseDate")
	private String responseDate;

	@SerializedName("responseMessage")
	private String responseMessage;

	public String getResponseCode(){
		return responseCode;
	}

	public ResponseData getResponseData(){
		return responseData;
	}

	public String getResponseDate(){
		return responseDate;
	}

	public String getResponseMessage(){
		return responseMessage;
	}

}
