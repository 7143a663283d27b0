/*
 * Declares the Retrofit endpoints the app calls as suspend functions, and each one returns the
 * server's reply wrapped in HttpResult. Most POST endpoints take a RequestBody the caller has
 * already built and send it unchanged, while file endpoints send multipart parts instead. Bills,
 * assets, categories, chat history, ledgers and budgets each have a pair of calls: a search call
 * that reads records and a sync call that pushes them. HttpMethods builds three clients from this
 * one interface, each with a different base URL or interceptor chain.
 */
package com.raldador.aibookkeeping.net

import com.raldador.aibookkeeping.bean.AssetNetwork
import com.raldador.aibookkeeping.bean.BillNetwork
import com.raldador.aibookkeeping.bean.BillSyncResult
import com.raldador.aibookkeeping.bean.BudgetNetwork
import com.raldador.aibookkeeping.bean.CategoryList
import com.raldador.aibookkeeping.bean.ChatNetwork
import com.raldador.aibookkeeping.bean.ChatSyncResult
import com.raldador.aibookkeeping.bean.Config
import com.raldador.aibookkeeping.bean.Cover
import com.raldador.aibookkeeping.bean.CustomCategory
import com.raldador.aibookkeeping.bean.DefaultCategory
import com.raldador.aibookkeeping.bean.FeedbackEntity
import com.raldador.aibookkeeping.bean.HttpResult
import com.raldador.aibookkeeping.bean.LedgerNetwork
import com.raldador.aibookkeeping.bean.Location
import com.raldador.aibookkeeping.bean.LoginInfo
import com.raldador.aibookkeeping.bean.MemberCreateOrder
import com.raldador.aibookkeeping.bean.MemberListResult
import com.raldador.aibookkeeping.bean.MemberOrderQuery
import com.raldador.aibookkeeping.bean.ServerListExchangeRate
import com.raldador.aibookkeeping.bean.UserInfo
import com.raldador.aibookkeeping.bean.db.FileInfo
import com.raldador.aibookkeeping.bean.db.InputBillInfo
import com.raldador.aibookkeeping.bean.resp.RespBotInfo
import com.raldador.aibookkeeping.bean.resp.RespChatCompletion
import com.google.gson.JsonObject

import java.util.ArrayList

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Every path starts with a slash, so Retrofit resolves it against the host root of the client's
 * base URL and ignores any path segment the base URL carries.
 */
interface Api {

    @POST("/np-ai/doubao/voice/chat/dingding/chatCompletions")
    suspend fun postChatCompletion(
        @Body requestBody: RequestBody
    ): HttpResult<RespChatCompletion>

    /**
     * Sends a single multipart part. Its field name and content type come from how the caller
     * built the MultipartBody.Part, and the reply is parsed as InputBillInfo.
     */
    @POST("/ai-book-user/import/bill/upload/v2")
    @Multipart
    suspend fun uploadCSVFile(
        @Part file: MultipartBody.Part
    ): HttpResult<InputBillInfo>

    @POST("/ai-book-user/import/bill/config/list")
    suspend fun getFileInfo(
        @Body requestBody: RequestBody
    ): HttpResult<List<FileInfo>>

    /**
     * The reply's data is left untyped and nullable. The same holds for every other call declared
     * with HttpResult<Any?>, so only the wrapper is mapped.
     */
    @POST("/ai-book-user/import/bill/config/delete")
    suspend fun deleteFileInfo(
        @Body requestBody: RequestBody
    ): HttpResult<Any?>

    @POST("/ai-book-user/import/bill/config/update")
    suspend fun syncFileInfo(
        @Body requestBody: RequestBody
    ): HttpResult<Any?>

    @POST("/ai-book-user/user/info/edit")
    suspend fun editInfo(
        @Body requestBody: RequestBody
    ): HttpResult<UserInfo>


    @POST("/ai-book-user/user/login/v2")
    suspend fun loginV2(
        @Body requestBody: RequestBody
    ): HttpResult<LoginInfo>

    /**
     * This call takes no parameters, so Retrofit sends the POST with an empty request body and the
     * caller passes nothing about the session here.
     */
    @POST("/ai-book-user/user/refresh/token")
    suspend fun refreshToken(
    ): HttpResult<LoginInfo>

    @POST("/ai-book-user/user/bind")
    suspend fun bind(
        @Body requestBody: RequestBody
    ): HttpResult<LoginInfo>

    @POST("/ai-book-user/bill/search")
    suspend fun getUserBill(
        @Body requestBody: RequestBody
    ): HttpResult<BillNetwork>

    /**
     * The bill and chat sync calls return typed results, while the asset, category, ledger and
     * budget sync calls leave the reply data untyped.
     */
    @POST("/ai-book-user/bill/sync")
    suspend fun syncUserBill(
        @Body requestBody: RequestBody
    ): HttpResult<BillSyncResult>

    @POST("/ai-book-user/exchange/rate")
    suspend fun getExchangeRateList(
    ): HttpResult<ServerListExchangeRate>

    @POST("/ai-book-user/assert/search")
    suspend fun getUserAsset(
        @Body requestBody: RequestBody
    ): HttpResult<AssetNetwork>

    @POST("/ai-book-user/assert/sync")
    suspend fun syncUserAsset(
        @Body requestBody: RequestBody
    ): HttpResult<Any?>

    @POST("/ai-book-user/category/search")
    suspend fun getUserCategory(
        @Body requestBody: RequestBody
    ): HttpResult<CategoryList>

    @POST("/ai-book-user/category/sync")
    suspend fun syncUserCategory(
        @Body requestBody: RequestBody
    ): HttpResult<Any?>

    @POST("/ai-book-user/chat/history/search")
    suspend fun getUserChat(
        @Body requestBody: RequestBody
    ): HttpResult<ChatNetwork>

    @POST("/ai-book-user/chat/history/sync")
    suspend fun syncUserChat(
        @Body requestBody: RequestBody
    ): HttpResult<ChatSyncResult>


    @POST("/ai-book-user/ledger/search")
    suspend fun getUserLedger(
        @Body requestBody: RequestBody
    ): HttpResult<LedgerNetwork>


    @POST("/ai-book-user/ledger/sync")
    suspend fun syncUserLedger(
        @Body requestBody: RequestBody
    ): HttpResult<Any?>

    @POST("/ai-book-user/budget/search")
    suspend fun getUserBudget(
        @Body requestBody: RequestBody
    ): HttpResult<BudgetNetwork>

    @POST("/ai-book-user/budget/sync")
    suspend fun syncUserBudget(
        @Body requestBody: RequestBody
    ): HttpResult<Any?>

    @POST("/ai-book-user/bill/time/change/assert")
    suspend fun transferAsset(
        @Body requestBody: RequestBody
    ): HttpResult<Any?>

    @POST("/love-cat/user/saveDeviceToken")
    suspend fun updateDeviceToken(
        @Body requestBody: RequestBody
    ): HttpResult<String>

    @POST("/love-cat/user/settings")
    suspend fun userSetting(
        @Body requestBody: RequestBody
    ): HttpResult<String>

    @POST("/love-cat/order/query")
    suspend fun queryOrder(
        @Body requestBody: RequestBody
    ): HttpResult<MemberOrderQuery>


    @POST("/love-cat/order/create")
    suspend fun createOrder(
        @Body requestBody: RequestBody
    ): HttpResult<MemberCreateOrder>

    @POST("/love-cat/order/list")
    suspend fun getMemberPrice(
        @Body requestBody: RequestBody
    ): HttpResult<MemberListResult>

    @GET("/ipregion/get")
    suspend fun networkLocation(
    ): HttpResult<Location>

    /**
     * These GET calls take no input and return a concrete java.util.ArrayList, so the converter
     * builds that type and callers get a list they can modify.
     */
    @GET("/ai-book-admin/product/v2/cover")
    suspend fun getCoverList(
    ): HttpResult<ArrayList<Cover>>

    @GET("/ai-book-admin/product/v2/category")
    suspend fun getCategory(
    ): HttpResult<ArrayList<DefaultCategory>>

    @GET("/ai-book-admin/product/v2/category/custom")
    suspend fun getCustomCategory(
    ): HttpResult<ArrayList<CustomCategory>>

    @GET("/ai-book-admin/product/v2/rule")
    suspend fun getConfig(
    ): HttpResult<Config>

    @POST("/ai-book-user/bot/info")
    suspend fun getBotInfo(): HttpResult<RespBotInfo>

    @POST("/ai-book-user/bot/save")
    suspend fun postBotSave(
        @Body requestBody: RequestBody
    ): HttpResult<RespBotInfo>

    @POST("/ai-book-user/bot/role/search")
    suspend fun getBotRoleSearch(
    ): HttpResult<List<RespBotInfo>>

    @POST("/ai-book-user/user/newClearIds")
    suspend fun postCancelAccount(
    ): HttpResult<String>

    /**
     * This is the only call with a per-call header. Retrofit adds did to this request alone, and
     * the non-null String parameter type keeps Kotlin callers from passing null.
     */
    @POST("/gs-user/did/user/feedback")
    suspend fun feedback(
        @Body requestBody: RequestBody,
        @Header("did") did: String
    ): HttpResult<FeedbackEntity>

    /**
     * This call and uploadOneFile post to the same path and differ only in how the reply data is
     * parsed: a String here and UserInfo there. The caller must pick the one that matches what it
     * reads.
     */
    @POST("/ai-book-user/user/head/upload")
    @Multipart
    suspend fun uploadFile(
        @Part file: MultipartBody.Part
    ): HttpResult<String>

    @POST("/ai-book-user/user/head/upload")
    @Multipart
    suspend fun uploadOneFile(
        @Part file: MultipartBody.Part
    ): HttpResult<UserInfo>

    /**
     * Each element of the list becomes its own part of one multipart request. The reply is kept as
     * a raw Gson JsonObject rather than a mapped type.
     */
    @POST("/ai-book-user/user/upload")
    @Multipart
    suspend fun uploadMoreFile(
        @Part parts: List<MultipartBody.Part>
    ): HttpResult<JsonObject>

    @POST("/ai-book-user/bot/head/upload")
    @Multipart
    suspend fun uploadBotFile(
        @Part file: MultipartBody.Part
    ): HttpResult<RespBotInfo>

    /**
     * The package name goes into the URL path, which Retrofit URL-encodes by default, and the five
     * device and network values go out as query parameters. Retrofit drops a query parameter only
     * when its value is null, and all five are non-null Strings, so every one is always sent.
     */
    @GET("/product/v2/adId2/{packageName}")
    suspend fun getAdId(
        @Path("packageName") packageName: String,
        @Query("oaId") oaId: String,
        @Query("imei") imei: String,
        @Query("androidId") androidId: String,
        @Query("ip") ip: String,
        @Query("ua") ua: String
    ): HttpResult<String>
}
