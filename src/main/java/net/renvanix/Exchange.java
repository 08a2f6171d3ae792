/*
 * Declares the steps of one HTTP exchange: writing request headers, a body sink sized by content
 * length, flushing and finishing the request, reading response headers with an expect-continue
 * flag, opening the response body, reading its content length, cancelling, and returning the
 * connection.
 */
package net.renvanix;

import connection.Connection;

import stream.Sink;
import stream.Source;

import java.io.IOException;

import http.Request;
import http.Response;
import http.ResponseBuilder;

/**
 * Encodes HTTP requests and decodes HTTP responses.
 */
public interface Exchange {
  Sink createRequestBody(Request request, long contentLength);

  void flushRequestBody() throws IOException;

  long getResponseContentLength(Response response);

  void finishRequest() throws IOException;

  ResponseBuilder readResponseHeaders(boolean expectContinue) throws IOException;

  Source openResponseBody(Response response);

  void writeRequestHeaders(Request request) throws IOException;

  void cancel();

  Connection getConnection();
}
