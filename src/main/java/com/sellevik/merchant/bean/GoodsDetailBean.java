package com.sellevik.merchant.bean;

import java.io.Serializable;

/**
 * 功能：商品结果实体
 */
public class GoodsDetailBean extends BaseBean implements Serializable{


    /**
     * data : {"category":"其他","createTime":"2018-01-10 20:31:45","id":6,"innerPic":"/v1/storage/fetch/wonhsk7cuq5xckhad6diep0nqg","intro":"特惠","isRecommend":0,"name":"金币商品名字","pic":"/v1/storage/fetch/wonhhfuqswzzk7unuqhib8tvzg","price":33.99,"specs":"[{\"name\":\"默认规格\",\"stock\":10000,\"specsPic\":\"\",\"unit\":\"份\",\"sellMoney\":32.8,\"memberSellMoney\":33,\"sellUMoney\":120,\"specsId\":1,\"serviceIntro\":\" 时长1小时 ~1.5小时 其他 科目一：相关理论和考核 科目二：场地驾驶技术考核 科目三：实际道路驾驶（36公里公路） 科目四：安全法律法规等考核\"}]","status":1}
     */

    public ListData data;

}
