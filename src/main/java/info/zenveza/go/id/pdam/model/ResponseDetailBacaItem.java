/*
 * Gson target for one entry of the ResponseDetailBaca list. Every value is a String except pic,
 * and there are no setters.
 */
package info.zenveza.go.id.pdam.model;

import com.google.gson.annotations.SerializedName;

public class ResponseDetailBacaItem{

	/**
	 * The JSON key long is a Java keyword, so it is mapped to jsonMemberLong and read with
	 * getJsonMemberLong alongside getLat.
	 */
	@SerializedName("long")
	private String jsonMemberLong;

	@SerializedName("lat")
	private String lat;

	@SerializedName("nopel")
	private String nopel;

	@SerializedName("thbl")
	private String thbl;

	@SerializedName("used")
	private String used;

	@SerializedName("nama")
	private String nama;

	@SerializedName("alamat")
	private String alamat;

	/**
	 * Declared as Object because the JSON value may be of any type. Gson gives null, a String, a
	 * Double or a map, so check the type before casting.
	 */
	@SerializedName("pic")
	private Object pic;

	@SerializedName("hp")
	private String hp;

	@SerializedName("id")
	private String id;

	@SerializedName("stand")
	private String stand;

	@SerializedName("doc")
	private String doc;

	@SerializedName("status")
	private String status;

	public String getAlamat(){
		return alamat;
	}

	public String getDoc(){
		return doc;
	}

	public String getHp(){
		return hp;
	}

	public String getId(){
		return id;
	}

	public String getJsonMemberLong(){
		return jsonMemberLong;
	}

	public String getLat(){
		return lat;
	}

	public String getNama(){
		return nama;
	}

	public String getNopel(){
		return nopel;
	}

	public Object getPic(){
		return pic;
	}

	public String getStand(){
		return stand;
	}

	public String getStatus(){
		return status;
	}

	public String getThbl(){
		return thbl;
	}

	public String getUsed(){
		return used;
	}

}
