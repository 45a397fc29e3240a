/*
 * Declares the Retrofit service used for every request. Each call takes the full target via @Url
 * plus a header map, and each returns the raw Response<ResponseBody>, so status and parsing are
 * left to callers. GET and POST are @Streaming, so the body arrives as a stream instead of being
 * read into memory, which suits writing it to disk chunk by chunk. POST takes a
 * ProgressRequestBody so uploads report progress.
 */
package cc.alvador.lib.net.retrofit.model

import io.reactivex.Observable
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.HeaderMap
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.QueryMap
import retrofit2.http.Streaming
import retrofit2.http.Url

interface HttpMethod {

    @GET
    @Streaming
    operator fun get(@Url url: String, @HeaderMap headers: Map<String, String>, @QueryMap queries: Map<String, String>): Observable<Response<ResponseBody>>

    @POST
    @Streaming
    fun post(@Url url: String, @HeaderMap headers: Map<String, String>, @Body body: ProgressRequestBody): Observable<Response<ResponseBody>>

    @PUT
    fun put(@Url url: String, @HeaderMap headers: Map<String, String>, @Body body: RequestBody): Observable<Response<ResponseBody>>

    @DELETE
    fun delete(@Url url: String, @HeaderMap headers: Map<String, String>, @QueryMap queries: Map<String, String>): Observable<Response<ResponseBody>>

    @FormUrlEncoded
    @PATCH
    fun patch(@Url url: String, @HeaderMap headers: Map<String, String>, @FieldMap fields: Map<String, String>): Observable<Response<ResponseBody>>

    @HTTP(hasBody = false, method = "HEAD")
    fun head(@Url url: String, @HeaderMap headers: Map<String, String>, @QueryMap queries: Map<String, String>): Observable<Response<ResponseBody>>

    /**
     * OPTIONS is declared with hasBody = true so it can carry form-encoded fields.
     */
    @FormUrlEncoded
    @HTTP(hasBody = true, method = "OPTIONS")
    fun options(@Url url: String, @HeaderMap headers: Map<String, String>, @FieldMap fields: Map<String, String>): Observable<Response<ResponseBody>>
}
