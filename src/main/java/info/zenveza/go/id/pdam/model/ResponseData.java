/*
 * Gson target for the responseData part of an invoice reply. It holds several URL strings, a
 * nested Customer object, a products list and identifiers, all read-only through getters.
 */
package info.zenveza.go.id.pdam.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponseData{

	@SerializedName("redirect_url")
	private String redirectUrl;

	@SerializedName("back_url")
	private String backUrl;

	@SerializedName("created_at")
	private String createdAt;

	@SerializedName("customer")
	private Customer customer;

	@SerializedName("hook_url")
	private String hookUrl;

	@SerializedName("id")
	private String id;

	/**
	 * Each element is deserialized as a ProductsItem; the list is null, not empty, when the key is
	 * missing.
	 */
	@SerializedName("products")
	private List<ProductsItem> products;

	@SerializedName("ref")
	private String ref;

	public String getBackUrl(){
		return backUrl;
	}

	public String getCreatedAt(){
		return createdAt;
	}

	public Customer getCustomer(){
		return customer;
	}

	public String getHookUrl(){
		return hookUrl;
	}

	public String getId(){
		return id;
	}

	public List<ProductsItem> getProducts(){
		return products;
	}

	public String getRedirectUrl(){
		return redirectUrl;
	}

	public String getRef(){
		return ref;
	}

}
