/*
 * Sets up the app's HTTP stack and runs its requests. The constructor builds an OkHttp client with
 * 60-second timeouts and a Retrofit instance on Constants.base_url with Gson conversion.
 * RestInterface lists the server endpoints, whose calls Retrofit creates from that instance.
 * makeHttpRequest enqueues such a call and routes its outcome to the RetrofitListener given at
 * construction, tagged with the caller's method name.
 */
package com.brarenia.theGrill.retrofit;

import android.content.Context;

import com.brarenia.theGrill.R;
import com.brarenia.theGrill.models.LoginResponse.LoginReponseObject;
import com.brarenia.theGrill.models.blocksModel.BlocksResponse;
import com.brarenia.theGrill.models.getBranchesResponse.GetBranchesByRestNameResponse;
import com.brarenia.theGrill.models.getCategoriesResponse.GetCategoriesByBranchIdResponse;
import com.brarenia.theGrill.models.menuChoices.GetChoices;
import com.brarenia.theGrill.models.mobileAppMainData.MobileAppMainData;
import com.brarenia.theGrill.models.orderHistory.OrderHistory;
import com.brarenia.theGrill.models.orderTracking.TrackingResponse;
import com.brarenia.theGrill.models.placeOrderResponse.PlaceOrderResponse;
import com.brarenia.theGrill.models.rateDish.RateDish;
import com.brarenia.theGrill.models.setBranch.SetBranchByRestName;
import com.brarenia.theGrill.models.setCategory.SetCategoryById;
import com.brarenia.theGrill.models.setLogin.SetLoginObject;
import com.brarenia.theGrill.models.setMainAppData.SetMobileAppMainData;
import com.brarenia.theGrill.models.setOrderHistory.SetOrderHistory;
import com.brarenia.theGrill.models.setPlaceOrder.PlaceOrder;
import com.brarenia.theGrill.models.setRateDish.SetRateDish;
import com.brarenia.theGrill.models.setTableReservation.SetTableReservation;
import com.brarenia.theGrill.models.signup.Singup;
import com.brarenia.theGrill.models.tableReservationResponse.TableReservationResponse;
import com.brarenia.theGrill.models.townsResponse.TownsReponse;
import com.brarenia.theGrill.utils.Constants;

import java.io.IOException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class RestHandler {

    /**
     * Receives every result from makeHttpRequest; it is set once in the constructor.
     */
    RetrofitListener retroListener;
    /**
     * Used only to look up failure messages from string resources.
     */
    Context mContext;
    /**
     * Public so callers can build RestInterface with retrofit.create(RestInterface.class).
     */
    public Retrofit retrofit;

    public RestHandler(final Context con, RetrofitListener retroListener) {

        this.retroListener = retroListener;
        this.mContext = con;

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        // Read and connect timeouts are 60 seconds each; exceeding either ends in onFailure with a
        // SocketTimeoutException.
        httpClient.readTimeout(60, TimeUnit.SECONDS);
        httpClient.connectTimeout(60, TimeUnit.SECONDS);

        httpClient.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request original = chain.request();

                // newBuilder().build() adds nothing, so the request goes on unchanged.
                Request request = original.newBuilder().build();

                return chain.proceed(request);
            }
        });

        // Retrofit requires base_url to end with a slash, otherwise build() throws
        // IllegalArgumentException. Each relative endpoint path below is resolved against it.
        retrofit = new Retrofit.Builder()
                .baseUrl(Constants.base_url)
                .client(httpClient.build())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * The call is enqueued, so the callbacks run later; on Android Retrofit delivers them on the
     * main thread. Each callback reports the name its own request was made with.
     */
    public void makeHttpRequest(Call call, final String methodName) {
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, retrofit2.Response response) {
                // Retrofit calls onResponse for every HTTP reply, including 4xx and 5xx, so the
                // listener must check response.isSuccessful(). For error codes body() is null and
                // the payload is in errorBody().
                retroListener.onSuccess(call, response, methodName);
            }

            @Override
            public void onFailure(Call call, Throwable t) {

                // NoRouteToHostException and SocketTimeoutException are both IOException
                // subclasses, so they must be tested before the IOException branch or their
                // resource messages would never be used.
                if (t instanceof NoRouteToHostException) {
                    retroListener.onFailure(mContext.getString(R.string.server_unreachable));
                } else if (t instanceof SocketTimeoutException) {
                    retroListener.onFailure(mContext.getString(R.string.timed_out));
                } else if (t instanceof IOException) {
                    // Other network errors and non-IO failures, such as a Gson conversion error on
                    // a malformed body, pass on the exception message, which can be null.
                    retroListener.onFailure(t.getMessage());
                } else {
                    retroListener.onFailure(t.getMessage());
                }
            }
        });
    }

    public interface RestInterface {

        @FormUrlEncoded
        @POST("MobileUserSignUp")
        Call<Singup> signup(@Field("branch_id") int branchId,
                            @Field("cell_num") String cellNum,
                            @Field("email") String email, @Field("first_name") String firstName,
                            @Field("last_name") String lastName, @Field("password") String password);

        @POST("MobileUserLogin")
        Call<LoginReponseObject> login(@Body SetLoginObject setLoginObject);

        /**
         * Same request body and response type as login, but posted to a different endpoint.
         */
        @POST("MobileSaveFBIdDeviceId")
        Call<LoginReponseObject> doLogin(@Body SetLoginObject setLoginObject);

        @POST("MobileRateDish")
        Call<RateDish> rateDish(@Body SetRateDish setRateDish);

        @POST("MobileAppMainData")
        Call<MobileAppMainData> getMobileAppMainData(@Body SetMobileAppMainData setMobileAppMainData);

        /**
         * The id goes in the query string: getTracking(42) requests base_url +
         * "MobileGetOrderTracking/?order_id=42".
         */
        @GET("MobileGetOrderTracking/")
        Call<TrackingResponse> getTracking(@Query("order_id") int orderId);

        @GET("GetTownsByCityId/")
        Call<TownsReponse> getTowns(@Query("cityid") int cityId);

        @GET("GetTownBlocksByTownId/")
        Call<BlocksResponse> getBlocks(@Query("townId") Integer townId);

        @POST("MobileReserveTables")
        Call<TableReservationResponse> reserveTable(@Body SetTableReservation setTableReservation);

        @POST("MobileOrderHistory")
        Call<OrderHistory> getOrderHistory(@Body SetOrderHistory setOrderHistory);

        @POST("GetCategoriesByBranchId")
        Call<GetCategoriesByBranchIdResponse> getCategories(@Body SetCategoryById setCategoryById);

        @POST("getMenuVariationAndChoicesByMenuId")
        Call<GetChoices> getChoices(@Query("menu_id") int menuId);

        @POST("GetBranchesByRestName")
        Call<GetBranchesByRestNameResponse> getRestInfo(@Body SetBranchByRestName setBranchByRestName);

        @POST("MobilePlaceOrder")
        Call<PlaceOrderResponse> order(@Body PlaceOrder placeOrder);
    }
}
