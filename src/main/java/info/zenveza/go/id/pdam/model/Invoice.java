/*
 * A Gson-mapped pair of a ref string and a ProductsItem list under the keys ref and products.
 * There are no setters, so both are fixed at construction.
 */
package info.zenveza.go.id.pdam.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Invoice
{
  @SerializedName("ref")
  private String ref;
  @SerializedName("products")
  private List<ProductsItem> products;
  
  public Invoice(String ref, List<ProductsItem> products)
  {
    this.ref = ref;
    // Stores the caller's list reference, so later changes the caller makes to that list show up
    // here.
    this.products = products;
  }
  
  public List<ProductsItem> getProducts()
  {
    return this.products;
  }
  
  public String getRef()
  {
    return this.ref;
  }
}
