package com.dorronor.shbbiz.activity

import com.dorronor.shbbiz.model.GoodsDetailsBean
import com.dorronor.shbbiz.model.SpecificationInfoBean

/**
 * The one spec of a goods item sold without specs, built from the item's own price and stock.
 * Goods with several specs have no single spec, so null is returned for them.
 */
fun getSingleSpec(goods: GoodsDetailsBean): SpecificationInfoBean? {
    if ((goods.spec_data?.size ?: 0) > 1) {
        return null
    }
    return SpecificationInfoBean().apply {
        product_id = goods.product_id
        price = goods.price
        package_price = goods.package_price
        sale_sku = goods.sale_sku
        max_sku = goods.max_sku
        sale_count = goods.sale_count
        sale_type = goods.sale_type
    }
}
