/*
 * A Gson request body that combines back_url, hook_url, a nested Customer and a nested Invoice.
 * The JSON keys come from @SerializedName, not from the field names.
 */
package info.zenveza.go.id.pdam.model;

import com.google.gson.annotations.SerializedName;

public class InvoiceWinpayBody
{
  @SerializedName("back_url")
  private String backUrl;
  @SerializedName("customer")
  private Customer customer;
  @SerializedName("hook_url")
  private String hookUrl;
  @SerializedName("invoice")
  private Invoice invoice;
  
  /**
   * The argument order (backUrl, invoice, hookUrl, customer) differs from the order of the fields.
   * backUrl and hookUrl are both Strings, so passing them in the wrong positions still compiles.
   */
  public InvoiceWinpayBody(String backUrl, Invoice invoice, String hookUrl, Customer customer)
  {
    this.backUrl = backUrl;
    this.invoice = invoice;
    this.hookUrl = hookUrl;
    this.customer = customer;
  }
  
  public String getBackUrl()
  {
    return this.backUrl;
  }
  
  public Customer getCustomer()
  {
    return this.customer;
  }
  
  public String getHookUrl()
  {
    return this.hookUrl;
  }
  
  public Invoice getInvoice()
  {
    return this.invoice;
  }
  
  public void setBackUrl(String backUrl)
  {
    this.backUrl = backUrl;
  }
  
  public void setCustomer(Customer customer)
  {
    this.customer = customer;
  }
  
  public void setHookUrl(String hookUrl)
  {
    this.hookUrl = hookUrl;
  }
  
  public void setInvoice(Invoice invoice)
  {
    this.invoice = invoice;
  }
}
