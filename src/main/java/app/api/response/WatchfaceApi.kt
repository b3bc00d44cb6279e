/*
 * Declares the platform's HTTP endpoints as a Retrofit service. Each suspend function is one
 * request, and its annotation gives the relative URL. @Path arguments fill the braced segments,
 * @Query arguments are appended as query parameters, and @Body arguments are serialized by
 * whatever converter the Retrofit instance carries. The di factories resolve this interface from
 * the Koin scope and hand it to the constructors of the repository helpers. Several list endpoints
 * share the expand, page_size and page parameters, while getHomeItems fixes expand=purchased
 * inside its URL string.
 */
package app.api.response;

import com.mivevel.watchfaceplatform.api.model.AddFavoriteReq;
import com.mivevel.watchfaceplatform.api.model.BindPhoneReq;
import com.mivevel.watchfaceplatform.api.model.CreateOrderReq;
import com.mivevel.watchfaceplatform.api.model.CreateOrderResp;
import com.mivevel.watchfaceplatform.api.model.OssSignatureResp;
import com.mivevel.watchfaceplatform.api.model.TokenResp;
import com.mivevel.watchfaceplatform.api.model.UuidResp;
import com.mivevel.watchfaceplatform.bean.CouponReceive;
import com.mivevel.watchfaceplatform.bean.Order;
import com.mivevel.watchfaceplatform.bean.Purchase;
import com.mivevel.watchfaceplatform.bean.Tag;
import com.mivevel.watchfaceplatform.bean.User;
import com.mivevel.watchfaceplatform.bean.Watchface;
import com.mivevel.watchfaceplatform.ui.home.HomeItem;

import kotlin.coroutines.Continuation;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Every function returns a retrofit2.Response, so an HTTP error status arrives as a Response whose
 * isSuccessful() is false, with a null body and the error text in errorBody(), and not as an
 * exception. I/O and conversion failures still throw out of the suspend call. Endpoints typed
 * Response<ResponseBody> hand over the raw, unconverted body, which the caller has to close.
 */
public interface WatchfaceApi {
    /**绑定手机号 */
    @POST("v1/sms/bind")
    suspend fun bindPhone(@Body body: BindPhoneReq): Response<ResponseBody>
    /**添加用户表盘收藏 */
    @POST("v1/user-favorites")
    suspend fun addFavorite(@Body body: AddFavoriteReq): Response<ResponseBody>
    /**表盘更新检查 */
    @POST("v1/watchfaces/check-update")
    suspend fun checkUpdate(@Body body: Map<String, Int>): Response<Map<String, Boolean>>
    /**创建订单 */
    @POST("v1/orders")
    suspend fun createOrder(@Body body: CreateOrderReq): Response<CreateOrderResp>
    /**获取二维码登录的二维码uuid */
    @POST("v1/users/qr-login")
    suspend fun requestQrLogin(): Response<UuidResp>
    /**删除用户表盘收藏 */
    @DELETE("v1/user-favorites/{package_name}")
    suspend fun deleteFavorite(@Path("package_name") packageName: String): Response<ResponseBody>
    /**验证码有效性 */
    @GET("v1/sms/verify")
    suspend fun verifySms(@Query("type") type: String?, @Query("phone") phone: String?, @Query("code") code: String?): Response<ResponseBody>
    /**获取首页列表 */
    @GET("v1/home?expand=purchased")
    suspend fun getHomeItems(): Response<List<HomeItem>>
    /**获取单个表盘详情 */
    @GET("v1/watchfaces/{package_name}")
    suspend fun getWatchface(@Path("package_name") packageName: String, @Query("expand") expand: String?): Response<Watchface>
    /**获取表盘标签 */
    @GET("v1/tags")
    suspend fun getTags(): Response<List<Tag>>
    /**获取免费表盘列表 */
    @GET("v1/watchfaces/free")
    suspend fun getFreeWatchfaces(@Query("expand") expand: String?, @Query("page_size") pageSize: Int?, @Query("page") page: Int?): Response<List<Watchface>>
    /**获取用户已购买的表盘列表 */
    @GET("v1/user-watchfaces/purchased")
    suspend fun getPurchasedWatchfaces(@Query("expand") expand: String?, @Query("page_size") pageSize: Int?): Response<List<Purchase>>
    /**获取表盘列表 */
    @GET("v1/watchfaces")
    suspend fun getWatchfaces(@Query("expand") expand: String?, @Query("page_size") pageSize: Int?, @Query("page") page: Int?): Response<List<Watchface>>
    /**获取用户表盘收藏 */
    @GET("v1/user-favorites/watchface")
    suspend fun getFavoriteWatchfaces(@Query("expand") expand: String?, @Query("page_size") pageSize: Int?, @Query("page") page: Int?): Response<List<Watchface>>
    /**获取表盘购买信息 */
    @GET("v1/user-watchfaces/purchased/{package_name}")
    suspend fun getPurchase(@Path("package_name") packageName: String, @Query("expand") expand: String?): Response<Purchase>
    /**获取用户信息 */
    @GET("v1/users/{user_id}")
    suspend fun getUser(@Path("user_id") userId: Int): Response<User>
    /**获取订单信息 */
    @GET("v1/orders/{no}")
    suspend fun getOrder(@Path("no") orderNo: String, @Query("sync") sync: Int): Response<Order>
    /**获取二维码登录uuid对应的token */
    @GET("v1/users/qr-login")
    suspend fun getQrLoginToken(@Query("uuid") uuid: String?): Response<TokenResp>
    /**获取表盘包的oss签名 */
    @GET("v1/oss-signatures/package/{packageName}")
    suspend fun getOssSignature(@Path("packageName") packageName: String): Response<OssSignatureResp>
    /**
     * Lists watchfaces under one tag id. The boxed page_size and page parameters may be null;
     * Retrofit then leaves that query parameter out of the URL instead of sending an empty value.
     */
    @GET("v1/watchfaces/tag/{tag_id}")
    suspend fun getWatchfacesByTag(@Path("tag_id") tagId: Int, @Query("expand") expand: String?, @Query("page_size") pageSize: Int?, @Query("page") page: Int?): Response<List<Watchface>>
    /**获取已购的表盘列表*/
    @GET("v1/user-watchfaces/purchased-watchface")
    suspend fun getPurchasedWatchfaceList(@Query("expand") expand: String?, @Query("page_size") pageSize: Int?, @Query("page") page: Int?): Response<List<Watchface>>
    /**获取优惠券列表*/
    @GET("v1/coupons")
    suspend fun getCoupons(@Query("filter") filter: String?, @Query("package_name") packageName: String?): Response<List<CouponReceive>>
    /**根据关键词搜索表盘 */
    @GET("v1/watchfaces/search/{s}")
    suspend fun searchWatchfaces(@Path("s") keyword: String, @Query("expand") expand: String?, @Query("page_size") pageSize: Int?, @Query("page") page: Int?): Response<List<Watchface>>
    /**
     * The num argument becomes the {num} path segment, so num 5 requests v1/watchfaces/random/5.
     * The expand argument is added as a query parameter only when it is non-null. Unlike the paged
     * list calls, this one takes no page_size or page.
     */
    @GET("v1/watchfaces/random/{num}")
    suspend fun getRandomWatchfaces(@Path("num") num: Int?, @Query("expand") expand: String?): Response<List<Watchface>>
}
