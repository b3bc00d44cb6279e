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

import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface WatchfaceApi {
    /**绑定手机号 */
    @POST("v1/sms/bind")
    Object bindPhone(@Body BindPhoneReq body, Continuation<? super Response<ResponseBody>> continuation);
    /**添加用户表盘收藏 */
    @POST("v1/user-favorites")
    Object addFavorite(@Body AddFavoriteReq body, Continuation<? super Response<ResponseBody>> continuation);
    /**表盘更新检查 */
    @POST("v1/watchfaces/check-update")
    Object checkUpdate(@Body Map<String, Integer> body, Continuation<? super Response<Map<String, Boolean>>> continuation);
    /**创建订单 */
    @POST("v1/orders")
    Object createOrder(@Body CreateOrderReq body, Continuation<? super Response<CreateOrderResp>> continuation);
    /**获取二维码登录的二维码uuid */
    @POST("v1/users/qr-login")
    Object requestQrLogin(Continuation<? super Response<UuidResp>> continuation);
    /**删除用户表盘收藏 */
    @DELETE("v1/user-favorites/{package_name}")
    Object deleteFavorite(@Path("package_name") String packageName, Continuation<? super Response<ResponseBody>> continuation);
    /**验证码有效性 */
    @GET("v1/sms/verify")
    Object verifySms(@Query("type") String type, @Query("phone") String phone, @Query("code") String code, Continuation<? super Response<ResponseBody>> continuation);
    /**获取首页列表 */
    @GET("v1/home?expand=purchased")
    Object getHomeItems(Continuation<? super Response<List<HomeItem>>> continuation);
    /**获取单个表盘详情 */
    @GET("v1/watchfaces/{package_name}")
    Object getWatchface(@Path("package_name") String packageName, @Query("expand") String expand, Continuation<? super Response<Watchface>> continuation);
    /**获取表盘标签 */
    @GET("v1/tags")
    Object getTags(Continuation<? super Response<List<Tag>>> continuation);
    /**获取免费表盘列表 */
    @GET("v1/watchfaces/free")
    Object getFreeWatchfaces(@Query("expand") String expand, @Query("page_size") Integer pageSize, @Query("page") Integer page, Continuation<? super Response<List<Watchface>>> continuation);
    /**获取用户已购买的表盘列表 */
    @GET("v1/user-watchfaces/purchased")
    Object getPurchasedWatchfaces(@Query("expand") String expand, @Query("page_size") Integer pageSize, Continuation<? super Response<List<Purchase>>> continuation);
    /**获取表盘列表 */
    @GET("v1/watchfaces")
    Object getWatchfaces(@Query("expand") String expand, @Query("page_size") Integer pageSize, @Query("page") Integer page, Continuation<? super Response<List<Watchface>>> continuation);
    /**获取用户表盘收藏 */
    @GET("v1/user-favorites/watchface")
    Object getFavoriteWatchfaces(@Query("expand") String expand, @Query("page_size") Integer pageSize, @Query("page") Integer page, Continuation<? super Response<List<Watchface>>> continuation);
    /**获取表盘购买信息 */
    @GET("v1/user-watchfaces/purchased/{package_name}")
    Object getPurchase(@Path("package_name") String packageName, @Query("expand") String expand, Continuation<? super Response<Purchase>> continuation);
    /**获取用户信息 */
    @GET("v1/users/{user_id}")
    Object getUser(@Path("user_id") int userId, Continuation<? super Response<User>> continuation);
    /**获取订单信息 */
    @GET("v1/orders/{no}")
    Object getOrder(@Path("no") String orderNo, @Query("sync") int sync, Continuation<? super Response<Order>> continuation);
    /**获取二维码登录uuid对应的token */
    @GET("v1/users/qr-login")
    Object getQrLoginToken(@Query("uuid") String uuid, Continuation<? super Response<TokenResp>> continuation);
    /**获取表盘包的oss签名 */
    @GET("v1/oss-signatures/package/{packageName}")
    Object getOssSignature(@Path("packageName") String packageName, Continuation<? super Response<OssSignatureResp>> continuation);
    /**
     * Lists watchfaces under one tag id. The boxed page_size and page parameters may be null;
     * Retrofit then leaves that query parameter out of the URL instead of sending an empty value.
     */
    @GET("v1/watchfaces/tag/{tag_id}")
    Object getWatchfacesByTag(@Path("tag_id") int tagId, @Query("expand") String expand, @Query("page_size") Integer pageSize, @Query("page") Integer page, Continuation<? super Response<List<Watchface>>> continuation);
    /**获取已购的表盘列表*/
    @GET("v1/user-watchfaces/purchased-watchface")
    Object getPurchasedWatchfaceList(@Query("expand") String expand, @Query("page_size") Integer pageSize, @Query("page") Integer page, Continuation<? super Response<List<Watchface>>> continuation);
    /**获取优惠券列表*/
    @GET("v1/coupons")
    Object getCoupons(@Query("filter") String filter, @Query("package_name") String packageName, Continuation<? super Response<List<CouponReceive>>> continuation);
    /**根据关键词搜索表盘 */
    @GET("v1/watchfaces/search/{s}")
    Object searchWatchfaces(@Path("s") String keyword, @Query("expand") String expand, @Query("page_size") Integer pageSize, @Query("page") Integer page, Continuation<? super Response<List<Watchface>>> continuation);
    @GET("v1/watchfaces/random/{num}")
    Object getRandomWatchfaces(@Path("num") Integer num, @Query("expand") String expand, Continuation<? super Response<List<Watchface>>> continuation);
}
