/*
 * Cancels each queued call, then each running call, on the client's dispatcher whose request tag
 * equals the given tag.
 */
package app.http;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public final class OkHttpCalls {

  public static void cancelCallsWithTag(OkHttpClient client, String tag) {
    for(Call call : client.dispatcher().queuedCalls()) {
      if(call.request().tag().equals(tag)) call.cancel();
    }
    
    for(Call call : client.dispatcher().runningCalls()) {
      if(call.request().tag().equals(tag)) call.cancel();
    }
  }
}
