/*
 * Signs every outgoing request and stamps it with identity, session and app headers before passing
 * it down the chain. GET, form, empty and multipart bodies are signed from the string "[]" plus
 * the current time. Other readable POST bodies have their text parsed as a string map and signed
 * together with that time. Session values come from Configs, and the final header set is logged
 * with token-named values masked. createSign delegates to SignUtil, and isPlaintext keeps binary
 * bodies from being parsed.
 */
package com.raldador.aibookkeeping.net.interceptor

import com.raldador.aibookkeeping.umeng.UMengHelper
import com.raldador.aibookkeeping.utils.Configs
import com.raldador.aibookkeeping.utils.SignUtil
import com.raldador.module.base.log.LogUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.EOFException
import java.io.IOException
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okio.Buffer

class HttpInterceptor: Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val newBuilder = request.newBuilder()
        val body = request.body
        var sign = ""
        // Captured once so the "time" header and the time inside the signature are the same value.
        val time = System.currentTimeMillis().toString()
        try{
            // Methods other than GET and POST, and a POST with a null body, match no branch, so
            // their sign header stays empty.
            if (request.method == "GET") {
                    sign = createSign("[]", time)
            } else if (request.method == "POST"&&body!=null&&body is FormBody){
                sign = createSign("[]", time)
            } else if(request.method=="POST"&&body!=null&&body.contentLength()==0L){
                //空body
                sign = createSign("[]", time)
            }else if (request.method=="POST"&&body!=null&&body.contentLength()>0){
                // writeTo copies the body bytes into a local buffer so they can be checked and
                // read as text.
                val buffer = Buffer()
                body.writeTo(buffer)
                // Starts as UTF-8; a declared content type's charset replaces it, with UTF-8 as
                // the fallback when that type names none.
                var charset: Charset? = StandardCharsets.UTF_8
                val contentType = body.contentType()
                if (contentType != null) {
                    charset = contentType.charset(StandardCharsets.UTF_8)
                }
                // Bodies that look binary are sent with an empty sign rather than being parsed.
                if (!isPlaintext(buffer)||charset==null) {
                    sign = ""
                }else {
                    val paramsStr = buffer.readString(charset)
                    // Multipart bodies are signed like empty ones, from "[]".
                    if(contentType?.type?.contains("multipart",false)==true){
                        sign = createSign("[]", time)
                    }else{
                        sign = createSign(paramsStr, time)
                    }
                }
            }
        }catch (e:java.lang.Exception){
            // If parsing or signing fails, sign keeps its last assigned value ("" when createSign
            // threw) and the request still goes out.
            e.printStackTrace()
        }


        // addHeader appends, so headers of the same name already on the request are kept alongside
        // these.
        newBuilder.addHeader("sign", sign).addHeader("time", time)
        newBuilder.addHeader("i_am_a_simple_token", "whatever_you_want_to_set")
        newBuilder.addHeader("appType", "77")
        newBuilder.addHeader("deviceCode", UMengHelper.getUMidCache()?:"")//友盟UMid
        newBuilder.addHeader("loginType", Configs.getInstance().decodeString("loginType")?:"0")
        newBuilder.addHeader("userId", Configs.getInstance().decodeInt("userId",0).toString())
        newBuilder.addHeader("np-book-token", Configs.getInstance().decodeString("token")?:"")
        newBuilder.addHeader("accessToken", Configs.getInstance().decodeString("ttjz_accessToken")?:"")
        newBuilder.addHeader("refreshToken", Configs.getInstance().decodeString("ttjz_refreshToken")?:"")
        newBuilder.addHeader("version", Configs.getInstance().decodeString("versionName")?:"")
        newBuilder.addHeader("versionCode", Configs.getInstance().decodeLong("versionCode",0).toString())
        newBuilder.addHeader("sys", "2")
        newBuilder.addHeader("channel", Configs.getInstance().decodeString("channel")?:"")
        // header() replaces any existing Content-Type; every non-multipart request, GET included,
        // is labelled "application/json; charset=utf-8".
        newBuilder.header("Content-Type", if(body?.contentType()?.type?.contains("multipart",false)==true) "multipart/form-data" else "application/json"+"; charset=utf-8")
        val newRequest: Request = newBuilder.build()
        try {
            var headers = ""
            for (s in newRequest.headers.names()){
                headers += s
                headers += "="
                // token 类请求头不写入日志
                headers += if (s.contains("token", true)) "***" else newRequest.headers[s]
                headers += "&&"
            }
            LogUtil.d("HttpLog",msg = headers)
        }catch (e:java.lang.Exception){}
        return chain.proceed(newRequest)

    }

    /**
     * Parses the text into a string map and falls back to an empty map when Gson yields null. It
     * then sets "time", overwriting any "time" key from the body, and signs the result. If getSign
     * returns null, the !! throws, and intercept's catch handles it.
     */
    private fun createSign(readString: String, time: String): String {
        var maps: MutableMap<String, String>? = null
        maps = Gson().fromJson(readString, object : TypeToken<Map<String, String?>?>() {}.type)
        if (null == maps) {
            maps = HashMap()
        }
        maps["time"]=time
        return SignUtil.getSign(maps)!!
    }

    companion object {

        /**
         * Returns false when a control character other than whitespace or a truncated UTF-8
         * sequence is found. An empty buffer returns true. copyTo leaves the source buffer unread,
         * so the later readString still sees the whole body.
         */
        fun isPlaintext(buffer: Buffer): Boolean {
            try {
                val prefix =
                    Buffer()
                val byteCount =
                    if (buffer.size < 64) buffer.size else 64
                buffer.copyTo(prefix, 0, byteCount)
                // At most 16 code points from the first 64 bytes are checked. For example,
                // "{"a":1}" passes, while a leading 0x00 byte fails.
                for (i in 0..15) {
                    if (prefix.exhausted()) {
                        break
                    }
                    val codePoint = prefix.readUtf8CodePoint()
                    if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                        return false
                    }
                }
                return true
            } catch (e: EOFException) {
                return false // Truncated UTF-8 sequence.
            }
        }

    }
}
