/*
 * Builds API URLs and sends HTTP requests through one shared OkHttp client, reporting results to
 * callbacks. buildUrl appends the app version, user group, optional territory, language, device
 * and caller parameters to a function path. sendRequest and sendRequestOnHandler first check the
 * weakly held connection. If it is missing or offline they report the configured connection error;
 * otherwise they build headers from the request builder and call execute. execute and post turn
 * the builder's URL and headers plus a body map into an OkHttp request through buildRequest and
 * enqueue it, while launchCallback runs a callback either in a coroutine on a given dispatcher or
 * on the main thread.
 */
package app.request;

import app.cache.bridge.SessionManager;

import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import app.coroutine.ViewUtils;

import java.lang.ref.WeakReference;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import kotlinx.coroutines.AbstractCoroutine;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.o0_2;
import kotlinx.coroutines.v0_2;
import kotlinx.coroutines.CoroutineDispatcher;

import app.api.ApiCallback;
import app.api.ApiRequestBuilder;

import app.booking.ContentType;
import app.booking.ErrorCallback;
import app.booking.ErrorResponseHandler;
import app.booking.HttpMethod;
import app.booking.NetworkConfig;

import app.compose2.ResponseHandler;
import app.compose2.ResultDispatcher;

import app.account3.Analytics;
import app.provider.AppProvider;
import app.core4.TerritoryManager;
import app.holder.MultiStateHolder;
import app.logging.RequestLoggerKt;
import app.callback.SessionObserver;
import app.network.ConnectionAware;
import app.http.HttpCallback;
import app.tracking.AnalyticsNames;
import app.ui4.CaseDispatchFunction;
import app.util.CommonUtilsKt;
import text.ranges.StringExtensions;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
public final class ApiClient
  implements ApiService
{
  /**
   * Set to Analytics.INSTANCE; buildUrl casts it back to Analytics to read the base URL.
   */
  public final AppProvider config;
  public final SessionObserver loginDelegate;
  public final RequestLoggerKt logger;
  /**
   * Held weakly so the client does not keep the connection object alive; once it is collected, get
   * returns null and every request takes the connection-error path.
   */
  public final WeakReference contextRef;
  /**
   * Supplies the URL and headers for each request through buildHeaders.
   */
  public final ApiRequestBuilder responseCache;
  
  public ApiClient(ConnectionAware connection, SessionManager sessionManager)
  {
    Analytics analytics = Analytics.INSTANCE;
    RequestLoggerKt requestLogger = Analytics.requestLogger;
    CommonUtilsKt.checkNotNullParameter(sessionManager, "loginDelegate");
    config = analytics;
    loginDelegate = sessionManager;
    logger = requestLogger;
    contextRef = new WeakReference(connection);
    responseCache = new ApiRequestBuilder();
  }
  
  // Runs the action in a coroutine when a scope is given, otherwise posts it to the main thread.
  public static final void launchCallback(ApiClient apiClient, CoroutineDispatcher scope, Function0 action)
  {
    // Starts as the scope itself; 2 & 1 is 0, so it is not swapped for the empty context.
    CoroutineContext context = scope;
    apiClient.getClass();
    if (scope != null)
    {
      CallbackCoroutine coroutine = new CallbackCoroutine(action, null);
      EmptyCoroutineContext emptyContext = EmptyCoroutineContext.INSTANCE;
      if ((2 & 1) != 0) {
        context = emptyContext;
      }
      int start;
      // 2 & 2 is 2, so start is 1; the branch below then picks v0_2, and
      // CoroutineStart.values()[0] is the start mode passed in.
      if ((2 & 2) != 0) {
        start = 1;
      } else {
        start = 0;
      }
      // Merges the scope into an empty context, so the result holds the scope's own elements.
      CoroutineContext merged = ViewUtils.mergeContexts(emptyContext, context, true);
      CoroutineDispatcher dispatcher = Dispatchers.getDefault();
      // Dispatchers.Default is added only when the merged context is not already it and has no interceptor, so
      // an interceptor from the scope takes precedence.
      if ((merged != dispatcher) && (merged.get(ContinuationInterceptor.Key) == null)) {
        merged = merged.plus(dispatcher);
      }
      AbstractCoroutine job;
      if (start == 2) {
        job = new o0_2(merged, coroutine);
      } else {
        job = new v0_2(merged, true);
      }
      job.start(CoroutineStart.values()[start - 1], job, coroutine);
    }
    else
    {
      // With no scope, the action is posted to the main looper and runs later on the main thread.
      new Handler(Looper.getMainLooper()).post(new androidx.activity.b_2(9, action));
    }
  }
  
  public final String buildUrl(String functionName, Map params, boolean withTerritory)
  {
    AppProvider configRef = config;
    Analytics analytics = (Analytics)configRef;
    // The function name replaces the placeholder in the path, e.g. "login" gives the base URL
    // followed by "/api/v1.7/login".
    String base = analytics.getBaseUrl() + StringExtensions.replace("/api/v1.7/function_name", "function_name", functionName);
    StringBuilder res = new StringBuilder(base);
    analytics.getClass();
    String appVersion = Analytics.appVersion;
    // appVersion and userType must be set before any URL is built, otherwise these checks throw.
    if (appVersion == null)
    {
      CommonUtilsKt.throwUninitializedProperty("appVersion");
      throw null;
    }
    res.append("?app_version=android:".concat(appVersion));
    analytics.getClass();
    int userType = Analytics.userType;
    if (userType == 0)
    {
      CommonUtilsKt.throwUninitializedProperty("userType");
      throw null;
    }
    String userGroup = AnalyticsNames.userTypeName(userType);
    Locale locale = Locale.getDefault();
    CommonUtilsKt.checkNotNullExpression(locale, "getDefault()");
    // Lower-cased with the device's default locale, so the group text follows that locale's casing
    // rules.
    userGroup = userGroup.toLowerCase(locale);
    CommonUtilsKt.checkNotNullExpression(userGroup, "this as java.lang.String).toLowerCase(locale)");
    res.append("&user_group=".concat(userGroup));
    analytics.getClass();
    String territory;
    // An empty territory key counts as no territory, so the parameter is left out even when
    // withTerritory is true.
    if (TerritoryManager.currentTerritory.key.length() == 0) {
      territory = null;
    } else {
      territory = TerritoryManager.currentTerritory.key;
    }
    if ((territory != null) && (withTerritory)) {
      res.append("&territory=".concat(territory));
    }
    res.append("&language=" + Locale.getDefault().getLanguage());
    analytics.getClass();
    // userType is read and checked a second time here for the device string.
    userType = Analytics.userType;
    if (userType == 0)
    {
      CommonUtilsKt.throwUninitializedProperty("userType");
      throw null;
    }
    String deviceOs;
    // User type 2 gets a trailing underscore after the OS release, e.g.
    // "&device_os=MODEL:RELEASE_", while other types get "&device_os=MODEL:RELEASE".
    if (userType == 2)
    {
      String model = Build.MODEL;
      String release = Build.VERSION.RELEASE;
      configRef.getClass();
      deviceOs = "&device_os=" + model + ":" + release + "_";
    }
    else
    {
      deviceOs = "&device_os=" + Build.MODEL + ":" + Build.VERSION.RELEASE;
    }
    res.append(deviceOs);
    if (params != null)
    {
      // Keys go in as-is and values URL-encoded, in map order; null params add nothing.
      for (String key : (Set<String>)params.keySet()) {
        res.append("&" + key + "=" + Uri.encode(String.valueOf(params.get(key))));
      }
    }
    String url = res.toString();
    CommonUtilsKt.checkNotNullExpression(url, "res.toString()");
    // Spaces left elsewhere in the URL become %20, e.g. "a b" gives "a%20b".
    return StringExtensions.replace(url, " ", "%20");
  }
  
  /**
   * When offline, onError gets the connection error's message and code with a null response.
   * Otherwise the success and failure handlers get this client, the scope, method, URL and body
   * along with the caller's callbacks.
   */
  public final void sendRequest(HttpMethod method, String url, Map body, boolean useCache, CoroutineDispatcher scope, ResponseHandler onSuccess, ErrorCallback onError)
  {
    if (logger != null)
    {
      String type = method.name();
      String.valueOf(body);
      CommonUtilsKt.checkNotNullParameter(type, "type");
    }
    ConnectionAware connection = (ConnectionAware)contextRef.get();
    if ((connection != null) && (connection.isConnected()))
    {
      ApiCallback callback = new ApiCallback(new RequestSuccessHandler(this, scope, method, url, body, onSuccess, onError), new RequestFailureHandler(this, scope, method, url, body, onError), 1);
      ApiRequestBuilder builder = responseCache;
      builder.getClass();
      // Headers are built for the given URL, and useCache is passed through to the builder.
      MultiStateHolder headers = builder.buildHeaders(url, useCache);
      int configValue = NetworkConfig.value;
      execute(method, ContentType.JSON_CHARSET_UTF8, headers, body, callback);
      return;
    }
    Analytics analytics = Analytics.INSTANCE;
    String message = Analytics.getConnectionError().message;
    CommonUtilsKt.checkNotNullSimple(message);
    // Offline errors are reported synchronously on the caller's thread.
    onError.invoke(message, Analytics.getConnectionError().code, null);
  }
  
  public final void sendRequestOnHandler(HttpMethod method, String functionName, Map queryParams, Map body, boolean withTerritory, String url, Function1 onSuccess, Function2 onError)
  {
    CommonUtilsKt.checkNotNullParameter(functionName, "functionName");
    String builtUrl = buildUrl(functionName, queryParams, withTerritory);
    // A non-null url overrides the built one, but buildUrl still runs first and still throws if
    // appVersion or userType is unset.
    String requestUrl = url == null ? builtUrl : url;
    // The same wrapper receives both offline errors and, through ResultDispatcher, request
    // failures.
    ErrorResponseHandler errorHandler = new ErrorResponseHandler(onError, 15);
    // The main-looper handler is passed to both callback wrappers below.
    Handler handler = new Handler(Looper.getMainLooper());
    if (logger != null)
    {
      String type = method.name();
      String.valueOf(body);
      CommonUtilsKt.checkNotNullParameter(type, "type");
    }
    ConnectionAware connection = (ConnectionAware)contextRef.get();
    if ((connection != null) && (connection.isConnected()))
    {
      ApiCallback callback = new ApiCallback(new CaseDispatchFunction(handler, 24, onSuccess), new ResultDispatcher(handler, 8, errorHandler), 0);
      ApiRequestBuilder builder = responseCache;
      builder.getClass();
      // On this path, headers are always built with the cache flag set to true.
      MultiStateHolder headers = builder.buildHeaders(requestUrl, true);
      int configValue = NetworkConfig.value;
      execute(method, ContentType.JSON_CHARSET_UTF8, headers, body, callback);
      return;
    }
    Analytics analytics = Analytics.INSTANCE;
    String message = Analytics.getConnectionError().message;
    CommonUtilsKt.checkNotNullSimple(message);
    errorHandler.invoke(message, Analytics.getConnectionError().code, null);
  }

  /** The HTTP client every request is sent on. */
  public static final okhttp3.OkHttpClient httpClient = new okhttp3.OkHttpClient();

  /**
   * Builds the request: URL and headers from the request builder; for methods other than GET the
   * body is the map, form-encoded for the form content type and JSON otherwise.
   */
  public static okhttp3.Request buildRequest(HttpMethod method, String contentType, MultiStateHolder request, Map body)
  {
    // An outside host (places, geocoding, walking router) goes where the outside-hosts setting says.
    okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(app.phone.support.HttpClient.route((String) request.primary));
    builder.headers(((app.headers.Headers) request.headers).build());
    okhttp3.RequestBody requestBody = null;
    // GET gets a null body because OkHttp rejects a request body on GET.
    if (method != HttpMethod.GET)
    {
      if (contentType.startsWith(app.booking.BookingClient.X_WWW_FORM_URL_ENCODED))
      {
        okhttp3.FormBody.Builder form = new okhttp3.FormBody.Builder();
        // A null map yields an empty form; keys and values are turned into text with
        // String.valueOf.
        if (body != null) {
          for (Object key : body.keySet()) {
            form.add(String.valueOf(key), String.valueOf(body.get(key)));
          }
        }
        requestBody = form.build();
      }
      else
      {
        // A null map is sent as "{}"; MediaType.get throws on a malformed content type.
        String json = body == null ? "{}" : new org.json.JSONObject(body).toString();
        requestBody = okhttp3.RequestBody.create(json, okhttp3.MediaType.get(contentType));
      }
    }
    // The enum's name, e.g. POST, is used as the HTTP method string.
    builder.method(method.name(), requestBody);
    return builder.build();
  }

  /** Sends the request on the shared client; the outcome goes to callback on the client's thread. */
  public static void execute(HttpMethod method, String contentType, MultiStateHolder request, Map body, final HttpCallback callback)
  {
    // enqueue returns at once; the OkHttp response is wrapped by app.http.Response.from before it
    // reaches callback, while IO failures pass through unchanged.
    httpClient.newCall(buildRequest(method, contentType, request, body)).enqueue(new okhttp3.Callback()
    {
      @Override
      public void onFailure(okhttp3.Call call, java.io.IOException e)
      {
        callback.onFailure(call, e);
      }

      @Override
      public void onResponse(okhttp3.Call call, okhttp3.Response response) throws java.io.IOException
      {
        callback.onResponse(call, app.http.Response.from(response));
      }
    });
  }

  /**
   * Posts params (form-encoded or JSON by content type); onResponse gets (call, response),
   * onFailure (call, IOException), both on the client's thread.
   */
  public static void post(String contentType, MultiStateHolder request, Map params, final Function2 onResponse, final Function2 onFailure)
  {
    // The method is fixed to POST, so params always become a form or JSON body.
    httpClient.newCall(buildRequest(HttpMethod.POST, contentType, request, params)).enqueue(new okhttp3.Callback()
    {
      @Override
      public void onFailure(okhttp3.Call call, java.io.IOException e)
      {
        onFailure.invoke(call, e);
      }

      @Override
      public void onResponse(okhttp3.Call call, okhttp3.Response response) throws java.io.IOException
      {
        onResponse.invoke(call, app.http.Response.from(response));
      }
    });
  }
}
