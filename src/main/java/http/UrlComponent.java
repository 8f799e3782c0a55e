/*
 * Names the parts of a URL; QueryStringBuilder passes QUERY_PARAM to UrlEncoder when encoding keys
 * and values.
 */
package http;

/**
 * 定义一段URL被分成的几个部分
 *
 */
public enum UrlComponent {

    PATH_SEGMENT,
    QUERY,
    QUERY_PARAM

}
