/*
 * Wraps one jalan string and returns it as the Searchable title, so a search dialog from that
 * library can show the item by that text.
 */
package info.zenveza.go.id.pdam.model;

import com.google.gson.annotations.SerializedName;

import ir.mirrajabi.searchdialog.core.Searchable;

public class Jalan
  implements Searchable
{
  @SerializedName("jalan")
  private String jalan;
  
  public String getJalan()
  {
    return this.jalan;
  }
  
  @Override
  public String getTitle()
  {
    return this.jalan;
  }
  
  public void setJalan(String jalan)
  {
    this.jalan = jalan;
  }
  
  @Override
  public String toString()
  {
    return "Jalan{jalan = '" + this.jalan + '\'' + "}";
  }
}
