package info.zenveza.go.id.pdam.model;

/**
 * The Winpay "customer" object. Nothing reads or fills its content.
 */
public class Customer {
}
