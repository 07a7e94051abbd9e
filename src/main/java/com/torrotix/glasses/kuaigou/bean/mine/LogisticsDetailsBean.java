package com.torrotix.glasses.kuaigou.bean.mine;

import java.util.List;

/**
 * 物流信息 (ORDER_LOGISTICS): the carrier, the tracking number and the parcel's trace.
 */
public class LogisticsDetailsBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ForthwithGetTracesBean> forthwithGetTraces;
        private String expressageCompany;
        private String logisticsNo;

        public List<ForthwithGetTracesBean> getForthwithGetTraces() {
            return forthwithGetTraces;
        }

        public String getExpressageCompany() {
            return expressageCompany;
        }

        public String getLogisticsNo() {
            return logisticsNo;
        }

        /** One step of the trace: when and where the parcel was. */
        public static class ForthwithGetTracesBean {
            private String acceptTime;
            private String acceptStation;

            public String getAcceptTime() {
                return acceptTime;
            }

            public String getAcceptStation() {
                return acceptStation;
            }
        }
    }
}
