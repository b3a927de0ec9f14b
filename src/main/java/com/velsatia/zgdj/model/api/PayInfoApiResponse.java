/*
 * Bundles the payment page's data into one API reply: the payer, past orders and the payable
 * dates. The three fields are independent, and any of them may be null because nothing here
 * assigns them.
 */
package com.velsatia.zgdj.model.api;

import com.velsatia.zgdj.model.app.pay.PayOrderListEntity;
import com.velsatia.zgdj.model.app.pay.PayServerDateEntity;
import java.util.List;

/**
 * 缴费页数据: 缴费人, 最近订单, 可缴费的年月.
 */
public class PayInfoApiResponse extends ApiResponse {
    private PayUserEnity payUserEnity;
    /**
     * Has no default value, so it is null until filled.
     */
    private List<PayOrderListEntity> payHistoryOrderList;
    private PayServerDateEntity payServerDateEntity;

    /**
     * 缴费人
     */
    public static class PayUserEnity {
        /**
         * The payer's fields are plain strings with getters only, so a payer cannot be changed
         * through this class once built.
         */
        private String userName;
        private String station;
        private String department;

        public String getUserName() {
            return userName;
        }

        public String getStation() {
            return station;
        }

        public String getDepartment() {
            return department;
        }
    }

    public PayUserEnity getPayUserEnity() {
        return payUserEnity;
    }

    public List<PayOrderListEntity> getPayHistoryOrderList() {
        return payHistoryOrderList;
    }

    public PayServerDateEntity getPayServerDateEntity() {
        return payServerDateEntity;
    }
}
