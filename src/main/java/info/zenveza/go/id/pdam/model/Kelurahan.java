/*
 * Same envelope shape as Kecamatan but with a Datakelurahan payload. Gson fills data, errors,
 * message and response_code from their annotated keys, and toString lists them all.
 */
package info.zenveza.go.id.pdam.model;

import com.google.gson.annotations.SerializedName;

public class Kelurahan{

	/**
	 * The Java name differs from the JSON key. Gson matches on the annotated "data", so renaming
	 * the field leaves parsing unchanged, while changing the annotation stops the payload from
	 * binding.
	 */
	@SerializedName("data")
	private Datakelurahan datakelurahan;

	@SerializedName("errors")
	private String errors;

	@SerializedName("message")
	private String message;

	@SerializedName("response_code")
	private int responseCode;

	public Datakelurahan getDatakelurahan(){
		return datakelurahan;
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

	public void setDatakelurahan(Datakelurahan datakelurahan) {
		this.datakelurahan = datakelurahan;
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
			"Kelurahan{" + 
			"response_code = '" + responseCode + '\'' + 
			",datakelurahan = '" + datakelurahan + '\'' + 
			",message = '" + message + '\'' + 
			",errors = '" + errors + '\'' + 
			"}";
		}
}
