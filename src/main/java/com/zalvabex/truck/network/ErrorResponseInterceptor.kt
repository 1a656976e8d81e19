/*
 * OkHttp interceptor that forwards each request and returns successful responses unchanged, while
 * turning failures into app exceptions. intercept maps low-level I/O failures to typed network
 * exceptions. processResponse parses the body of a non-success response as ErrorResponse.
 * throwHttpError then chooses a string resource from the server error code and throws.
 */
package com.zalvabex.truck.network

import android.text.TextUtils
import com.zalvabex.truck.crtPartner.R
import com.zalvabex.truck.data.network.model.responce.ErrorResponse
import com.zalvabex.truck.exception.BaseNetworkException
import com.zalvabex.truck.exception.ZalvabexHttpException
import com.zalvabex.truck.exception.InternetTimeoutException
import com.zalvabex.truck.exception.InternetUnavailableException
import com.zalvabex.truck.exception.InvalidResponseException
import com.zalvabex.truck.exception.NotSecureConnectionException
import com.zalvabex.truck.exception.ServerErrorCode
import com.zalvabex.truck.exception.ServerUnreachableException
import com.zalvabex.truck.exception.SimpleHttpException
import com.zalvabex.truck.util.Logger
import com.google.gson.Gson
import com.google.gson.JsonParseException
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException

class ErrorResponseInterceptor : Interceptor {
	@Throws(IOException::class)
	override fun intercept(chain: Interceptor.Chain): Response {

		// Catch order matters: all four specific types are IOException subclasses, so the generic
		// IOException clause must come last; any other IOException is wrapped in
		// BaseNetworkException.
		try {
			return processResponse(chain)
		} catch (e: SSLException) {
			throw NotSecureConnectionException(e)
		} catch (e: ConnectException) {
			throw InternetUnavailableException(e)
		} catch (e: UnknownHostException) {
			throw ServerUnreachableException(e)
		} catch (e: SocketTimeoutException) {
			throw InternetTimeoutException(e)
		} catch (e: IOException) {
			throw BaseNetworkException("something went wrong", e)
		}

	}

	// ====================================================================================
	// Private operations
	// ====================================================================================

	@Throws(IOException::class)
	private fun processResponse(chain: Interceptor.Chain): Response {
		val request = chain.request()
		val response = chain.proceed(request)
		// OkHttp counts codes 200 to 299 as successful; only other responses have their body read,
		// and use closes that body.
		if (!response.isSuccessful) {
			try {
				response.body?.use {
					val bodyString = it.string()
					logger.logDebug(if (TextUtils.isEmpty(bodyString)) "<EMPTY RESPONSE BODY>" else bodyString)
					// Gson returns null for an empty body, which leads to a SimpleHttpException
					// with a null error; malformed JSON raises a JsonParseException that is turned
					// into InvalidResponseException below.
					val error :ErrorResponse? = gson.fromJson(bodyString, ErrorResponse::class.java)
					// Without an output object there is no server error code, so a plain exception
					// carrying the HTTP code and message is thrown.
					if (error?.output == null){
						logger.logWarning("processResponse: okHttpResponse code - ${response.code}; message - ${response.message} error response - $error")
						val httpException = SimpleHttpException(response.code, error)
						httpException.setMessage(response.message)
						throw httpException
					} else {
						throwHttpError(response, error)
					}
				}?:run {
					throw InvalidResponseException("body is null")
				}

			} catch (e: Exception) {
				if (e is JsonParseException) {
					throw InvalidResponseException(e)
				} else {
					throw e
				}
			}
		}
		return response
	}

	private fun throwHttpError(response: Response, errorResponse : ErrorResponse?) {
		// A missing code becomes 0, which matches no case and gives -1.
		val errorCode = errorResponse?.output?.code ?: 0
		val httpCode = response.code
		logger.logInfo("process: okHttp code = $httpCode; Nordvale error code - $errorCode")
		// For example, an error code equal to APP_VERSION_MISMATCH.code selects
		// version_too_old_message, while an unknown code yields -1.
		val stringRes = when(errorCode) {
			ServerErrorCode.BAD_AUTHENTICATION_TOKEN.code -> {
				R.string.bad_authentication_token
			}
			ServerErrorCode.APP_VERSION_MISMATCH.code,
			ServerErrorCode.NO_APP_VERSION_FOUND.code -> {
				R.string.version_too_old_message
			}
			else -> {
				-1
			}
		}
		// Always throws, so processResponse never returns a failed response.
		throw ZalvabexHttpException(httpCode,errorResponse, stringRes)
	}




	companion object {

		private val logger = Logger.forClass(ErrorResponseInterceptor::class.java)
	}

	private val gson:Gson = Gson()

}
