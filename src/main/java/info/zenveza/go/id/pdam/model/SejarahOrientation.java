/*
 * Two values, LEFT and RIGHT, giving the orientation stored in Sejarah.
 */
package info.zenveza.go.id.pdam.model;

public enum SejarahOrientation {
    LEFT,
    RIGHT
}
