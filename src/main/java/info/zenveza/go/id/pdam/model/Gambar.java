/*
 * A plain mutable holder of one string and two ints, position and tempposition, with no
 * annotations or logic. Both ints are 0 until set.
 */
package info.zenveza.go.id.pdam.model;

public class Gambar
{
  private String gambar;
  private int position;
  private int tempposition;
  
  public String getGambar()
  {
    return this.gambar;
  }
  
  public int getPosition()
  {
    return this.position;
  }
  
  public int getTempposition()
  {
    return this.tempposition;
  }
  
  public void setGambar(String gambar)
  {
    this.gambar = gambar;
  }
  
  public void setPosition(int position)
  {
    this.position = position;
  }
  
  public void setTempposition(int tempposition)
  {
    this.tempposition = tempposition;
  }
}
