package info.zenveza.go.id.pdam.model;

/**
 * Reply of content/instagram/content. Nothing reads its content.
 */
public class InfoResponse {
}
