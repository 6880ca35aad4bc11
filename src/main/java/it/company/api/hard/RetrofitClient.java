/*
 * Lazily created singleton that wraps a Retrofit GetEasyServer API. The constructor finds the
 * platform's default X509 trust manager and wraps it in a manager that forwards each check to it.
 * It installs an SSLContext using that wrapper as the process-wide default, then builds an OkHttp
 * client that adds headers, logs bodies and uses 10-second timeouts. Retrofit converts bodies with
 * Gson and uses RxJava3 adapters that run calls on a new thread. If setup throws one of the caught
 * exceptions, easyServer stays null and getServer returns null.
 */
package it.company.api.hard;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import org.jetbrains.annotations.NotNull;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    public static RetrofitClient instance;
    public GetEasyServer easyServer;

    /**
     * synchronized makes the null check and creation atomic, so concurrent first calls build only
     * one client; assigning the public instance field directly bypasses this check.
     */
    public static synchronized RetrofitClient getInstance() {
        if (instance == null) {
            instance = new RetrofitClient();
        }
        return instance;
    }

    /**
     * Public, so calling it directly creates a separate client and installs the default SSLContext
     * again.
     */
    public RetrofitClient() {
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the system's default trusted certificates, as
            // standard JSSE does.
            trustManagerFactory.init((KeyStore) null);
            X509TrustManager x509TrustManager = null;

            // First X509 trust manager of the platform's default key store
            for (TrustManager trustManager : trustManagerFactory.getTrustManagers()) {
                if (trustManager instanceof X509TrustManager) {
                    x509TrustManager = (X509TrustManager) trustManager;
                    break;
                }
            }

            // Copied into a final local so the anonymous class can capture it; it stays null if no
            // X509 manager was found.
            final X509TrustManager delegate = x509TrustManager;

            X509TrustManager delegatingTrustManager = new X509TrustManager() {
                @Override
                public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                    // requireNonNull turns a missing delegate into a NullPointerException instead
                    // of returning normally.
                    Objects.requireNonNull(delegate).checkClientTrusted(chain, authType);
                }

                @Override
                public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                    Objects.requireNonNull(delegate).checkServerTrusted(chain, authType);
                }

                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    // Gives an empty array rather than null when there is no delegate.
                    if (delegate != null){
                        return delegate.getAcceptedIssuers();
                    }
                    return new X509Certificate[0];
                }
            };
            final SSLContext sslContext = SSLContext.getInstance(RxAppsFlyer.decode(""));
            sslContext.init(null, new TrustManager[]{delegatingTrustManager}, null);
            // setDefault affects every later SSLContext.getDefault caller in the process, not only
            // this client.
            SSLContext.setDefault(sslContext);
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor()
                    .setLevel(HttpLoggingInterceptor.Level.BODY);

            // Interceptors run in the order added, so the logger sees the headers
            // HeaderInterceptor adds; BODY level logs full request and response bodies. A null
            // x509TrustManager throws NullPointerException here, which the catch below does not
            // cover.
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new HeaderInterceptor())
                    .addInterceptor(logging)
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .sslSocketFactory(sslContext.getSocketFactory(), Objects.requireNonNull(x509TrustManager))
                    .build();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(RxAppsFlyer.decode(""))
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava3CallAdapterFactory.createWithScheduler(Schedulers.newThread()))
                    .build();
            easyServer = retrofit.create(GetEasyServer.class);
        } catch (NoSuchAlgorithmException | KeyManagementException | KeyStoreException e) {
            e.printStackTrace();
        }
    }

    public GetEasyServer getServer(){
        return easyServer;
    }

    public static class HeaderInterceptor implements Interceptor {
        @NotNull
        @Override
        public Response intercept(@NotNull Chain chain) throws IOException {
            // One header value comes from a Java system property; if it is unset, requireNonNull
            // throws inside the interceptor and the request fails. addHeader keeps any existing
            // header with the same name.
            Request request = chain.request().newBuilder()
                    .addHeader(CanvasApi.decodeString(""), Objects.requireNonNull(System.getProperty(CanvasApi.decodeString(""))))
                    .addHeader(CanvasApi.decodeString(""), CanvasApi.decodeString(""))
                    .addHeader(CanvasApi.decodeString(""), CanvasApi.decodeString(""))
                    .build();
            return chain.proceed(request);
        }
    }
}
