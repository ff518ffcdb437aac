/*
 * Runs a GET for a url and reports back through the DownloadWorker and its controller. It first
 * chooses a client, deriving one with a Basic authenticator only when both credentials are
 * non-empty and the url's host equals the session host, then executes the call. A successful body
 * goes to the UI thread as bytes or text, a 401 or other status becomes an onRequestError, and any
 * throwable from either stage is logged and passed to onFailure with 1.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class HttpGetTask implements Runnable {
  public final String url;
  public final DownloadWorker listener;
  public final String username;
  public final String password;
  public final byte requestCode;

  public HttpGetTask(DownloadWorker listener, String url, String username, String password, int requestCode) {
    this.url = url;
    this.username = username;
    this.password = password;
    // Narrowed to a byte, so a code outside -128..127 wraps, e.g. 300 becomes 44.
    this.requestCode = (byte) requestCode;
    this.listener = listener;
  }

  @Override
  public final void run() {
    String user = this.username;
    byte code = this.requestCode;
    DownloadWorker worker = this.listener;
    RequestBuilder builder = new RequestBuilder((byte) 8);
    String url = this.url;
    builder.setUrl(url);
    builder.setMethod("GET");
    RequestSpec request = new RequestSpec(builder);
    Throwable error;
    DialogController session;
    String pass = this.password;
    HttpResponse response;
    try {
      session = worker.getSession();
      ClientHolder baseClient = (ClientHolder) session.client;
      boolean userEmpty = user.isEmpty();
      ClientHolder client;
      buildClient:
      {
        if (!userEmpty && !pass.isEmpty()) {
          boolean webUrl = UrlFilter.isWebUrl(url);
          boolean useAuth = false;
          if (webUrl) {
            HostInfo hostInfo = (HostInfo) session.hostInfo;

            boolean sameHost;
            // An unparseable url counts as a different host, so credentials are not sent.
            try {
              sameHost = hostInfo.host.equals(HostInfo.parse(url).host);
            } catch (IllegalArgumentException ignored) {
              sameHost = false;
            }

            if (sameHost) {
              useAuth = true;
            }
          }

          if (useAuth) {  //添加Basic认证
            // The header is "Basic " plus base64 of user:password encoded as ISO-8859-1.
            Charset charset = StandardCharsets.ISO_8859_1;
            StringBuilder credentials = new StringBuilder(user);
            String header = "Basic ".concat(new ByteBlock(
                credentials.append(':').append(pass).toString().getBytes(charset)).base64());
            ClientBuilder clientBuilder = baseClient.newBuilder();
            clientBuilder.authenticator = new BasicAuthenticator(session, header);
            client = new ClientHolder(clientBuilder);
            break buildClient;
          }

        }
        // Without both credentials and a same-host web url, the session's shared client is used
        // unchanged.
        client = baseClient;
      }

      // A throw from choosing the client or executing, including a null username or password
      // reaching isEmpty, is reported with failure code 1 and the method returns before any
      // response handling.
      response = new HttpCall(client, request).execute();
    } catch (Throwable t) {
      error = t;
      String simpleName = HttpGetTask.class.getSimpleName();
      ActivityUtil.warn(simpleName, "httpGet: url=".concat(url), error);
      worker.onFailure(code, url, error, 1);
      return;
    }
    try {
      String headerValue = "";

      try {
        int status = response.code;
        ResponseBody body = response.body;
        boolean success = response.successful;
        if (success) {  //网络请求是否成功?
          String contentType = response.headers.get("Content-Type");
          if (contentType != null) {
            headerValue = contentType;
          }

          // Only an exact match with the binary content type delivers raw bytes; a missing
          // Content-Type stays empty and takes the text path.
          if (headerValue.equals(DownloadWorker.binaryContentType.value)) {
            DownloadController controller = worker.controller;
            controller.activity.runOnUiThread(new ResultDispatch(controller, code, body.bytes()));
          } else {
            String text = body.string();
            DownloadController controller = worker.controller;
            controller.activity.runOnUiThread(new ResultDispatch(controller, code, text));
          }
        } else if (status == 401) {  //未授权
          // A 401 is reported, as error 4, only when credentials were supplied; otherwise it ends
          // without a callback.
          if (!TextUtils.isEmpty(user) && !TextUtils.isEmpty(pass)) {
            worker.controller.onRequestError(code, url, 4);
          }
        } else {
          String location = response.headers.get("Location");
          if (location != null) {
            headerValue = location;
          }

          // Redirects are only logged with the redacted Location; no error reaches the controller.
          boolean redirect = response.redirect;
          DownloadController controller = worker.controller;
          if (redirect) {  //是否重定向
            ActivityUtil.log(Log.WARN, DownloadController.class.getSimpleName(), "onHttpRedirect: ".concat(ArgChecks.redact(headerValue)));
          } else {
            controller.onRequestError(code, url, status);
          }
        }
      } catch (Throwable bodyError) {
        // The response is closed before rethrowing, and a close error is kept as suppressed. The
        // rethrow, like a failing close after a handled response, is reported as a failure below.
        try {
          response.close();
        } catch (Throwable closeError) {
          bodyError.addSuppressed(closeError);
        }
        throw bodyError;
      }

      response.close();
      return;
    } catch (Throwable t) {
      error = t;
    }
    String simpleName = HttpGetTask.class.getSimpleName();
    String message = "httpGet: url=".concat(url);
    ActivityUtil.warn(simpleName, message, error);
    worker.onFailure(code, url, error, 1);
  }
}
