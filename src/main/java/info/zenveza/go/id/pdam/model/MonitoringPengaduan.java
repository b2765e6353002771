/*
 * Pairs a pesan string with a DataPengaduan payload, both bound by Gson. The setters allow filling
 * it by hand, and toString prints both, showing data through its own toString.
 */
package info.zenveza.go.id.pdam.model;

import com.google.gson.annotations.SerializedName;

public class MonitoringPengaduan
{

	@SerializedName("pesan")
	private String pesan;

	@SerializedName("data")
	private DataPengaduan data;

	public DataPengaduan getData(){
		return data;
	}

	public String getPesan(){
		return pesan;
	}

	public void setData(DataPengaduan data) {
		this.data = data;
	}

	public void setPesan(String pesan) {
		this.pesan = pesan;
	}

	@Override
 	public String toString(){
		return 
			"MonitoringPengaduan{" + 
			"pesan = '" + pesan + '\'' + 
			",data = '" + data + '\'' + 
			"}";
		}
}
