/*
 * Line item with price, qty, name and uuid that Gson can fill from JSON, or that callers can build
 * through the constructor.
 */
package info.zenveza.go.id.pdam.model;

import com.google.gson.annotations.SerializedName;

public class ProductsItem{

	@SerializedName("price")
	private int price;

	@SerializedName("qty")
	private int qty;

	@SerializedName("name")
	private String name;

	@SerializedName("uuid")
	private String uuid;

	/**
	 * Stores the values as given; no total such as price times qty is computed here.
	 */
	public ProductsItem(int price, int qty, String name, String uuid){
		this.price	= price;
		this.qty	= qty;
		this.name	= name;
		this.uuid	= uuid;
	}

	public String getName(){
		return name;
	}

	public int getPrice(){
		return price;
	}

	public int getQty(){
		return qty;
	}

	public String getUuid(){
		return uuid;
	}

}
