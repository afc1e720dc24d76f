/*
 * Receives a raw response body, or a request id and failure exception.
 */
package cn.mibetia.gamedatastatistics.response;

public interface HttpCallback {

	public void onResponse(final String rawContent, final Object o);

	void onError(int requestId, Exception e);

}
