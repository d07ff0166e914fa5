/*
 * Callback pair that RestHandler reports each request's outcome to.
 */
package com.brarenia.theGrill.retrofit;

import retrofit2.Call;
import retrofit2.Response;

public interface RetrofitListener {
    void onSuccess(Call call,Response response, String methodName);
    void onFailure(String message);
}
