/*
 * Wraps a response made of a DataKecamatan payload, an errors string, a message and a numeric
 * response_code, each bound by Gson to its annotated key. The setters allow building one by hand,
 * and toString prints every field for logging.
 */
package info.zenveza.go.id.pdam.model;

import com.google.gson.annotations.SerializedName;

public class Kecamatan{

	@SerializedName("data")
	private DataKecamatan data;

	@SerializedName("errors")
	private String errors;

	@SerializedName("message")
	private String message;

	/**
	 * A primitive int, so a missing key reads as 0 rather than null.
	 */
	@SerializedName("response_code")
	private int responseCode;

	public DataKecamatan getData(){
		return data;
	}

	public String getErrors(){
		return errors;
	}

	public String getMessage(){
		return message;
	}

	public int getResponseCode(){
		return responseCode;
	}

	public void setData(DataKecamatan data) {
		this.data = data;
	}

	public void setErrors(String errors) {
		this.errors = errors;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setResponseCode(int responseCode) {
		this.responseCode = responseCode;
	}

	@Override
 	public String toString(){
		return 
			"Kecamatan{" + 
			"response_code = '" + responseCode + '\'' + 
			",data = '" + data + '\'' + 
			",message = '" + message + '\'' + 
			",errors = '" + errors + '\'' + 
			"}";
		}
}
