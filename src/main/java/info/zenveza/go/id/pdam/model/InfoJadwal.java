/*
 * A holder of three strings (nopel, thbl, range) filled by the constructor. The fields are
 * package-private, so other classes in the model package can read and write them without the
 * accessors.
 */
package info.zenveza.go.id.pdam.model;

public class InfoJadwal
{
  String nopel;
  String range;
  String thbl;
  
  /**
   * The constructor order is nopel, thbl, range, which differs from the order in which the fields
   * are declared.
   */
  public InfoJadwal(String nopel, String thbl, String range)
  {
    this.nopel = nopel;
    this.thbl = thbl;
    this.range = range;
  }
  
  public String getNopel()
  {
    return this.nopel;
  }
  
  public String getRange()
  {
    return this.range;
  }
  
  public String getThbl()
  {
    return this.thbl;
  }
  
  public void setNopel(String nopel)
  {
    this.nopel = nopel;
  }
  
  public void setRange(String range)
  {
    this.range = range;
  }
  
  public void setThbl(String thbl)
  {
    this.thbl = thbl;
  }
}
