package app.http;

import java.io.IOException;

import app.json.Parser;
import app.response.ParsedResponse;

import http.HttpResponse;

import logging.Logger;

import okhttp3.Response;
import okhttp3.ResponseBody;

public class OkHttpResponse implements HttpResponse {
  private final Response response;

  public OkHttpResponse(Response response) {
    this.response = response;
  }

  @Override
  public ParsedResponse getBody() {
    ResponseBody responseBody = response.body();
    // Null when the response has no body; otherwise the body is handed to Parser.fromReader.
    return responseBody != null ? Parser.fromReader(responseBody.charStream()) : null;
  }

  @Override
  public String getContentType() {
    // An OkHttp response body can be consumed only once, so use either getBody or getContentType on
    // a response, not both.
    try {
      ResponseBody responseBody = response.body();
      return responseBody != null ? responseBody.string() : null;
    }
    catch(IOException e) {
      // Read failures are logged and give null.
      Logger.error("OkHttpResponse", "Could not get response body", e);
    }

    return null;
  }

  @Override
  public int getStatusCode() {
    return response.code();
  }
}
