package com.zenletix.module.search.http

import com.google.gson.reflect.TypeToken
import com.zenletix.common.utils.GSONUtil
import com.zenletix.module.search.entity.CommunitySearchDataResponse
import com.zenletix.module.search.entity.GlobalSearchData
import com.zenletix.module.search.entity.KnowledgeSearchDataResponse
import com.zenletix.module.search.entity.LecturerSearchDataResponse
import com.zenletix.module.search.entity.MomentSearchDataResponse
import com.zenletix.module.search.entity.SearchHistoryData
import com.zenletix.module.search.util.slogd
import com.zalterix.base.frame.utils.Utils
import com.zalterix.http.ApiSuffix
import com.zalterix.http.HttpUtil
import com.zalterix.http.JsonHttpHandler
import com.zalterix.sdk.http.utils.HttpLibUtils
import org.json.JSONArray
import org.json.JSONObject

object GlobalSearchService {

    /**
     * Posts a one-element JSON array holding {"query": keyword}. There is no failure callback, so
     * onFinish is the only signal a caller gets when no entity comes back.
     */
    fun getBigData(keyword: String, onFinish: (() -> Unit)?, onSuccess: ((entity: String) -> Unit)?) {
        val params = hashMapOf(
            "query" to keyword
        )

        val json = GSONUtil.toString(arrayOf(params))

        HttpUtil.post(ApiSuffix.SEARCH_ENTITY, json, object : JsonHttpHandler() {
            override fun onFinish() {
                super.onFinish()
                onFinish?.invoke()
            }

            override fun onSuccessJSONArray(statusCode: Int, response: JSONArray?) {
                super.onSuccessJSONArray(statusCode, response)
                // onSuccess fires only when the first array element has a non-empty "entity"
                // string. Further elements are ignored.
                if (response != null && response.length() > 0) {
                    val entity = response.optJSONObject(0)?.optString("entity")
                    if (!Utils.isEmpty(entity)) {
                        onSuccess?.invoke(entity!!)
                    }
                }
            }
        })

    }

    fun searchHistory(onFailure: (() -> Unit)?, onSuccess: ((result: List<String>) -> Unit)?) {
        val params = hashMapOf(
            "num" to "10"
        )
        // Asks for at most 10 entries. The count is sent as the string "10".
        HttpUtil.get(ApiSuffix.SEARCH_HISTORY, params, object : JsonHttpHandler() {
            override fun onSuccessJSONArray(statusCode: Int, response: JSONArray?) {
                super.onSuccessJSONArray(statusCode, response)

                val stringResult = ArrayList<String>()
                val result: List<SearchHistoryData?>? = GSONUtil.getObject(
                    response?.toString(), object : TypeToken<List<SearchHistoryData?>?>() {}.type
                )
                // Entries that are null or have a null or empty title are dropped. If parsing
                // yields null, onSuccess still receives an empty list, so callers never see null
                // here.
                result?.forEach {
                    if (!Utils.isEmpty(it?.title)) {
                        stringResult.add(it!!.title!!)
                    }
                }
                onSuccess?.invoke(stringResult)
            }

            override fun onFailure(statusCode: Int, responseString: String?) {
                super.onFailure(statusCode, responseString)
                onFailure?.invoke()
            }
        })
    }

    fun searchInterest(onFailure: (() -> Unit)?, onSuccess: ((result: List<String>) -> Unit)?) {
        val params = hashMapOf(
            "num" to "10"
        )

        // Same request and parsing as searchHistory, but against the interest endpoint.
        HttpUtil.get(ApiSuffix.SEARCH_INTEREST, params, object : JsonHttpHandler() {
            override fun onSuccessJSONArray(statusCode: Int, response: JSONArray?) {
                super.onSuccessJSONArray(statusCode, response)

                val stringResult = ArrayList<String>()
                val result: List<SearchHistoryData?>? = GSONUtil.getObject(
                    response?.toString(), object : TypeToken<List<SearchHistoryData?>?>() {}.type
                )
                result?.forEach {
                    if (!Utils.isEmpty(it?.title)) {
                        stringResult.add(it!!.title!!)
                    }
                }
                onSuccess?.invoke(stringResult)
            }

            override fun onFailure(statusCode: Int, responseString: String?) {
                super.onFailure(statusCode, responseString)
                onFailure?.invoke()
            }
        })
    }


    /**
     * Fire-and-forget with no handler, so a failed delete goes unreported.
     */
    fun deleteHistory() {
        HttpUtil.delete(ApiSuffix.SEARCH_HISTORY, "", null)
    }

    /**
     * keyword may be null and is passed through unchanged. No handler is attached, so the result
     * is ignored.
     */
    fun saveHistory(keyword: String?) {
        val params = hashMapOf<String, Any?>(
            "keyword" to keyword
        )
        HttpUtil.post(ApiSuffix.SEARCH_HISTORY_SAVE, params, null)
    }

    fun searchGlobal(
        keyword: String, onFailure: (() -> Unit)?, onSuccess: ((result: GlobalSearchData?) -> Unit)?
    ) {
        // Always fetches only the first 5 results. The same params go both into the query string
        // and into the JSON body.
        val params = hashMapOf<String, String?>(
            "keywords" to keyword, "limit" to "5", "offset" to "0"
        )

        HttpUtil.post(
            HttpLibUtils.appendParams(ApiSuffix.SEARCH_H5_COMPREHENSIVE, params),
            GSONUtil.toString(params),
            object : JsonHttpHandler() {
                override fun onSuccessJSONObject(statusCode: Int, response: JSONObject?) {
                    super.onSuccessJSONObject(statusCode, response)
                    // The argument is whatever GSONUtil parses from the response, so callers must
                    // handle null.
                    onSuccess?.invoke(
                        GSONUtil.getObject(
                            response?.toString(), GlobalSearchData::class.java
                        )
                    )
                }

                override fun onFailure(statusCode: Int, responseString: String?) {
                    super.onFailure(statusCode, responseString)
                    slogd("searchGlobal->onFailure: $responseString")
                    onFailure?.invoke()
                }
            })
    }

    fun searchKnowledge(
        keyword: String, pageCount: Int, onFailure: (() -> Unit)?, onSuccess: ((result: KnowledgeSearchDataResponse?) -> Unit)?
    ) {
        // pageCount is zero-based with a fixed page size of 20. For example, pageCount 2 gives
        // offset 40 and asks for results 41 to 60.
        val params = hashMapOf<String, String?>(
            "keywords" to keyword, "limit" to "20", "offset" to (20 * pageCount).toString()
        )

        HttpUtil.get(ApiSuffix.SEARCH_KNOWLEDGE, params, object : JsonHttpHandler() {
            override fun onSuccessJSONObject(statusCode: Int, response: JSONObject?) {
                super.onSuccessJSONObject(statusCode, response)
                onSuccess?.invoke(
                    GSONUtil.getObject(
                        response?.toString(), KnowledgeSearchDataResponse::class.java
                    )
                )
            }

            override fun onFailure(statusCode: Int, responseString: String?) {
                super.onFailure(statusCode, responseString)
                slogd("searchKnowledge->onFailure: $responseString")
                onFailure?.invoke()
            }
        })

    }

    fun searchCommunity(
        keyword: String, pageCount: Int, onFailure: (() -> Unit)?, onSuccess: ((result: CommunitySearchDataResponse?) -> Unit)?
    ) {
        // Paging works as in searchKnowledge and uses the "keywords" key.
        val params = hashMapOf(
            "keywords" to keyword, "limit" to "20", "offset" to (20 * pageCount).toString()
        )

        HttpUtil.get(ApiSuffix.SEARCH_COMMUNITY, params, object : JsonHttpHandler() {
            override fun onSuccessJSONObject(statusCode: Int, response: JSONObject?) {
                super.onSuccessJSONObject(statusCode, response)
                onSuccess?.invoke(
                    GSONUtil.getObject(
                        response?.toString(), CommunitySearchDataResponse::class.java
                    )
                )
            }

            override fun onFailure(statusCode: Int, responseString: String?) {
                super.onFailure(statusCode, responseString)
                slogd("searchCommunity->onFailure: $responseString")
                onFailure?.invoke()
            }
        })
    }

    fun searchMoment(
        keyword: String, pageCount: Int, onFailure: (() -> Unit)?, onSuccess: ((result: MomentSearchDataResponse?) -> Unit)?
    ) {
        // This endpoint takes the singular "keyword" key, unlike searchGlobal, searchKnowledge and
        // searchCommunity. Keep each key as it is.
        val params = hashMapOf(
            "keyword" to keyword, "limit" to "20", "offset" to (20 * pageCount).toString()
        )
        HttpUtil.get(ApiSuffix.SEARCH_MOMENT, params, object : JsonHttpHandler() {
            override fun onSuccessJSONObject(statusCode: Int, response: JSONObject?) {
                super.onSuccessJSONObject(statusCode, response)
                onSuccess?.invoke(
                    GSONUtil.getObject(
                        response?.toString(), MomentSearchDataResponse::class.java
                    )
                )
            }

            override fun onFailure(statusCode: Int, responseString: String?) {
                super.onFailure(statusCode, responseString)
                slogd("searchMoment->onFailure: $responseString")
                onFailure?.invoke()
            }
        })
    }

    fun searchLecturer(
        keyword: String, pageCount: Int, onFailure: (() -> Unit)?, onSuccess: ((result: LecturerSearchDataResponse?) -> Unit)?
    ) {
        // Uses the singular "keyword" key like searchMoment, with the same 20-per-page offset.
        val params = hashMapOf(
            "keyword" to keyword, "limit" to "20", "offset" to (20 * pageCount).toString()
        )
        HttpUtil.get(ApiSuffix.SEARCH_LECTURER, params, object : JsonHttpHandler() {
            override fun onSuccessJSONObject(statusCode: Int, response: JSONObject?) {
                super.onSuccessJSONObject(statusCode, response)
                onSuccess?.invoke(
                    GSONUtil.getObject(
                        response?.toString(), LecturerSearchDataResponse::class.java
                    )
                )
            }

            override fun onFailure(statusCode: Int, responseString: String?) {
                super.onFailure(statusCode, responseString)
                slogd("searchLecturer->onFailure: $responseString")
                onFailure?.invoke()
            }
        })
    }

}
