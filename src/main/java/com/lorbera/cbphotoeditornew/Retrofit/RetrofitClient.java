/*
 * Builds a new Retrofit proxy for RetrofitService on every call. It wires in a Gson converter and
 * an OkHttp client that logs request and response headers, with both key headers masked. Nothing
 * is cached, so each getService call also creates a new OkHttpClient with its own connection pool
 * and dispatcher.
 */
package com.lorbera.cbphotoeditornew.Retrofit;

import androidx.annotation.Keep;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@Keep
public class RetrofitClient {
    public static RetrofitService getService() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // Headers only: form bodies and answers carry the user's details and token
        interceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);
        // Keep the API keys out of the request log
        interceptor.redactHeader("Unique-Key");
        interceptor.redactHeader("Secret-Key");

        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(interceptor).build();
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .client(client)
                .baseUrl(Const.BASE_URL).build();
        return retrofit.create(RetrofitService.class);
    }
}
