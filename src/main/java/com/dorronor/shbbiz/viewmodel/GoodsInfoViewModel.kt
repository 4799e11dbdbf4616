/*
 * Backs a goods edit screen: it loads a product's details and the unit-and-time options, uploads a
 * product photo, and creates, edits or deletes a product. Each outcome is published through its
 * own MutableLiveData for the screen to observe. Rx requests run on the io scheduler and switch to
 * the main thread before touching LiveData, and each disposable is passed to register(this); the
 * photo upload uses HttpRequestUtil callbacks instead. Set isTangShi before calling
 * requestGoodsDetail or requestCreateOrEditGoods, because it picks the endpoint they post to.
 */
package com.dorronor.shbbiz.viewmodel

import android.app.Application
import android.content.Context
import android.util.Log

import androidx.lifecycle.MutableLiveData

import cn.finalteam.okhttpfinal.RequestParams

import com.biz.httputils.HttpRequestUtil
import com.biz.httputils.listener.HttpRequestCallback
import com.biz.httputils.mode.BaseResponse
import com.biz.httputils.mode.BizResponse
import com.biz.httputils.mode.Data
import com.biz.httputils.net.ResponseCheck
import com.biz.httputils.net.RetrofitClient
import com.common.utils.DialogTransformer
import com.dorronor.shbbiz.model.GoodsDetailsBean
import com.dorronor.shbbiz.model.GoodsUnitAndTimeResponse
import com.dorronor.shbbiz.model.ProductIdBean
import com.dorronor.shbbiz.net.ApiService
import com.dorronor.shbbiz.net.ApiSubscriber
import com.dorronor.shbbiz.utils.register
import com.dorronor.shbbiz.utils.tipMessage
import com.orhanobut.hawk.Hawk

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.HashMap

import org.json.JSONArray
import org.json.JSONObject

class GoodsInfoViewModel(application: Application) : BaseViewModel(application) {

    //是否为堂食商品，决定使用的接口地址
    var isTangShi = false

    /**
     * One Retrofit service is created per view model and shared by all the Rx requests below.
     */
    private val apiService: ApiService = RetrofitClient.getRetrofit().create(ApiService::class.java)

    /**
     * Sends product_id as a JSON string body to the dine-in or regular detail path, depending on
     * isTangShi. The response passes through ResponseCheck(false) before ApiSubscriber receives
     * the GoodsDetailsBean.
     */
    fun requestGoodsDetail(productId: String) {
        val url: String
        if (isTangShi) url = "biz/dinein/product/detail" else url = "biz/product/product/detail"
        val jo = JSONObject()
        jo.put("product_id", productId)
        val disposable: Disposable = apiService.requestProductDetail(jo.toString(), url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(ResponseCheck(false))
                .subscribeWith(object : ApiSubscriber<GoodsDetailsBean>(true) {
                    override fun onSuccess(t: GoodsDetailsBean) {
                        // This callback runs on the main thread because of observeOn, so the value
                        // can be set directly.
                        goodsDetail.value = t
                    }

                    override fun onFailure(t: Throwable) {
                        // A failure is only logged; goodsDetail keeps its previous value, so
                        // observers are not notified.
                        Log.e("aaaa", "")
                    }

                })
        // Registering the disposable ties this subscription to this view model.
        disposable.register(this)
    }

    val goodsDetail = MutableLiveData<GoodsDetailsBean>()

    fun requestUnit() {
        // A network or parse failure is logged by the error consumer below rather than reaching
        // RxJava's global error handler.
        val disposable: Disposable = apiService.requestGoodsUnitAndTime()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    // Only error code "0" counts as success; any other code is dropped silently
                    // and unitAndTime stays unchanged.
                    if ("0" == it.error) {
                        unitAndTime.value = it.items
                    }
                }, Consumer<Throwable> {
                    Log.e("TAG", "unit and time request failed", it)
                })
        disposable.register(this)
    }

    /**
     * Holds the items of the latest successful unit-and-time response.
     */
    val unitAndTime = MutableLiveData<GoodsUnitAndTimeResponse.ItemBean>()

    val uploadResult = MutableLiveData<Data>()

    /**
     * Sends the file at path as the multipart form part "photo" to the product image upload path.
     */
    fun uploadPhoto(context: Context, path: String) {
        val file = File(path)
        val params: MutableMap<String, Any> = HashMap()
        val fileParams = RequestParams()
        fileParams.addFormDataPart("photo", file)
        HttpRequestUtil.requestFileData("biz/product/product/upload_product_img", fileParams, "", object : HttpRequestCallback() {

            override fun onSuccess(response: BizResponse?) {
                super.onSuccess(response)
                Log.e("TAG", "success")
                // The response is nullable, and the safe call makes a null response compare
                // unequal to "0", so uploadResult is set only when the response is non-null with
                // error "0".
                if ("0" == response?.error) {
                    uploadResult.value = response.data
                }

            }

            // A failure is only logged when msg is non-null; uploadResult is not updated.
            override fun onFailure(errorCode: Int, msg: String?) {
                super.onFailure(errorCode, msg)
                if (msg != null) {
                    Log.e("TAG", msg)
                }

            }
        })
    }


    /**
     * Only ever set to true, once a create or edit returns error "0".
     */
    val createOrEditResult = MutableLiveData<Boolean>()

    fun requestCreateOrEditGoods(context: Context, data: String, isEdit: Boolean) {
        // An edit uses the dine-in or regular edit path depending on isTangShi, but a create
        // always uses the regular create path. For example, isEdit=false with isTangShi=true still
        // posts to biz/product/product/create.
        val url = if (isEdit) if (isTangShi) "biz/dinein/product/edit" else "biz/product/product/edit" else "biz/product/product/create"
        val disposable: Disposable = apiService.requestCreateOrEditGoods(data, url).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(DialogTransformer<BaseResponse<ProductIdBean>>(context, true))
                .subscribeWith(object : ApiSubscriber<BaseResponse<ProductIdBean>>(true) {

                    override fun onSuccess(bean: BaseResponse<ProductIdBean>?) {
                        if (bean == null) {
                            return
                        } else {
                            // The server message is shown for every non-null response, whether it
                            // succeeded or not.
                            tipMessage(bean.message)
                            if ("0" == bean.error) {
                                createOrEditResult.value = true
                                // An edit nulls the _edit-suffixed Hawk keys, and a create nulls
                                // the unsuffixed ones. The two sets are not mirrors: only the edit
                                // branch touches update_cout_edit1 and ispro_edit_1.
                                if (isEdit) {
                                    Hawk.put("update_cout_edit", null)
                                    Hawk.put("update_cout_edit1", null)
                                    Hawk.put("SelectListlzd1_edit", null)
                                    Hawk.put("SelectListlzd2_edit", null)
                                    Hawk.put("SelectListlzd3_edit", null)
                                    Hawk.put("comimgLzd_edit", null)

                                    Hawk.put("img2lzd_edit", null)
                                    Hawk.put("img3lzd_edit", null)
                                    Hawk.put("ispro_edit_1", null)
                                } else {
                                    Hawk.put("update_cout", null)
                                    Hawk.put("SelectListlzd1", null)
                                    Hawk.put("SelectListlzd2", null)
                                    Hawk.put("SelectListlzd3", null)
                                    Hawk.put("comimgLzd", null)

                                    Hawk.put("img2lzd", null)
                                    Hawk.put("img3lzd", null)
                                }

                            }
                        }
                    }

                    // A failure changes no LiveData, so observers of createOrEditResult hear
                    // nothing.
                    override fun onFailure(t: Throwable) {

                    }

                })
        disposable.register(this)
    }

    val deleteResult = MutableLiveData<Boolean>()

    /**
     * The single id is wrapped in a product_ids array, so "42" becomes {"product_ids":["42"]}.
     */
    fun requestDeleteGoods(context: Context, productId: String) {
        val jo = JSONObject()
        val ja = JSONArray()
        ja.put(productId)
        jo.put("product_ids", ja)

        val disposable: Disposable = apiService.requestDeleteGoods(jo.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(DialogTransformer<BaseResponse<String>>(context, true))
                .subscribeWith(object : ApiSubscriber<BaseResponse<String>>(true) {
                    override fun onSuccess(bean: BaseResponse<String>?) {
                        if (bean == null) return
                        tipMessage(bean.message)
                        // deleteResult is set only on error "0"; any other code still shows the
                        // message above but leaves deleteResult untouched.
                        if ("0" == bean.error) {
                            deleteResult.value = true
                        }
                    }

                    override fun onFailure(t: Throwable) {

                    }

                })
        disposable.register(this)
    }

}
