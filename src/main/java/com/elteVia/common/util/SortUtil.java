package com.elteVia.common.util;

import java.io.Serializable;
import java.util.Comparator;

public class SortUtil {

    public interface OrderFieldInterface {

        /**
         * 可进行对比大小的字段，ID或者CreateTime等
         */
        public Long getOrderField();

        public String getOrderName();
    }

    public static class OrderFieldComparator implements Serializable, Comparator<OrderFieldInterface> {

        @Override
        public int compare(OrderFieldInterface o1, OrderFieldInterface o2) {
            if (null == o1 || null == o2) {
                return 0;
            }

            if (o1.getOrderName() != null && o2.getOrderName() != null) {
                return o1.getOrderName().compareTo(o2.getOrderName());
            } else if (o1.getOrderName() != null || o2.getOrderName() != null) {
                // Items with an order name come before those without, so that the order holds.
                return o1.getOrderName() != null ? -1 : 1;
            } else if (o1.getOrderField() == null || o2.getOrderField() == null) {
                // Items without an order field come last.
                return o1.getOrderField() == null ? (o2.getOrderField() == null ? 0 : 1) : -1;
            } else {
                return o1.getOrderField().compareTo(o2.getOrderField());
            }
        }
    }

}
